/*
 * Tests MainActivity's grid actions end to end. Before each test, three camera photos, a Holiday
 * image and a Holiday video are placed, MainActivity is started, and the photos tab is opened into
 * the photos field. A long press enters selection mode and shows the delete toolbar, and its menu
 * then runs select all, share, delete, copy or move; copy and move go through a folder picker that
 * pickHoliday answers. The SD-card copies grant access through a returned tree Uri. Grid rows are
 * adapter positions: position 0 is the date header, so list item i is row i + 1. Work that runs
 * off the main thread is finished with settle before results are read.
 */
package com.pelledex.gallery.pro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelledex.gallery.pro.AppTest;
import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.SdCard;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.FileAction;
import unnamed.FileSelectionListener;
import unnamed.MediaItem;
import unnamed.PhotoGridFragment;
import unnamed.PhotoPagerAdapter;
import unnamed.TabPagerAdapter;

/**
 * The actions on MainActivity's grids, as a user does them, on files the media stand-in serves.
 */
public class GridActionsTest extends AppTest {

    private MainActivity main;
    private PhotoGridFragment photos;
    private File holiday;

    @Before
    public void openPhotos() throws Exception {
        putMedia("DCIM/Camera", "blue.jpg", "a.jpg");
        putMedia("DCIM/Camera", "blue.jpg", "b.jpg");
        putMedia("DCIM/Camera", "blue.jpg", "c.jpg");
        // holiday is the folder that holds pink.png and clip.mp4, the copy and move target.
        holiday = putMedia("Pictures/Holiday", "pink.png").getParentFile();
        putMedia("Pictures/Holiday", "clip.mp4");
        main = startMain();
        // Tab index 1 is the photos tab; later tests take the albums tab at 0 and the videos tab
        // at 2.
        photos = openTab(R.id.nav_photos, 1);
    }

    /**
     * The bottom bar switches the pager, settle lets the tab load, and the fragment comes from the
     * pager's adapter by index.
     */
    private PhotoGridFragment openTab(int item, int index) {
        main.bottomNavigation.setSelectedItemId(item);
        settle();
        return ((TabPagerAdapter) main.viewPager.getAdapter()).getTab(index);
    }

    private static RecyclerView list(PhotoGridFragment grid) {
        return grid.getView().findViewById(R.id.recycler_view);
    }

