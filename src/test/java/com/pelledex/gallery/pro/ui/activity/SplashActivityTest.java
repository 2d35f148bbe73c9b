/*
 * Robolectric tests of how the splash screen handles storage permissions, each starting it through
 * launch() from the launcher Intent. If both permissions are granted, it starts MainActivity and
 * finishes. If they are denied while a rationale is due, it shows a dialog whose positive button
 * asks again and whose negative button finishes. If they are denied with no rationale, it finishes
 * at once.
 */
package com.pelledex.gallery.pro.ui.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;

import com.pelledex.gallery.pro.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


public class SplashActivityTest extends AppTest {

    /** The launcher's Intent for this app, as the manifest declares it. */
    private SplashActivity launch() {
        // The package manager resolves the Intent, so the manifest's launcher entry is what gets
        // tested; getLaunchIntentForPackage gives null when no launcher activity is declared.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() drives the activity through create, start and resume, so its permission check
        // has already run when get() returns.
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void grantedPermissionsOpenMainAndFinish() {
        // Both permissions are granted before launch, so the activity's first check already sees
        // them.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = launch();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void denialWithRationaleShowsDialog() {
        // Only WRITE_EXTERNAL_STORAGE gets the rationale flag; in this test that is enough to
        // reach the dialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        SplashActivity splash = launch();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // Results are fed back under code 1 below, so the recorded request must have used that
        // code.
        assertEquals(1, request.requestCode);

        // The two denials line up with the two requested permissions in
        // request.requestedPermissions.
        splash.onRequestPermissionsResult(1, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // OK asks again.
        shadowOf(splash).clearNextStartedActivities();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the click posted before the new request is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf(splash).getLastRequestedPermission().requestCode);
        assertFalse(splash.isFinishing());

        // Cancel closes the app.
        splash.onRequestPermissionsResult(1, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void denialWithoutRationaleCloses() {
        // Nothing is granted and no rationale is flagged, so a denial alone must make the splash
        // finish.
        SplashActivity splash = launch();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();

        splash.onRequestPermissionsResult(1, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertTrue(splash.isFinishing());
    }
}
