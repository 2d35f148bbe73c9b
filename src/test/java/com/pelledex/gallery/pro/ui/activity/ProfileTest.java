/*
 * Tests the profile screen and the image picker under Robolectric. The first test reaches the
 * profile the way a user does, through the drawer header of a started main screen. It then edits
 * the name and slogan through the input dialog, picks an avatar with PickImageActivity and passes
 * the picker's result back by hand. Last, it checks that a rebuilt profile and the reopened drawer
 * show the saved values. The shadows only record started intents instead of running them, so each
 * next activity is built from the intent that was recorded. The second test checks that the picker
 * will not run without storage permission.
 */
package com.pelledex.gallery.pro.ui.activity;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledex.gallery.pro.AppTest;
import com.pelledex.gallery.pro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.PrefsManager;

/**
 * The profile, opened from the drawer's header: its counts, the name and slogan typed into the
 * input dialog, and the avatar picked from an album.
 */
public class ProfileTest extends AppTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a field of the profile, types into the dialog and presses OK. */
    private static void enter(ProfileActivity profile, int field, String text) {
        // The click must show the dialog first, because ShadowDialog.getLatestDialog returns
        // whichever dialog was shown most recently.
        profile.findViewById(field).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_input)).setText(text);
        dialog.findViewById(R.id.btnok).performClick();
        // Runs the work the OK handler posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The picker's current page. */
    private static RecyclerView page(PickImageActivity picker) {
        // Commits the page swap started by the last click, so the fragment found in
        // android.R.id.content is the new page. Its root view must itself be the RecyclerView, or
        // the cast fails.
        picker.getSupportFragmentManager().executePendingTransactions();
        settle();
        return (RecyclerView) picker.getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every attached row must contain R.id.title, or this throws a NullPointerException.
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void nameSlogAndPickedAvatarAreSavedAndShownAgain() throws Exception {
        putMedia("DCIM/Camera", "blue.jpg");
        File pink = putMedia("Pictures/Holiday", "pink.png");
        putMedia("Pictures/Holiday", "clip.mp4");
        MainActivity main = startMain();
        NavigationDrawerTest.openDrawer(main);
        main.navigation.drawerLayout.performClick();
        // This intent carries the counts as extras and is reused later to build the profile a
        // second time.
        Intent start = shadowOf(main).getNextStartedActivity();

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, start).setup().get();
        // Runs timed main-looper work so the counters show their final values before they are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("2", text(profile, R.id.countAnimPhotos));
        assertEquals("1", text(profile, R.id.countAnimVideos));
        assertEquals("2", text(profile, R.id.countAnimAlbums));
        assertEquals("Gallery", text(profile, R.id.txtUsername));

        // A name is saved; an empty one is ignored; a slogan over 25 characters is cut to 25.
        enter(profile, R.id.txtUsername, "Anna");
        // An empty name leaves the saved name as it was, as the next line checks.
        enter(profile, R.id.txtUsername, "");
        assertEquals("Anna", text(profile, R.id.txtUsername));
        enter(profile, R.id.txtSlog, "Light, water and mountains at dawn");
        // The typed slogan has 34 characters; the first 25 are "Light, water and mountain",
        // because "mountain" ends at character 25.
        assertEquals("Light, water and mountain", text(profile, R.id.txtSlog));

        // The avatar: the picker lists the albums of images, opens one, and returns the image.
        profile.findViewById(R.id.ivAvatar).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        // The profile asks for the pick with request code 6; the same intent is passed back
        // through receiveResult below.
        assertEquals(6, pick.requestCode);
        PickImageActivity picker = Robolectric.buildActivity(PickImageActivity.class, pick.intent).setup().get();
        RecyclerView albums = page(picker);
        // Only image albums are listed; both folders hold an image.
        assertEquals(Arrays.asList("Holiday", "Camera"), titles(albums));
        albums.getChildAt(0).findViewById(R.id.icon).performClick();
        RecyclerView images = page(picker);
        // Holiday holds pink.png and clip.mp4 but shows a single row, because the picker lists
        // images only.
        assertEquals(1, images.getChildCount());
        images.getChildAt(0).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Robolectric does not pass results between activities on its own, so the picker's result
        // intent is handed to the profile here.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The avatar is stored as the picked file's path.
        assertEquals(pink.getPath(), app.prefs.getString(PrefsManager.PrefKeys.AVATAR_URI_KEY, ""));

        // Started again, the profile shows what was saved.
        profile = Robolectric.buildActivity(ProfileActivity.class, start).setup().get();
        assertEquals("Anna", text(profile, R.id.txtUsername));
        assertEquals("Light, water and mountain", text(profile, R.id.txtSlog));

        // Back on the main screen, the drawer opened again shows what the profile saved.
        NavigationDrawerTest.drawFrames(main);
        NavigationDrawerTest.openDrawer(main);
        assertEquals("Anna", main.navigation.usernameText.getText().toString());
        assertEquals("Light, water and mountain", main.navigation.sloganText.getText().toString());
    }

    @Test
    public void pickerWithoutStorageAccessGoesToTheSplashScreen() {
        // With the permission denied on the application shadow, permission checks fail.
        shadowOf(app).denyPermissions(WRITE_EXTERNAL_STORAGE);
        PickImageActivity picker = Robolectric.buildActivity(PickImageActivity.class).setup().get();
        assertTrue(picker.isFinishing());
        // The picker finishes cancelled and starts the splash screen instead.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    }
}
