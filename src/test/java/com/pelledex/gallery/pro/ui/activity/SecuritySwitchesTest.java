/*
 * Drives SecurityActivity under Robolectric in two scopes: the app scope, and the vault scope
 * selected by the "MediaVault" extra. Switches are read through the activity's binding, and stored
 * state is read through the AppConfig instance. Turning a lock on starts PasswordActivity for a
 * result. setPin plays that screen through, typing the PIN and its confirmation, and gives the
 * result back with AppLockTest.giveResult. Dialogs are found as ShadowDialog's latest dialog, so
 * each check must come right after the action that showed it. enrolFinger is visible to the whole
 * package: it fakes a fingerprint sensor, an enrolled finger, a secure keyguard and the keystore
 * provider.
 */
package com.pelledex.gallery.pro.ui.activity;

import static android.Manifest.permission.USE_FINGERPRINT;
import static com.pelledex.gallery.pro.ui.activity.AppLockTest.giveResult;
import static com.pelledex.gallery.pro.ui.activity.AppLockTest.idle;
import static com.pelledex.gallery.pro.ui.activity.AppLockTest.lockScreen;
import static com.pelledex.gallery.pro.ui.activity.AppLockTest.typePin;
import static com.pelledex.gallery.pro.ui.activity.b.SettingsActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.keystore.AndroidKeyStoreProvider;
import com.pelledex.gallery.pro.AppTest;
import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.databinding.ActivitySecurityBinding;
import com.pelledex.gallery.pro.ui.activity.b.PasswordActivity;
import com.pelledex.gallery.pro.ui.activity.b.setting.SecurityActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

import unnamed.AppConfig;

/**
 * The newer security screen, for the app (from the settings screen) and for the vault (its extra
 * "MediaVault"): the lock switches go through the lock screen, and the switches of what the lock
 * guards keep their rules.
 */
public class SecuritySwitchesTest extends AppTest {

    /**
     * The stored settings that the assertions compare against what the switches show.
     */
    private final AppConfig config = AppConfig.getInstance(app);

    private SecurityActivity open(boolean vault) {
        Intent intent = new Intent(app, SecurityActivity.class);
        if (vault) {
            // The extra is added only for the vault; without it the screen works in the app scope.
            intent.putExtra("MediaVault", true);
        }
        return Robolectric.buildActivity(SecurityActivity.class, intent).setup().get();
    }

