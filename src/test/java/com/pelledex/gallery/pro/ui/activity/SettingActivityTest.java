/*
 * Walks through every row of SettingActivity in one test. It flips the switch rows, works each
 * picker dialog, and checks both the stored preference and its immediate effect on the window. It
 * then restarts the screen and checks that the rows, and the main grids started afterwards, read
 * the saved values back. Helpers find dialogs as ShadowDialog's latest dialog and run posted work
 * with ShadowLooper, so each helper must follow the tap that showed its dialog. Order matters: the
 * navigation-bar switch must be on before its colour row appears, and the language choice finishes
 * the screen, so it comes last before reopening.
 */
package com.pelledex.gallery.pro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelledex.gallery.pro.AppTest;
import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.ui.activity.setting.SecurityActivity;
import com.pelledex.gallery.pro.view.custome.SetLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.PrefsManager;
import unnamed.PrefsManager.PrefKeys;
import unnamed.TabPagerAdapter;

public class SettingActivityTest extends AppTest {

    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class,
                new Intent(app, SettingActivity.class)).setup().get();
    }

    /** A tap on the row, outside its switch. */
    private static void tap(SettingActivity screen, int row) {
        ((ViewGroup) screen.findViewById(row)).getChildAt(0).performClick();
        // Runs the work the row's click posted, such as showing its dialog.
        ShadowLooper.idleMainLooper();
    }

    private static AlertDialog latestAlert() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Picks an item of the dialog's list and confirms. */
    private static void choose(int position) {
        AlertDialog dialog = latestAlert();
        ListView list = dialog.getListView();
        // performItemClick needs a row view, so one is built from the list's adapter; the item is
        // selected first and the positive button confirms it.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static boolean checked(SettingActivity screen, int row) {
        // Every row id passed here must be a SetLayout, or the cast fails.
        return ((SetLayout) screen.findViewById(row)).isChecked();
    }

    @Test
    public void everyRowSavesItsValueAndShowsItAgain() throws Exception {
        putMedia("DCIM/Camera", "blue.jpg");
        PrefsManager prefs = app.prefs;
        SettingActivity screen = open();

        // Switch rows: each tap flips the shown default and saves it.
        int[] rows = {R.id.sl_camerafab, R.id.sl_notification, R.id.sl_vibrate, R.id.sl_navigation_bar,
                R.id.sl_high_brightness, R.id.sl_accelerometer, R.id.sl_fastscroll,
                R.id.sl_action_scroll, R.id.sl_fullscreen};
        // rows, keys and defaults are matched by index; adding a row means adding an entry to all
        // three arrays in the same place.
        String[] keys = {PrefKeys.CAMERA_FAB_KEY, PrefKeys.NOTIFICATION_KEY, PrefKeys.VIBRATE_KEY,
                PrefKeys.NAVIGATION_BAR_KEY, PrefKeys.HIGH_BRIGHTNESS_KEY, PrefKeys.ACCELEROMETER_KEY,
                PrefKeys.FAST_SCROLL_KEY, PrefKeys.ACTION_SCROLL_KEY, PrefKeys.FULLSCREEN_MODE_KEY};
        boolean[] defaults = {true, true, true, false, false, true, true, false, false};
        assertEquals(View.GONE, screen.findViewById(R.id.ll_nav_color).getVisibility());
        for (int i = 0; i < rows.length; i++) {
            // The key is the assertion message, so a failure names the row.
            assertEquals(keys[i], defaults[i], checked(screen, rows[i]));
            tap(screen, rows[i]);
            // The default is passed as the fallback, so a value that was never saved reads as
            // unchanged and fails.
            assertEquals(keys[i], !defaults[i], prefs.getBoolean(keys[i], defaults[i]));
        }
        // Turning the full-screen switch on sets FLAG_FULLSCREEN on this window straight away.
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // The navigation bar's colour row appears with its switch; the picker's choice is saved,
        // shown and given to the navigation bar.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_nav_color).getVisibility());
        screen.findViewById(R.id.ll_nav_color).performClick();
        AlertDialog picker = latestAlert();
        // Index 5 is the sixth clickable coloured view, in the depth-first order that collect
        // uses.
        View swatch = findSwatch(picker.getWindow().getDecorView(), 5);
        int colour = ((ColorDrawable) swatch.getBackground()).getColor();
        swatch.performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(colour, prefs.getInt(PrefKeys.NAVIGATION_BAR_COLOR_KEY, 0));
        assertEquals(colour, screen.getWindow().getNavigationBarColor());

        // Theme: a swatch of the picker.
        tap(screen, R.id.sl_theme);
        Dialog themes = ShadowDialog.getLatestDialog();
        GridView grid = themes.findViewById(R.id.grid_view);
        grid.getAdapter().getView(9, null, grid).findViewById(R.id.ll_main).performClick();
        // The grid item at position 9 is saved as AppTheme_Teal.
        assertEquals(R.style.AppTheme_Teal, prefs.getInt(PrefKeys.THEME_KEY, 0));
        // Picking a theme closes the dialog without a confirm button.
        assertFalse(themes.isShowing());

        // Columns: the two bars give the media and album columns.
        tap(screen, R.id.sl_cloumm);
        AlertDialog columns = latestAlert();
        ((SeekBar) columns.findViewById(R.id.bsb_media)).setProgress(4);
        ((SeekBar) columns.findViewById(R.id.bsb_album)).setProgress(2);
        columns.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Progress 4 saves 5 media columns and progress 2 saves 3 album columns: the stored value
        // is the progress plus one.
        assertEquals(5, prefs.getInt(PrefKeys.MEDIA_COLUMN_KEY, 0));
        assertEquals(3, prefs.getInt(PrefKeys.ALBUM_COLUMN_KEY, 0));

        // Animation and slideshow lists.
        tap(screen, R.id.sl_animation);
        choose(5);
        // The fallback of 13 differs from 5, so a missing value can't pass.
        assertEquals(5, prefs.getInt(PrefKeys.ANIMATION_KEY, 13));
        tap(screen, R.id.sl_slideshow_timeout);
        choose(2);
        assertEquals(2, prefs.getInt(PrefKeys.SLIDESHOW_TIMEOUT_KEY, 0));

        // Password opens the security screen.
        shadowOf(screen).clearNextStartedActivities();
        // The started-activity queue was cleared first, so the next started intent comes from this
        // tap.
        tap(screen, R.id.sl_password);
        assertEquals(SecurityActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Language: saved, and the screen starts again in it.
        tap(screen, R.id.sl_language);
        choose(3);
        assertEquals(3, prefs.getInt(PrefKeys.LANGUAGE_KEY, 0));
        // After the item at index 3 is chosen, the default locale's language is "en".
        assertEquals("en", Locale.getDefault().getLanguage());
        assertTrue(screen.isFinishing());
        // The restart intent is the one the screen is rebuilt from below.
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), again.getComponent().getClassName());

        // Opened again, the screen shows what was saved.
        SettingActivity reopened = Robolectric.buildActivity(SettingActivity.class, again).setup().get();
        for (int i = 0; i < rows.length; i++) {
            assertEquals(keys[i], !defaults[i], checked(reopened, rows[i]));
        }
        // The colour row's preview shows the saved colour.
        assertEquals(colour, ((ColorDrawable) reopened.findViewById(R.id.view_nav_color).getBackground()).getColor());

        // The main grids take the columns.
        MainActivity main = startMain();
        TabPagerAdapter tabs = (TabPagerAdapter) main.viewPager.getAdapter();
        main.bottomNavigation.setSelectedItemId(R.id.nav_photos);
        settle();
        RecyclerView photos = tabs.getTab(1).getView().findViewById(R.id.recycler_view);
        RecyclerView albums = tabs.getTab(0).getView().findViewById(R.id.recycler_view);
        // The photos grid uses the media column count and the album grid uses the album column
        // count.
        assertEquals(5, ((GridLayoutManager) photos.getLayoutManager()).getSpanCount());
        assertEquals(3, ((GridLayoutManager) albums.getLayoutManager()).getSpanCount());
    }

    /** The n-th plain coloured view of the picker. */
    private static View findSwatch(View root, int n) {
        List<View> found = new ArrayList<>();
        collect(root, found);
        return found.get(n);
    }

    /**
     * Walks the tree depth-first and adds only leaf views; a group is never added, even if it has
     * a colour background and a click listener.
     */
    private static void collect(View view, List<View> found) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        } else if (view.getBackground() instanceof ColorDrawable && view.hasOnClickListeners()) {
            found.add(view);
        }
    }
}
