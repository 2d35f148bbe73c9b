/*
 * Drives the folder picker over media placed by putMedia under external storage, and reads the
 * screen by walking its views. texts and tap both descend depth first through ViewGroups, so lists
 * and the breadcrumb bar are read and clicked by visible text alone, in child order. Each tap is
 * followed by a second of main-looper time, so work the click posted to the main thread has run
 * before the next check.
 */
package com.pelledex.gallery.pro.ui.activity.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelledex.gallery.pro.AppTest;
import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.ui.activity.b.pick.folder.FolderPickActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.FolderPickBinding;

/**
 * The folder picker, started by its Intent on a folder of images: the file and folder lists of
 * the current folder, the breadcrumbs, the search, open folder and back.
 */
public class FolderPickActivityTest extends AppTest {

    /**
     * Advances the main looper by one second, running every task posted for that span.
     */
    private static void settleViews() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The texts of a list's rows (or crumbs) as they are on screen. */
    private static List<String> texts(View view) {
        // A TextView contributes its text and a ViewGroup is searched child by child, so the order
        // follows the layout; views of other types add nothing.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static void tap(View list, String text) {
        // Clicks every TextView with exactly this text, not just the first, and idles after each
        // call of the recursion.
        if (list instanceof TextView && ((TextView) list).getText().toString().equals(text)) {
            list.performClick();
        } else if (list instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
                tap(((ViewGroup) list).getChildAt(i), text);
            }
        }
        settleViews();
    }

    /** Starts the picker by its explicit Intent and lets its first listing show. */
    private FolderPickActivity open() {
        FolderPickActivity picker = Robolectric.buildActivity(FolderPickActivity.class,
                new Intent(app, FolderPickActivity.class)).setup().get();
        settleViews();
        return picker;
    }

    @Test
    public void listsFoldersAndFilesAndFollowsTheBreadcrumbs() throws Exception {
        putMedia("Pictures/Trip", "red.png");
        putMedia("Pictures/Trip", "blue.jpg");
        putMedia("Pictures", "pink.png");
        // The first crumb is the name of the storage root, not a full path.
        String root = Environment.getExternalStorageDirectory().getName();
        FolderPickActivity picker = open();
        FolderPickBinding binding = picker.getBinding();
        // Folders show with a trailing slash in the file list.
        assertTrue(texts(binding.containerB).contains("Pictures/"));
        assertEquals(Arrays.asList(root), texts(binding.breadcrumbs));

        tap(binding.containerB, "Pictures/");
        // Inside Pictures, the subfolder comes before the file.
        assertEquals(Arrays.asList("Trip/", "pink.png"), texts(binding.containerB));
        tap(binding.containerB, "Trip/");
        assertEquals(Arrays.asList("blue.jpg", "red.png"), texts(binding.containerB));
        // Crumbs alternate with the separator character, so three folders give five entries.
        assertEquals(Arrays.asList(root, "\u203A", "Pictures", "\u203A", "Trip"), texts(binding.breadcrumbs));

        // The search field filters the file list.
        binding.toolbarLayout.toolbar.getMenu().performIdentifierAction(R.id.menuSearch, 0);
        assertEquals(View.VISIBLE, binding.searchCard.getVisibility());
        // The query RED finds red.png, so the filter ignores case.
        binding.searchView.setQuery("RED", true);
        settleViews();
        assertEquals(Arrays.asList("red.png"), texts(binding.containerB));

        // The button switches to the folder list of the same folder.
        binding.btnSwitchList.performClick();
        settleViews();
        // The two lists swap visibility, and the title changes to the folder prompt.
        assertEquals(View.GONE, binding.containerB.getVisibility());
        assertEquals(View.VISIBLE, binding.containerA.getVisibility());
        assertEquals(picker.getString(R.string.select_folder), picker.getSupportActionBar().getTitle());
        // Trip has no subfolders, so its folder list is empty.
        assertEquals(Arrays.asList(), texts(binding.containerA));

        // Back goes up one folder, in both lists.
        picker.onBackPressed();
        settleViews();
        // Back in a subfolder moves up one level instead of finishing.
        assertFalse(picker.isFinishing());
        assertEquals(Arrays.asList(root, "\u203A", "Pictures"), texts(binding.breadcrumbs));
        assertEquals(Arrays.asList("Trip/"), texts(binding.containerA));

        binding.btnOpenFolder.performClick();
        // The open-folder button starts a chooser around a VIEW Intent for the current folder,
        // which is Pictures after the back.
        Intent chooser = shadowOf(picker).getNextStartedActivity();
        Intent open = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("resource/folder", open.getType());
        assertTrue(open.getData().getPath().endsWith("/Pictures"));

        // A tap on a crumb goes back to its folder; back at the top leaves the screen.
        tap(binding.breadcrumbs, root);
        assertEquals(Arrays.asList(root), texts(binding.breadcrumbs));
        binding.btnSwitchList.performClick();
        settleViews();
        // The file list is also back at the root, so the back below happens at the top.
        assertTrue(texts(binding.containerB).contains("Pictures/"));
        picker.onBackPressed();
        // Finishing is checked without idling, so it happens within onBackPressed itself.
        assertTrue(picker.isFinishing());
    }

    @Test
    public void folderListButtonReturnsTheFolder() throws Exception {
        putMedia("Pictures", "pink.png");
        FolderPickActivity picker = open();
        FolderPickBinding binding = picker.getBinding();
        binding.btnSwitchList.performClick();
        settleViews();
        tap(binding.containerA, "Pictures/");
        // After the tap on Pictures/ in the folder list, the floating button returns RESULT_OK
        // with a path ending in /Pictures.
        assertEquals(View.VISIBLE, binding.fab.getVisibility());
        binding.fab.performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(shadowOf(picker).getResultIntent().getData().getPath().endsWith("/Pictures"));
    }

    @Test
    public void fileListButtonOpensAPickedFolder() throws Exception {
        putMedia("Pictures", "pink.png");
        FolderPickActivity picker = open();
        FolderPickBinding binding = picker.getBinding();
        // In the file list, the floating button shows the dialog tagged FolderPicker instead of
        // returning a result.
        assertEquals(View.VISIBLE, binding.fab.getVisibility());
        binding.fab.performClick();
        settleViews();
        DialogFragment folders = (DialogFragment) picker.getSupportFragmentManager().findFragmentByTag("FolderPicker");
        RecyclerView list = folders.getDialog().findViewById(R.id.recyclerview);
        // The dialog's list is measured and laid out by hand at 720 by 1280 so it has rows;
        // without this, getChildAt(0) finds no view.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.getChildAt(0).findViewById(R.id.icon).performClick();
        // Clicking the first folder in the dialog opens it through a chooser, as the open-folder
        // button does.
        Intent open = shadowOf(picker).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("resource/folder", open.getType());
        assertTrue(open.getData().getPath().endsWith("/Pictures"));
    }

    @Test
    public void aCrumbTwoFoldersUpRemovesTheCrumbsAfterIt() throws Exception {
        putMedia("Pictures/Trip/Day", "red.png");
        FolderPickActivity picker = open();
        FolderPickBinding binding = picker.getBinding();
        tap(binding.containerB, "Pictures/");
        tap(binding.containerB, "Trip/");
        tap(binding.containerB, "Day/");

        // Four crumbs take seven positions; back at the second, the last four go.
        List<Integer> removed = new ArrayList<>();
        ((RecyclerView) binding.breadcrumbs.getChildAt(0)).getAdapter().registerAdapterDataObserver(
                new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onItemRangeRemoved(int positionStart, int itemCount) {
                        removed.addAll(Arrays.asList(positionStart, itemCount));
                    }
                });
        // The observer stores each removal as start then count. Here the crumbs are root,
        // separator, Pictures, separator, Trip, separator, Day. The single pair (3, 4) means
        // positions 3 to 6, from the separator before Trip through Day, go in one notification.
        tap(binding.breadcrumbs, "Pictures");
        assertEquals(Arrays.asList(3, 4), removed);
    }
}