    /** Sets a PIN through the lock screen that the activity asked for. */
    private static void setPin(Activity caller, String pin) {
        // Takes the most recent request started by the caller, so it must run right after the tap
        // that asked for the lock screen.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        PasswordActivity set = Robolectric.buildActivity(PasswordActivity.class, request.intent).setup().get();
        // Runs queued main-looper tasks so the lock screen is ready for input.
        idle(0);
        typePin(set, pin);
        // The same PIN a second time, as its confirmation.
        typePin(set, pin);
        // Gives the lock screen's delayed work 250 ms to run, so it has set its result before the
        // result is checked.
        idle(250);
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        // Hands the result to the caller the same way the app would deliver it.
        giveResult(set, caller, request.intent);
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses the dialog's positive button; the dialog hands the press on through the looper. */
    private static void positive(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** A phone with a fingerprint sensor and an enrolled finger; its sensor to touch. */
    static ShadowFingerprintManager enrolFinger(android.app.Application app) {
        shadowOf(app).grantPermissions(USE_FINGERPRINT);
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        // Registers the Android keystore provider with the JVM's security providers, so keystore
        // lookups resolve under Robolectric.
        AndroidKeyStoreProvider.install();
        return fingerprints;
    }

    @Test
    public void pinSwitchSetsAndClearsTheAppPin() {
        SecurityActivity security = open(false);
        ActivitySecurityBinding screen = security.binding;
        // With no lock set, the change-password row and the extra card are hidden.
        assertEquals(View.GONE, screen.changePass.getVisibility());
        assertEquals(View.GONE, screen.extraCard.getVisibility());

        // A confirmation that differs shows its error; OK leaves without a lock.
        tap(screen.pinLock);
        ShadowActivity.IntentForResult request = shadowOf(security).getNextStartedActivityForResult();
        // The extras the lock screen reads when setting a PIN; the change request below sends type
        // 3, and the vault scope sends atype 3.
        assertEquals(1, request.intent.getIntExtra("type", 0));
        assertEquals(1, request.intent.getIntExtra("atype", 0));
        assertEquals(1, request.intent.getIntExtra("ptype", 0));
        PasswordActivity set = lockScreen(security, request);
        typePin(set, "2580");
        typePin(set, "1111");
        // Two different entries show the incorrect-password message instead of saving.
        assertEquals(set.getString(R.string.incorrect_password), message(dialog()));
        positive(dialog());
        assertTrue(set.isFinishing());
        // The result is delivered even after the failure; the switch stays off and the lock type
        // stays 0.
        giveResult(set, security, request.intent);
        assertFalse(screen.pinLock.isChecked());
        assertEquals(0, config.getLockType());

        tap(screen.pinLock);
        setPin(security, "2580");
        assertTrue(screen.pinLock.isChecked());
        assertEquals(1, config.getLockType());
        assertEquals("2580", config.getPassword());
        assertEquals(View.VISIBLE, screen.changePass.getVisibility());
        assertEquals(View.VISIBLE, screen.extraCard.getVisibility());

        // Change password asks the lock screen to change the PIN.
        tap(screen.changePass);
        // Only the request is checked here; the change itself is never finished.
        request = shadowOf(security).getNextStartedActivityForResult();
        assertEquals(3, request.intent.getIntExtra("type", 0));
        assertEquals(1, request.intent.getIntExtra("ptype", 0));

        // Turning the lock off needs no lock screen: the type and password are cleared at once and
        // both rows are hidden again.
        tap(screen.pinLock);
        assertEquals(0, config.getLockType());
        assertEquals("", config.getPassword());
        assertEquals(View.GONE, screen.changePass.getVisibility());
        assertEquals(View.GONE, screen.extraCard.getVisibility());
    }

    @Test
    public void guardSwitchesNeedALockAndKeepOneOfAccessAndBinOn() {
        enrolFinger(app);
        SecurityActivity security = open(false);
        ActivitySecurityBinding screen = security.binding;

        // Without a lock, the delete switch asks for one first, stores nothing and goes back off.
        tap(screen.filedeletebypassword);
        // With no lock set, the delete switch shows this prompt instead of turning on.
        assertEquals(security.getString(R.string.set_password_message), message(dialog()));
        assertFalse(screen.filedeletebypassword.isChecked());
        assertFalse(config.isFileDeleteByPassword());

        // Setting a PIN from that dialog (request 8) turns the fingerprint on.
        positive(dialog());
        // peek leaves the request queued, so setPin still finds it; request 8 is the one started
        // from the prompt.
        assertEquals(8, shadowOf(security).peekNextStartedActivityForResult().requestCode);
        setPin(security, "1357");
        assertEquals(1, config.getLockType());
        // The fingerprint comes on only because enrolFinger made a finger available.
        assertTrue(config.isFingerprintEnabled());
        assertTrue(screen.fingerprintLock.isChecked());

        tap(screen.filedeletebypassword);
        assertTrue(config.isFileDeleteByPassword());

        // Access at start cannot go off while the recycle bin asks for nothing.
        tap(screen.accessbypassword);
        assertTrue(config.isAccessByPassword());
        tap(screen.accessbypassword);
        assertTrue(screen.accessbypassword.isChecked());
        assertTrue(config.isAccessByPassword());
        tap(screen.recyclebinpassword);
        assertTrue(config.isRecycleBinPassword());
        tap(screen.accessbypassword);
        assertFalse(config.isAccessByPassword());
        tap(screen.recyclebinpassword);
        assertTrue(screen.recyclebinpassword.isChecked());
        assertTrue(config.isRecycleBinPassword());
    }

    @Test
    public void fingerprintNeedsAnEnrolledFinger() {
        // Unlike enrolFinger, the sensor here has no enrolled finger.
        shadowOf(app).grantPermissions(USE_FINGERPRINT);
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        config.setLockType(1);
        config.setPassword("2580");
        SecurityActivity security = open(false);
        assertEquals(View.VISIBLE, security.binding.fingerprintLock.getVisibility());

        // Tapping with no finger leaves the switch off and shows a dialog whose positive button
        // opens the system security settings.
        tap(security.binding.fingerprintLock);
        assertFalse(security.binding.fingerprintLock.isChecked());
        assertFalse(config.isFingerprintEnabled());
        positive(dialog());
        assertEquals("android.settings.SECURITY_SETTINGS", shadowOf(security).getNextStartedActivity().getAction());
    }

    @Test
    public void vaultScopeSetsTheVaultPinAndLeavesTheAppLock() {
        SecurityActivity security = open(true);
        ActivitySecurityBinding screen = security.binding;
        // The vault scope shows its own title.
        assertEquals(security.getString(R.string.media_vault_security), security.getSupportActionBar().getTitle());

        tap(screen.pinLock);
        // In the vault scope, the lock screen is asked with atype 3.
        assertEquals(3, shadowOf(security).peekNextStartedActivityForResult().intent.getIntExtra("atype", 0));
        setPin(security, "4680");
        assertEquals(1, config.getVaultLockType());
        assertEquals("4680", config.getVaultPassword());
        // Setting the vault PIN leaves the app lock unset.
        assertEquals(0, config.getLockType());
        assertEquals(View.VISIBLE, screen.changePass.getVisibility());
        // The extra card, with the guard switches, stays hidden in the vault scope.
        assertEquals(View.GONE, screen.extraCard.getVisibility());

        // The vault's change of password is of its own PIN.
        tap(screen.changePass);
        Intent change = shadowOf(security).getNextStartedActivityForResult().intent;
        assertEquals(3, change.getIntExtra("type", 0));
        // The change request also carries atype 3, so it changes the vault's PIN.
        assertEquals(3, change.getIntExtra("atype", 0));

        tap(screen.pinLock);
        assertEquals(0, config.getVaultLockType());
        assertEquals(View.GONE, screen.changePass.getVisibility());
    }
}
