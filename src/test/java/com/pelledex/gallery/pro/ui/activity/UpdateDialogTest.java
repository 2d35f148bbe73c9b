package com.pelledex.gallery.pro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelledex.gallery.pro.AppTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PushNotification;
import unnamed.PushService;

/**
 * An update announced by a push notification: the handler the app registers stores it, and the
 * next start of the main screen shows the update dialog when the version is above the app's (7).
 */
public class UpdateDialogTest extends AppTest {

    private static void push(String payload) throws Exception {
        PushService.deliver(new PushNotification(new JSONObject(payload)));
    }

    @Test
    public void deliveredUpdateShowsTheDialogOnTheNextStart() throws Exception {
        startMain();
        push("{\"update\":false,\"version\":9}");
        push("{\"update\":true,\"version\":7}");
        startMain();
        assertNull(ShadowDialog.getLatestDialog());

        push("{\"update\":true,\"version\":8,\"updatemsg\":\"Version 8 is out\"}");
        MainActivity main = startMain();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Version 8 is out", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // "upgrade" opens the app's store page.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.pelledex.gallery.pro", store.getDataString());
    }
}
