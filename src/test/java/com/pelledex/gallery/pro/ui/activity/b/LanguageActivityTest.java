/*
 * Opens the language list from the Intent of the settings screen's language row, then checks which
 * row is marked and what a pick saves and applies. row scrolls the list to a position and idles,
 * so that position has a bound view holder before it is read. Picking French changes the JVM's
 * default Locale, so the value seen when the test instance was made is put back after each test.
 */
package com.pelledex.gallery.pro.ui.activity.b;

import static com.pelledex.gallery.pro.ui.activity.b.SettingsActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelledex.gallery.pro.AppTest;
import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.ui.activity.b.language.LanguageActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Locale;

import unnamed.PrefsManager.PrefKeys;

/**
 * The language list, as the settings screen's language row starts it.
 */
public class LanguageActivityTest extends AppTest {

    /**
     * Captured when the test instance is made, before any pick.
     */
    private final Locale phone = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(phone);
    }

    private LanguageActivity open() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                new Intent(app, SettingsActivity.class)).setup().get();
        tap(settings.binding.slLanguage);
        Intent intent = shadowOf(settings).getNextStartedActivity();
        return Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the
        // scroll and idle come first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean marked(View row) {
        return row.findViewById(R.id.ivSelected).getVisibility() == View.VISIBLE;
    }

    @Test
    public void pickSavesTheLanguageAndAppliesItsLocale() {
        LanguageActivity languages = open();
        RecyclerView list = languages.binding.recyclerView;
        assertEquals(11, list.getAdapter().getItemCount());

        // The phone's language is the current one, and the only one marked.
        assertTrue(marked(row(list, 0)));
        assertFalse(marked(row(list, 3)));
        row(list, 0).performClick();
        // Tapping the current language leaves the screen open.
        assertFalse(languages.isFinishing());

        View french = row(list, 9);
        assertEquals("French", ((TextView) french.findViewById(R.id.txtName)).getText().toString());
        french.performClick();
        assertTrue(languages.isFinishing());
        // Stored as the older settings screen stores it: the position in its list.
        assertEquals(9, app.prefs.getInt(PrefKeys.LANGUAGE_KEY, 0));
        // Both the JVM default and the activity's resources switch to French.
        assertEquals("fr", Locale.getDefault().getLanguage());
        assertEquals("fr", languages.getResources().getConfiguration().locale.getLanguage());

        LanguageActivity again = open();
        // A fresh screen marks the saved position 9 and no longer marks the phone's row.
        assertTrue(marked(row(again.binding.recyclerView, 9)));
        assertFalse(marked(row(again.binding.recyclerView, 0)));
    }
}
