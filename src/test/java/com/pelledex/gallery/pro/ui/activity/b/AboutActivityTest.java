/*
 * Drives the about screen through Robolectric, started by an explicit Intent, and taps each row in
 * turn. After each tap that starts an activity, the test reads getNextStartedActivity, which takes
 * the oldest unread Intent off the shadow's queue. Reading right after each tap keeps every Intent
 * paired with its row. The last row starts no activity and shows a dialog, which is read through
 * ShadowDialog.
 */
package com.pelledex.gallery.pro.ui.activity.b;

import static com.pelledex.gallery.pro.ui.activity.b.SettingsActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.pelledex.gallery.pro.AppTest;
import com.pelledex.gallery.pro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The about screen, started as the drawer's about row starts it: each row starts its Intent.
 */
public class AboutActivityTest extends AppTest {

    @Test
    public void rowsStartTheirIntents() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                new Intent(app, AboutActivity.class)).setup().get();
        // setup() runs create, start and resume, so the version row is already filled in when it
        // is read.
        assertEquals("ver. 1.0.6", ((TextView) about.findViewById(R.id.about_version_item_sub)).getText().toString());

        tap(about.findViewById(R.id.sl_rate));
        Intent rate = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.pelledex.gallery.pro", rate.getDataString());

        tap(about.findViewById(R.id.sl_more_app));
        Intent more = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // Only the prefix is fixed; the developer id after it is not checked.
        assertTrue(more.getDataString().startsWith("market://dev?id="));

        tap(about.findViewById(R.id.sl_privacy_policy));
        Intent privacy = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://developer.example/", privacy.getDataString());

        tap(about.findViewById(R.id.sl_report_bug));
        assertEquals(ReportActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());

        tap(about.findViewById(R.id.sl_whats_new));
        // The what's-new row opens a dialog rather than an activity, so its text is read from the
        // latest dialog's standard message view.
        TextView note = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(about.getString(R.string.whats_new_text), note.getText().toString());
    }
}
