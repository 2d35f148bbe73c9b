/*
 * Opens the report screen the way a user does, by tapping the about screen's report row and
 * building the activity from the Intent that tap started. The test checks that the
 * device-information panel opens and closes, and that sending without a description sets the
 * field's error and starts nothing. Sending with a description starts a chooser around a send
 * Intent. That Intent's text ends with the description, and its stream, read through the app's
 * content provider and gunzipped, equals the log file the test wrote first.
 */
package com.pelledex.gallery.pro.ui.activity.b;

import static com.pelledex.gallery.pro.ui.activity.b.SettingsActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.pelledex.gallery.pro.AppTest;
import com.pelledex.gallery.pro.R;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.GZIPInputStream;

/**
 * The bug report, as the about screen's report row starts it.
 */
public class ReportActivityTest extends AppTest {

    /**
     * Tries up to 500 times: each try idles the main looper, then sleeps 10 ms, so it gives up
     * with null after roughly five seconds of sleeping. The first started Intent it finds is taken
     * off the shadow's queue and returned.
     */
    private Intent next(ReportActivity report) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(report).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps looping, so every later sleep throws at
                // once and the remaining tries run without waiting.
                Thread.currentThread().interrupt();
            }
        }
        return null;
    }

    @Test
    public void sendNeedsADescriptionAndAttachesTheLogGzipped() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                new Intent(app, AboutActivity.class)).setup().get();
        tap(about.findViewById(R.id.sl_report_bug));
        // The Intent comes from the row's tap, so the report screen gets whatever extras the about
        // screen put on it.
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get();

        // Device information opens and closes.
        ExpandableLayout info = report.findViewById(R.id.expandableLayout);
        assertTrue(((TextView) report.findViewById(R.id.textDeviceInfo)).getText().toString().contains("Android"));
        assertFalse(info.isExpanded());
        report.findViewById(R.id.llDeviceInfo).performClick();
        assertTrue(info.isExpanded());
        report.findViewById(R.id.air_buttonDeviceInfo).performClick();
        assertFalse(info.isExpanded());

        // No description: its error shows and nothing is sent.
        TextInputLayout input = (TextInputLayout) report.findViewById(R.id.inputDescription).getParent().getParent();
        report.findViewById(R.id.fabSend).performClick();
        assertEquals("You need to write description", input.getError().toString());
        // Idling first lets anything the click posted run, so the null below means no activity was
        // started at all, not just not yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(report).getNextStartedActivity());

        // The log is written before the second send so the attachment has known bytes to compare;
        // mkdirs creates its logs folder under the external files directory.
        File log = new File(report.getExternalFilesDir(null), "logs/1.0.6.txt");
        log.getParentFile().mkdirs();
        Files.write(log.toPath(), "12:00 opened the album\n12:01 crashed\n".getBytes(StandardCharsets.UTF_8));
        ((EditText) report.findViewById(R.id.inputDescription)).setText("The album closes");
        report.findViewById(R.id.fabSend).performClick();
        Intent chooser = next(report);
        assertNull(input.getError());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Gallery Pro Issue", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("support@mail.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n\nThe album closes"));

        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.pelledex.gallery.pro.provider", stream.getAuthority());
        // The Uri is opened through the app's content resolver, and its bytes must ungzip to
        // exactly the text written above.
        try (InputStream in = new GZIPInputStream(app.getContentResolver().openInputStream(stream))) {
            assertEquals("12:00 opened the album\n12:01 crashed\n", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
