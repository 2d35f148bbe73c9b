package com.pelledex.gallery.pro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;

import com.pelledex.gallery.pro.AppTest;
import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.ui.activity.b.AboutActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.PrefsManager;

/**
 * The main screen's navigation drawer: opened from the toolbar's home button, closed by back, its
 * header counting the device's media and each row starting what its id names.
 */
public class NavigationDrawerTest extends AppTest {

    private MainActivity main;

    @Before
    public void startFromSplash() throws Exception {
        putMedia("DCIM/Camera", "blue.jpg");
        putMedia("Pictures/Holiday", "pink.png");
        putMedia("Pictures/Holiday", "clip.mp4");
        main = startMain();
    }

    /** Taps the toolbar's home button, as a user opens the drawer, and waits for it to open. */
    static void openDrawer(MainActivity main) {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        View home = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton
                    && toolbar.getNavigationContentDescription().equals(child.getContentDescription())) {
                home = child;
            }
        }
        home.performClick();
        settle();
        drawFrames(main);
        assertTrue(main.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    /**
     * The host draws a second of frames, as the device's screen does: the drawer slides as it is
     * drawn. Robolectric draws none of its own.
     */
    static void drawFrames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 75; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
    }

    private void tap(View row) {
        row.findViewById(R.id.rl_main).performClick();
        drawFrames(main);
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    private Intent next() {
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void drawerOpensFromHomeAndEachRowStartsItsScreen() {
        openDrawer(main);
        assertEquals("Gallery", main.navigation.usernameText.getText().toString());
        assertEquals("2", main.navigation.countPhotos.getText().toString());
        assertEquals("1", main.navigation.countVideos.getText().toString());
        assertEquals("2", main.navigation.countAlbums.getText().toString());

        // Back closes the drawer and leaves the main screen where it was.
        main.onBackPressed();
        drawFrames(main);
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());

        openDrawer(main);
        tap(main.navigation.homeNav);
        assertNull(next());

        openDrawer(main);
        tap(main.navigation.searchNav);
        assertEquals(SearchActivity.class.getName(), next().getComponent().getClassName());

        openDrawer(main);
        tap(main.navigation.locationNav);
        assertEquals(MapsActivity.class.getName(), next().getComponent().getClassName());

        openDrawer(main);
        tap(main.navigation.colorNav);
        assertEquals(ColorActivity.class.getName(), next().getComponent().getClassName());

        openDrawer(main);
        tap(main.navigation.settingNav);
        assertEquals(SettingActivity.class.getName(), next().getComponent().getClassName());

        openDrawer(main);
        tap(main.navigation.aboutNav);
        assertEquals(AboutActivity.class.getName(), next().getComponent().getClassName());

        openDrawer(main);
        tap(main.navigation.rateUsNav);
        Intent store = next();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.pelledex.gallery.pro", store.getDataString());

        // There is no store to buy from: the purchase is refused and the app stays unpaid.
        openDrawer(main);
        tap(main.navigation.removeAdsNav);
        assertNull(next());
        assertEquals("Please check google play service is latesr installed.", ShadowToast.getTextOfLatestToast());
        assertFalse(app.isAdFree());
        assertFalse(app.prefs.getBoolean(PrefsManager.PrefKeys.REMOVE_ADS_KEY, false));

        // The header opens the profile with the counts it shows.
        openDrawer(main);
        main.navigation.drawerLayout.performClick();
        Intent profile = next();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("2", profile.getStringExtra("detail:_photos_count"));
        assertEquals("1", profile.getStringExtra("detail:_video_count"));
        assertEquals("2", profile.getStringExtra("detail:_albums_count"));
    }
}