    /** The thumbnail at an adapter position (position 0 is the date header). */
    private static View thumbnail(PhotoGridFragment grid, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and this
        // line then throws.
        return list(grid).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageView);
    }

    private static List<String> selectedNames(PhotoGridFragment grid) {
        List<String> names = new ArrayList<>();
        for (MediaItem item : grid.mediaItems) {
            if (item.isSelected()) {
                names.add(item.getDisplayName());
            }
        }
        return names;
    }

    /**
     * Runs a menu item of the selection-mode toolbar, then settles so any work it starts has
     * finished.
     */
    private void deleteToolbarAction(int id) {
        Toolbar toolbar = main.findViewById(R.id.toolbar_delete);
        toolbar.getMenu().performIdentifierAction(id, 0);
        settle();
    }

    private boolean deleteToolbarShown() {
        // The toolbar's parent, not the toolbar, is what gets shown and hidden.
        return ((View) main.findViewById(R.id.toolbar_delete).getParent()).getVisibility() == View.VISIBLE;
    }

    /**
     * Sends only a move and an up at the centre of the target; the gesture begins with the long
     * press made before the drag.
     */
    private static void drag(RecyclerView list, View to) {
        long now = SystemClock.uptimeMillis();
        float x = to.getX() + to.getWidth() / 2f;
        float y = to.getY() + to.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void longPressTapDragAndSelectAll() {
        // The grid lists the files in reverse of the order putMedia added them, so row 2 is c.jpg
        // and row 4 is a.jpg.
        assertEquals(List.of("pink.png", "c.jpg", "b.jpg", "a.jpg"), names(photos));
        thumbnail(photos, 2).performLongClick();
        assertTrue(deleteToolbarShown());
        assertEquals(List.of("c.jpg"), selectedNames(photos));

        // A drag from there to the fourth photo selects the run.
        drag(list(photos), list(photos).findViewHolderForAdapterPosition(4).itemView);
        assertEquals(List.of("c.jpg", "b.jpg", "a.jpg"), selectedNames(photos));

        // A tap toggles one item.
        thumbnail(photos, 3).performClick();
        assertEquals(List.of("c.jpg", "a.jpg"), selectedNames(photos));

        deleteToolbarAction(R.id.action_unselect_all);
        assertEquals(List.of(), selectedNames(photos));
        deleteToolbarAction(R.id.action_select_all);
        // All four items in the photos tab are selected: pink.png and the three camera photos.
        assertEquals(4, selectedNames(photos).size());

        // Back leaves selection mode.
        main.onBackPressed();
        // Leaving selection mode also clears every selection.
        assertFalse(deleteToolbarShown());
        assertEquals(List.of(), selectedNames(photos));
    }

    @Test
    public void theGridShiftsTheItemsItsListReportsPastTheHeader() {
        List<String> rows = new ArrayList<>();
        // This observer sees the RecyclerView's own notifications, so it records the rows the grid
        // reports after its header shift.
        list(photos).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) {
                rows.add("changed " + start);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                rows.add("inserted " + start);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                rows.add("removed " + start);
            }
        });
        // List item 0 (pink.png) is row 1, below the date header.
        MediaItem pink = photos.mediaItems.get(0);
        // These calls take list indices; each one must reach the RecyclerView one row lower.
        photos.mediaAdapter.notifyItemChanged(0);
        photos.mediaAdapter.removeItem(0);
        photos.mediaAdapter.addItem(0, pink);
        assertEquals(List.of("changed 1", "removed 1", "inserted 1"), rows);
    }

    private static List<String> names(PhotoGridFragment grid) {
        List<String> names = new ArrayList<>();
        for (MediaItem item : grid.mediaItems) {
            names.add(item.getDisplayName());
        }
        return names;
    }

    @Test
    public void shareSendsTheSelectedFileToAChooser() {
        thumbnail(photos, 2).performLongClick();
        deleteToolbarAction(R.id.action_share);

        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared as a content Uri and not as a file path.
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith("c.jpg"));
    }

    @Test
    public void deleteAsksThenRemovesTheFilesAndRefreshesTheGrids() {
        // List index 1 is c.jpg, the item at row 2.
        File c = new File(photos.mediaItems.get(1).getPath());
        thumbnail(photos, 2).performLongClick();
        deleteToolbarAction(R.id.action_delete);

        // Delete first shows a confirm dialog, and nothing is removed until its OK button is
        // clicked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_ok).performClick();
        settle();

        assertFalse(c.exists());
        assertEquals(List.of("pink.png", "b.jpg", "a.jpg"), names(photos));
        assertFalse(dialog.isShowing());
        assertFalse(deleteToolbarShown());
        // The albums grid counts again.
        PhotoGridFragment albums = ((TabPagerAdapter) main.viewPager.getAdapter()).getTab(0);
        // After the delete, the albums tab has counted again, and its item 1 reports 2 images.
        assertEquals(2, albums.mediaItems.get(1).getImageCount());
    }

    @Test
    public void deleteChangesTheGridsListOnlyOnTheMainThread() throws Exception {
        ThreadPoolExecutor executor = executor();
        thumbnail(photos, 2).performLongClick();
        deleteToolbarAction(R.id.action_delete);
        // The executor's completed count is read before confirming, so the wait below ends when
        // the delete task has finished.
        long done = executor.getCompletedTaskCount();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();

        // Once the files are gone, the grid still counts its header and 4 photos until the main
        // thread takes the result.
        while (executor.getCompletedTaskCount() == done) {
            Thread.sleep(10);
        }
        assertEquals(5, list(photos).getAdapter().getItemCount());
    }

    @Test
    public void deleteKeepsAFileThatCannotBeDeleted() throws Exception {
        // A folder with content where c.jpg was: no delete takes it, not even as root.
        File c = new File(photos.mediaItems.get(1).getPath());
        c.delete();
        // A file inside makes c.jpg a non-empty directory, which File.delete cannot remove.
        new File(c, "kept").mkdirs();
        thumbnail(photos, 2).performLongClick();
        deleteToolbarAction(R.id.action_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        settle();

        assertEquals(List.of("pink.png", "c.jpg", "b.jpg", "a.jpg"), names(photos));
    }

    /** Picks the Holiday folder in the folder picker that copy and move open. */
    private void pickHoliday() {
        // Copy and move open the picker under the tag "pick".
        DialogFragment picker = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("pick");
        RecyclerView folders = picker.getDialog().findViewById(R.id.recyclerview);
        // The list is measured and laid out at 720 x 1280 so that its rows exist as children to
        // search.
        folders.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        folders.layout(0, 0, 720, 1280);
        for (int i = 0; i < folders.getChildCount(); i++) {
            View folder = folders.getChildAt(i);
            if (((android.widget.TextView) folder.findViewById(R.id.title)).getText().toString().equals("Holiday")) {
                // The icon of every row titled Holiday is clicked, so with two such folders both
                // would be clicked.
                folder.findViewById(R.id.icon).performClick();
            }
        }
        settle();
    }

    @Test
    public void copyPutsTheFilesIntoThePickedFolder() {
        File a = new File(photos.mediaItems.get(3).getPath());
        // Row 4 is a.jpg; the tap on row 3 adds b.jpg to the selection.
        thumbnail(photos, 4).performLongClick();
        thumbnail(photos, 3).performClick();
        deleteToolbarAction(R.id.action_copy);
        pickHoliday();

        assertTrue(new File(holiday, "a.jpg").exists());
        assertTrue(new File(holiday, "b.jpg").exists());
        // A copy leaves the source where it was.
        assertTrue(a.exists());
        // The grid takes in both copies once both are scanned.
        assertEquals(6, photos.mediaItems.size());
        assertFalse(deleteToolbarShown());
    }

    @Test
    public void moveTakesTheFilesOutOfTheirFolder() {
        File a = new File(photos.mediaItems.get(3).getPath());
        thumbnail(photos, 4).performLongClick();
        // Only a.jpg is selected, so only it leaves the Camera folder.
        deleteToolbarAction(R.id.action_move);
        pickHoliday();

        assertTrue(new File(holiday, "a.jpg").exists());
        assertFalse(a.exists());
    }

    /**
     * Copies a.jpg into a folder of the SD card: the screen asks for access, the picker grants the
     * volume, and the copy runs. Returns what the listeners heard.
     */
    private List<FileAction> copyToSdCard(File folder) {
        List<FileAction> heard = new ArrayList<>();
        // The listener stays in the app's list for the rest of the test and records each
        // FileAction it hears.
        app.selectionListeners.add(new FileSelectionListener() {
            public void onSelectionChanged(FileAction action) { heard.add(action); }
            public boolean onMenuItemClick(int menuItemId) { return false; }
            public boolean onUriResult(int requestCode, Uri path, String realPath) { return false; }
            public boolean canGoBack() { return false; }
        });
        // Starts a copy of a.jpg, list item 3, directly with a no-op callback, without going
        // through selection.
        main.startCopy(new ArrayList<>(List.of(photos.mediaItems.get(3))), folder.getPath(), () -> { });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The activity the screen started to ask for access is answered with RESULT_OK and the
        // card's tree Uri, as the system picker would answer.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(SdCard.tree()));
        settle();
        return heard;
    }

    @Test
    @Config(shadows = SdCard.Volume.class)
    public void copyToTheSdCardAfterGrantingAccessTellsTheListenersCopy() {
        File folder = new File(SdCard.insert(), "Pictures");
        folder.mkdirs();
        List<FileAction> heard = copyToSdCard(folder);
        assertTrue(heard.contains(FileAction.COPY));
        assertFalse(heard.contains(FileAction.MOVE));
        assertTrue(new File(folder, "a.jpg").exists());
    }

    @Test
    @Config(shadows = SdCard.Volume.class)
    public void copyToTheSdCardKeepsAFileOfTheSameName() throws Exception {
        File folder = new File(SdCard.insert(), "Pictures");
        folder.mkdirs();
        File pink = new File(holiday, "pink.png");
        // An a.jpg with pink.png's content already sits in the target before the copy.
        Files.copy(pink.toPath(), new File(folder, "a.jpg").toPath());
        copyToSdCard(folder);
        // The file already there keeps its length, so it was not overwritten; the copy is written
        // as "a (1).jpg" instead.
        assertEquals(pink.length(), new File(folder, "a.jpg").length());
        assertTrue(new File(folder, "a (1).jpg").exists());
    }

    @Test
    public void pickerListsTwoFoldersOfTheSameNameApart() throws Exception {
        // A second folder named Holiday is added, under DCIM.
        putMedia("DCIM/Holiday", "blue.jpg", "d.jpg");
        thumbnail(photos, 2).performLongClick();
        deleteToolbarAction(R.id.action_copy);
        DialogFragment picker = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("pick");
        RecyclerView folders = picker.getDialog().findViewById(R.id.recyclerview);
        folders.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        folders.layout(0, 0, 720, 1280);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < folders.getChildCount(); i++) {
            View folder = folders.getChildAt(i);
            entries.add(((android.widget.TextView) folder.findViewById(R.id.title)).getText() + " "
                    + ((android.widget.TextView) folder.findViewById(R.id.count)).getText());
        }
        // Rows read "title count": the two Holiday folders, one under DCIM and one under Pictures,
        // stay as separate rows with one image each.
        assertEquals(List.of("Camera 3", "Holiday 1", "Holiday 1"), entries);
    }

    @Test
    public void viewerOpensSwipesClosesAndPlaysVideos() {
        ViewPager pager = main.findViewById(R.id.advanced_pager);
        // The pager's parent is the viewer panel whose visibility the test checks.
        View viewer = (View) pager.getParent();
        thumbnail(photos, 3).performClick();
        assertEquals(View.VISIBLE, viewer.getVisibility());
        // Row 3 is list item 2, b.jpg, so the pager opens at page 2 of the 4 photos.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(4, pager.getAdapter().getCount());

        pager.setCurrentItem(3);
        assertEquals("a.jpg", ((PhotoPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getDisplayName());

        main.onBackPressed();
        // Back closes the viewer first and does not finish the activity.
        assertEquals(View.GONE, viewer.getVisibility());
        assertFalse(main.isFinishing());

        // A tap on a video in the viewer plays it.
        PhotoGridFragment videos = openTab(R.id.nav_videos, 2);
        // Row 1 of the videos tab is its first video, which opens as pager page 0.
        thumbnail(videos, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PhotoPagerAdapter adapter = (PhotoPagerAdapter) pager.getAdapter();
        View video = PhotoPagerAdapter.getPhotoView(adapter.getViewHolder(0));
        long now = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // The clock is moved one second on after the tap, before the started activity is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(0, play.getIntExtra("position", -1));
        // The player starts at position 0, and the app's media list is the videos grid's list.
        assertEquals(videos.mediaItems, app.getMediaList());
    }
}
