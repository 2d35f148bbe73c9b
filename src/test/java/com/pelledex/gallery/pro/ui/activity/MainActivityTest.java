/*
 * Drives the main screen under Robolectric after adding three media files, and checks its three
 * pager tabs and an album opened from the first tab. The setup method seeds the files and starts
 * the activity again before each test. Helpers fetch a tab's fragment from the pager adapter and
 * collect the texts of the recycler's attached rows. The assertions read the activity's and
 * fragments' fields directly (viewPager, bottomNavigation, mediaItems, mediaType), so they rely on
 * those fields staying reachable from this package.
 */
package com.pelledex.gallery.pro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelledex.gallery.pro.AppTest;
import com.pelledex.gallery.pro.R;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.PhotoGridFragment;
import unnamed.TabPagerAdapter;

public class MainActivityTest extends AppTest {

    private MainActivity main;

    @Before
    public void startFromSplash() throws Exception {
        // The assertions below count exactly these files: Holiday holds one image and one clip ("1
        // Photos / 1 Videos"), and Camera holds one image ("1 Photos").
        putMedia("DCIM/Camera", "blue.jpg");
        putMedia("Pictures/Holiday", "pink.png");
        putMedia("Pictures/Holiday", "clip.mp4");
        main = startMain();
    }

    private PhotoGridFragment tab(int index) {
        // The fragment comes from the adapter, not the fragment manager, so the cast fails if the
        // pager is given another adapter type.
        return ((TabPagerAdapter) main.viewPager.getAdapter()).getTab(index);
    }

    private static RecyclerView list(PhotoGridFragment grid) {
        return grid.getView().findViewById(R.id.recycler_view);
    }

    /**
     * Only attached child views are read, not every adapter item, in their on-screen order; rows
     * without the id, such as header rows, are skipped.
     */
    private static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = root.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void tabsShowPhotosVideosAndAlbumsOfTheDevice() {
        // Tab 0 lists both folders with their counts.
        assertEquals(0, main.viewPager.getCurrentItem());
        // Holiday comes before Camera in the grid's order, and the album test below relies on that
        // when it clicks the first row.
        assertEquals(Arrays.asList("Holiday", "Camera"), texts(tab(0).getView(), R.id.txt_name));
        assertEquals(Arrays.asList("1 Photos / 1 Videos", "1 Photos"), texts(tab(0).getView(), R.id.txt_count));

        // The photos tab: both images under one date header.
        main.bottomNavigation.setSelectedItemId(R.id.nav_photos);
        // Lets the page switch and the tab's loading run before anything is read.
        settle();
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals(2, tab(1).mediaItems.size());
        assertEquals(Arrays.asList("Today"), texts(tab(1).getView(), R.id.section_text));
        // Three adapter items: one "Today" header plus the two images.
        assertEquals(3, list(tab(1)).getAdapter().getItemCount());

        // The videos tab: the clip with its length.
        main.bottomNavigation.setSelectedItemId(R.id.nav_videos);
        settle();
        assertEquals(1, tab(2).mediaItems.size());
        assertTrue(tab(2).mediaItems.get(0).isVideo());
        assertEquals(Arrays.asList("0:02"), texts(tab(2).getView(), R.id.txt_time));
    }

    @Test
    public void albumOpensItsGridAndBackReturnsToTheAlbums() {
        RecyclerView albums = list(tab(0));
        // The first row is Holiday, per the order checked above.
        albums.getChildAt(0).performClick();
        // Commits the fragment transaction started by the click right away, so findFragmentByTag
        // can see "Album".
        main.getSupportFragmentManager().executePendingTransactions();
        settle();

        PhotoGridFragment album = (PhotoGridFragment) main.getSupportFragmentManager().findFragmentByTag("Album");
        assertEquals(3, album.mediaType);
        // Both Holiday files, the image and the clip, are in the album grid.
        assertEquals(2, album.mediaItems.size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.appbarlayout_album).getVisibility());
        assertEquals("Holiday", ((Toolbar) main.findViewById(R.id.toolbar_album)).getTitle().toString());

        main.onBackPressed();
        main.getSupportFragmentManager().executePendingTransactions();
        // Runs main-looper work that is queued for later after back, before visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("Album"));
        assertEquals(View.GONE, main.findViewById(R.id.appbarlayout_album).getVisibility());
        // Back is used up by closing the album, so the activity itself stays open.
        assertFalse(main.isFinishing());
    }
}
