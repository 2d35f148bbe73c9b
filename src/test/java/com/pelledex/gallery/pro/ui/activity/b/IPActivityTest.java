/*
 * Drives the media picker through its Intent, with an optional type extra, over media placed by
 * putMedia. Its container fragment is first the album grid and, after an album is tapped, that
 * album's photo grid; page reads whichever fragment holds the container. Back from the albums
 * returns CANCELED. PHOTO mode returns the tapped photo's Uri, and ALBUM mode returns the tapped
 * album itself.
 */
package com.pelledex.gallery.pro.ui.activity.b;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledex.gallery.pro.AppTest;
import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.ui.activity.SplashActivity;
import com.pelledex.gallery.pro.ui.activity.b.pick.media.IPActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import unnamed.AlbumMediaFragment;
import unnamed.AlbumPickFragment;
import unnamed.MediaAlbum;
import unnamed.PickMediaType;

/**
 * The media picker another app starts by its Intent: albums, then an album's photos; it returns
 * the picked photo's Uri, or the picked album in ALBUM mode, and CANCELED on back.
 */
public class IPActivityTest extends AppTest {

    private IPActivity start(PickMediaType type) {
        // Storage permission is granted first; the last test shows that without it the picker
        // finishes at once.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(app, IPActivity.class);
        if (type != null) {
            intent.putExtra("type", type);
        }
        return Robolectric.buildActivity(IPActivity.class, intent).setup().get();
    }

    private static RecyclerView page(IPActivity picker) {
        // Runs pending fragment transactions before the lookup, so a tap that swapped fragments
        // shows in the returned view.
        picker.getSupportFragmentManager().executePendingTransactions();
        settle();
        return (RecyclerView) picker.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    private static void tap(RecyclerView list, int position) {
        // Clicks the icon inside the row, not the row itself, and needs that position to have a
        // laid-out child.
        list.getChildAt(position).findViewById(R.id.icon).performClick();
    }

    @Test
    public void returnsThePickedPhotoOrAlbumAndCanceledOnBack() throws Exception {
        File blue = putMedia("DCIM/Camera", "blue.jpg");
        File pink = putMedia("Pictures/Holiday", "pink.png");
        putMedia("Pictures/Holiday", "red.png");

        IPActivity picker = start(null);
        RecyclerView albums = page(picker);
        // Two folders give two albums, with Holiday first; ALBUM mode below shows Camera at
        // position 1.
        assertEquals("Holiday", ((TextView) albums.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals(2, albums.getChildCount());
        tap(albums, 0);
        // Holiday holds pink.png and red.png.
        assertEquals(2, page(picker).getChildCount());
        // The photos page lies over the albums and hides them.
        assertEquals(PixelFormat.OPAQUE, page(picker).getBackground().getOpacity());
        // Back goes from the photos to the albums, and from there leaves with CANCELED.
        picker.onBackPressed();
        assertFalse(picker.isFinishing());
        assertEquals(picker.getString(R.string.select_photo), picker.getSupportActionBar().getTitle());
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());

        // In PHOTO mode, album 0 is Holiday and its photo at position 1 is pink.png.
        picker = start(PickMediaType.PHOTO);
        tap(page(picker), 0);
        tap(page(picker), 1);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Uri.fromFile(pink), shadowOf(picker).getResultIntent().getData());

        picker = start(PickMediaType.ALBUM);
        tap(page(picker), 1);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // ALBUM mode puts the album in the data extra, with the folder path of its photos.
        MediaAlbum album = shadowOf(picker).getResultIntent().getParcelableExtra("data");
        assertEquals("Camera", album.getName());
        assertEquals(blue.getParent(), album.path);
    }

    @Test
    public void anOpenAlbumOutlivesARecreation() throws Exception {
        putMedia("Pictures/Holiday", "pink.png");
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        ActivityController<IPActivity> controller = Robolectric.buildActivity(IPActivity.class,
                new Intent(app, IPActivity.class)).setup();
        tap(page(controller.get()), 0);
        // A second page call lets the album fragment settle before the recreation.
        page(controller.get());
        IPActivity picker = controller.recreate().get();
        assertTrue(picker.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AlbumMediaFragment);
        picker.onBackPressed();
        assertFalse(picker.isFinishing());
        // The back stack survives recreation, so back still returns to the album grid rather than
        // finishing.
        assertTrue(picker.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AlbumPickFragment);
    }

    @Test
    public void withoutStorageAccessGoesToTheSplashScreen() {
        shadowOf(app).denyPermissions(WRITE_EXTERNAL_STORAGE);
        // Built with no Intent; the denied permission alone sends it to the splash screen with
        // CANCELED.
        IPActivity picker = Robolectric.buildActivity(IPActivity.class).setup().get();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
    }
}
