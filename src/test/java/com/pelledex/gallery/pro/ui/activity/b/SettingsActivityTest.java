/*
 * Builds a fresh settings activity for each check and drives it with the taps, dialog buttons and
 * list clicks a user gives, idling the main looper after each. One test flips every switch and
 * checks the saved preferences and AppConfig, then checks the switches again on a new instance.
 * Another sets the column wheel, default tab, bar mode and brightness bars through their dialogs
 * and reads each back on the next tap. The last checks which screens two rows start and that the
 * ad card stays empty. The report test reuses tap.
 */
package com.pelledex.gallery.pro.ui.activity.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import com.pelledex.gallery.pro.AppTest;
import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.databinding.ActivitySettingsBinding;
import com.pelledex.gallery.pro.ui.activity.b.language.LanguageActivity;
import com.pelledex.gallery.pro.ui.activity.b.setting.SecurityActivity;
import com.pelledex.gallery.pro.view.my.SettingLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppConfig;
import unnamed.PrefsManager.PrefKeys;

/**
 * The newer settings screen, started by its own Intent: each switch and dialog saves its value,
 * under the older screen's key where that screen has the setting, and shows it on the next visit.
 */
public class SettingsActivityTest extends AppTest {

    /**
     * Each call builds a new instance, so a second call shows what was saved, not the first
     * instance's view state.
     */
    private SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)).setup().get();
    }

    /** A tap on the row, as a user gives it. */
    public static void tap(SettingLayout row) {
        ((ViewGroup) row).getChildAt(0).performClick();
        // The click goes to the row's first child, not to the SettingLayout itself; idling
        // afterwards runs what the click posted, so any dialog it opens is already showing when
        // this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        // The helpers act on the most recently shown dialog, which is the one the last tap opened;
        // the cast fails if that dialog is not an AndroidX AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void ok(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an entry of a single-choice dialog and confirms it. */
    private static void choose(int position) {
        ListView list = dialog().getListView();
        // A null view is passed because only the position matters for checking the item; the
        // position is also passed as the id.
        list.performItemClick(null, position, position);
        ok(dialog());
    }

    @Test
    public void switchesSaveAndShowTheirValueAgain() {
        ActivitySettingsBinding screen = open().binding;
        // Fast scroll starts on and fullscreen starts off, so one tap of each row inverts its
        // default.
        assertTrue(screen.slFastscroll.isChecked());
        assertFalse(screen.slFullscreen.isChecked());
        SettingLayout[] rows = {screen.slFastscroll, screen.slActionScroll, screen.slFullscreen,
                screen.slStartAnim, screen.slCrop, screen.slVideoPlayer, screen.slRecycleBin, screen.slImageQulity};
        for (SettingLayout row : rows) {
            tap(row);
        }
        // High brightness is toggled directly because a tap on its row opens the brightness dialog
        // instead.
        screen.slHighBrightness.toggle();

        // The older settings screen reads the same keys.
        assertFalse(app.prefs.getBoolean(PrefKeys.FAST_SCROLL_KEY, true));
        assertTrue(app.prefs.getBoolean(PrefKeys.ACTION_SCROLL_KEY, false));
        assertTrue(app.prefs.getBoolean(PrefKeys.FULLSCREEN_MODE_KEY, false));
        assertTrue(app.prefs.getBoolean(PrefKeys.HIGH_BRIGHTNESS_KEY, false));
        // Start animation, crop, video player, recycle bin and image quality are checked through
        // AppConfig, not through a PrefKeys key.
        AppConfig config = AppConfig.getConfig(app);
        assertTrue(config.isStartAnimation() && config.isCrop() && config.isVideoPlayer()
                && config.isRecycleBin() && config.isImageQuality());

        // On the new instance, fast scroll, which is on by default, reads as off, and every other
        // switch reads as on, including the one toggled directly.
        ActivitySettingsBinding again = open().binding;
        assertFalse(again.slFastscroll.isChecked());
        SettingLayout[] on = {again.slActionScroll, again.slFullscreen, again.slStartAnim, again.slCrop,
                again.slVideoPlayer, again.slRecycleBin, again.slImageQulity, again.slHighBrightness};
        for (SettingLayout row : on) {
            assertTrue(row.isChecked());
        }
    }

    @Test
    public void dialogsSaveAndShowTheirValueAgain() {
        SettingsActivity settings = open();
        ActivitySettingsBinding screen = settings.binding;

        tap(screen.slCloumm);
        NumberPicker wheel = find(dialog().getWindow().getDecorView(), NumberPicker.class);
        assertEquals(3, wheel.getValue());
        wheel.setValue(5);
        ok(dialog());
        assertEquals(5, app.prefs.getInt(PrefKeys.MEDIA_COLUMN_KEY, 3));
        tap(screen.slCloumm);
        assertEquals(5, find(dialog().getWindow().getDecorView(), NumberPicker.class).getValue());
        dialog().dismiss();

        tap(screen.slTab);
        // The default tab list opens with entry 0 checked; choosing 2 saves index 2 in AppConfig,
        // and the list shows it checked when reopened.
        assertEquals(0, dialog().getListView().getCheckedItemPosition());
        choose(2);
        assertEquals(2, AppConfig.getConfig(app).getDefaultTab());
        tap(screen.slTab);
        assertEquals(2, dialog().getListView().getCheckedItemPosition());
        dialog().dismiss();

        // The bar mode colours the status bar at once, and that of the next screen opened.
        tap(screen.slTheme);
        // Bar mode opens on entry 1 with the primary dark status bar. Confirming entry 0 turns the
        // bar black at once, and entry 2 makes it transparent and saves 2 as the theme mode.
        assertEquals(1, dialog().getListView().getCheckedItemPosition());
        assertEquals(settings.getColor(R.color.colorPrimaryDark), settings.getWindow().getStatusBarColor());
        choose(0);
        assertEquals(Color.BLACK, settings.getWindow().getStatusBarColor());
        tap(screen.slTheme);
        choose(2);
        assertEquals(2, AppConfig.getConfig(app).getThemeMode());
        assertEquals(Color.TRANSPARENT, settings.getWindow().getStatusBarColor());
        tap(screen.slTheme);
        assertEquals(2, dialog().getListView().getCheckedItemPosition());
        dialog().dismiss();
        // A screen opened afterwards also gets a transparent status bar, so the saved mode is
        // applied to new screens, not only to this window.
        LanguageActivity next = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertEquals(Color.TRANSPARENT, next.getWindow().getStatusBarColor());

        tap(screen.slHighBrightness);
        SeekBar high = dialog().findViewById(R.id.bar_high);
        SeekBar normal = dialog().findViewById(R.id.bar_normal);
        // Defaults are 100 for the high bar and 50 for the normal one; after 80 and 30 are
        // confirmed, reopening the dialog shows them, so the positive button saves both bars.
        assertEquals(100, high.getProgress());
        assertEquals(50, normal.getProgress());
        high.setProgress(80);
        normal.setProgress(30);
        ok(dialog());
        tap(screen.slHighBrightness);
        assertEquals(80, ((SeekBar) dialog().findViewById(R.id.bar_high)).getProgress());
        assertEquals(30, ((SeekBar) dialog().findViewById(R.id.bar_normal)).getProgress());
    }

    @Test
    public void rowsStartTheirScreensAndTheAdCardStaysEmpty() {
        SettingsActivity settings = open();
        tap(settings.binding.slPassword);
        Intent security = shadowOf(settings).getNextStartedActivity();
        assertEquals(SecurityActivity.class.getName(), security.getComponent().getClassName());
        assertFalse(security.hasExtra("MediaVault"));

        tap(settings.binding.slLanguage);
        assertEquals(LanguageActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // No remove-ads purchase: an ad is asked for, and the stand-in brings none.
        assertFalse(app.isAdFree());
        // With no ad-free purchase the card stays hidden with no child view, and no activity is
        // started.
        assertEquals(View.GONE, settings.binding.cardAdview.getVisibility());
        assertEquals(0, settings.binding.cardAdview.getChildCount());
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    /**
     * Depth-first search: a view is checked before its children, and children in index order, so
     * the first match in that order wins; it gives null when nothing matches.
     */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
