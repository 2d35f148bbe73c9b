/*
 * Drives the app lock as a user would, through Robolectric activities. A SecurityActivity row
 * starts PasswordActivity for a result. The test builds that PasswordActivity from the recorded
 * intent with lockScreen, types a PIN or draws a pattern, and hands the result back with
 * giveResult. The settings land in the AppConfig singleton: protection type 1 after a PIN and 2
 * after a pattern. A SplashActivity built from the launcher intent must then stop at the lock
 * screen, and starts MainActivity only after the right PIN, pattern or fingerprint finishes it.
 * Call lockScreen before giveResult, because lockScreen clears the caller's record of started
 * activities.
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
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.pelledex.gallery.pro.AppTest;
import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.lib.lockview.patternlockview.PatternLockView;
import com.pelledex.gallery.pro.lib.lockview.pinlockview.PinLockView;
import com.pelledex.gallery.pro.ui.activity.b.PasswordActivity;
import com.pelledex.gallery.pro.ui.activity.setting.SecurityActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;

import unnamed.AppConfig;

/**
 * The app lock: set in the security screen through the lock screen, then asked for by the splash
 * screen when the app starts from the launcher.
 */
public class AppLockTest extends AppTest {

    /**
     * Each call builds a new SecurityActivity through create, start and resume, so its rows and
     * switches reflect AppConfig as it stands at that moment.
     */
    private SecurityActivity security() {
        return Robolectric.buildActivity(SecurityActivity.class,
                new Intent(app, SecurityActivity.class)).setup().get();
    }

    /** The lock screen that the activity asked for with request 7. */
    static PasswordActivity lockScreen(Activity caller, ShadowActivity.IntentForResult request) {
        // The request must use code 7 and name PasswordActivity, or the test fails here before any
        // lock screen exists.
        assertEquals(7, request.requestCode);
        assertEquals(PasswordActivity.class.getName(), request.intent.getComponent().getClassName());
        // The lock screen's intent would otherwise stay in the caller's list of started
        // activities, so the later getNextStartedActivity checks see only what the caller starts
        // after this point, such as MainActivity or nothing.
        shadowOf(caller).clearNextStartedActivities();
        PasswordActivity lock = Robolectric.buildActivity(PasswordActivity.class, request.intent).setup().get();
        // Runs the tasks the new screen has already posted to the main looper, without moving its
        // clock.
        idle(0);
        return lock;
    }

    /**
     * Moves the paused main looper's clock forward by millis and runs every task that falls due;
     * with 0 it runs only what is due now.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Hands the lock screen's result to the activity that asked for it, as the system does. */
    static void giveResult(PasswordActivity lock, Activity caller, Intent request) {
        // receiveResult finds the caller's request by the intent it started, so callers pass the
        // recorded request.intent together with the code and data that the lock screen set.
        shadowOf(caller).receiveResult(request, shadowOf(lock).getResultCode(), shadowOf(lock).getResultIntent());
    }

    private SplashActivity launch() {
        // The storage permissions are granted first, so the only activity the splash screen is
        // expected to start for a result is the lock screen.
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // The package manager's launch intent is the one a launcher sends, which is the start the
        // lock applies to.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    static String message(PasswordActivity lock) {
        return lock.getBinding().message.getText().toString();
    }

    /**
     * Clicks one keypad key per character, then idles once so the screen handles the full entry;
     * "2580" clicks 2, 5, 8 and 0 in order. A character with no key makes key return null, and
     * performClick then throws.
     */
    static void typePin(PasswordActivity lock, String pin) {
        PinLockView keypad = lock.getBinding().pinLockView;
        for (char digit : pin.toCharArray()) {
            key(keypad, String.valueOf(digit)).performClick();
        }
        idle(0);
    }

    /**
     * Searches the view tree depth first and returns the first Button whose text equals label
     * exactly, or null if no such Button exists.
     */
    private static Button key(View view, String label) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button key = key(((ViewGroup) view).getChildAt(i), label);
                if (key != null) {
                    return key;
                }
            }
        }
        return null;
    }

    /** Draws through the dots, each given by its number in the 3 x 3 grid. */
    private static void drawPattern(PasswordActivity lock, int... dots) {
        PatternLockView view = lock.getBinding().patterLockView;
        // A third of the shorter side is taken as one cell, so the touch points assume a square 3
        // x 3 grid that starts at the view's top-left corner.
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        // Before layout the view has zero size, and every touch would land at 0, 0.
        assertTrue(cell > 0);
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            // Dot n sits in column n % 3 and row n / 3, and the touch goes to the cell's centre:
            // with a cell of 100, dot 7 is column 1, row 2, which gives x 150 and y 250.
            float x = (dots[i] % 3 + 0.5f) * cell;
            float y = (dots[i] / 3 + 0.5f) * cell;
            // The first dot presses down and each later dot moves 20 ms after the one before; the
            // last dot is also released 10 ms after its move.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, action, x, y, 0));
            if (i == dots.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20 + 10, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        idle(0);
    }

    @Test
    public void pinSetInSecurityGatesTheStart() {
        // Security: the PIN row asks the lock screen to set a PIN.
        SecurityActivity security = security();
        security.findViewById(R.id.ll_pin_lock).performClick();
        ShadowActivity.IntentForResult request = shadowOf(security).getNextStartedActivityForResult();
        PasswordActivity set = lockScreen(security, request);
        assertEquals(View.VISIBLE, set.getBinding().pinLockView.getVisibility());
        assertEquals(set.getString(R.string.set_pin), message(set));
        typePin(set, "2580");
        assertEquals(set.getString(R.string.repeat_pin), message(set));
        typePin(set, "2580");
        // The looper is moved 250 ms on before the screen's finish and result are checked.
        idle(250);
        assertTrue(set.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        // Only when the result reaches SecurityActivity does the app-lock switch show as checked.
        giveResult(set, security, request.intent);
        assertEquals(1, AppConfig.getInstance(app).getProtectionType());
        assertTrue(((androidx.appcompat.widget.SwitchCompat) security.findViewById(R.id.sc_app_lock)).isChecked());

        // The launcher's start stops at the lock screen, which asks for the PIN.
        SplashActivity splash = launch();
        request = shadowOf(splash).getNextStartedActivityForResult();
        PasswordActivity lock = lockScreen(splash, request);
        assertEquals(lock.getString(R.string.enter_pin), message(lock));

        // A wrong PIN clears the entry and the screen stays.
        typePin(lock, "1111");
        idle(250);
        assertFalse(lock.isFinishing());
        // lockScreen cleared the splash screen's list, so null here means MainActivity was not
        // started.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The right one opens the main screen.
        typePin(lock, "2580");
        idle(250);
        assertTrue(lock.isFinishing());
        giveResult(lock, splash, request.intent);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void patternSetInSecurityGatesTheStartAndBackCloses() {
        SecurityActivity security = security();
        security.findViewById(R.id.ll_pattern_lock).performClick();
        ShadowActivity.IntentForResult request = shadowOf(security).getNextStartedActivityForResult();
        PasswordActivity set = lockScreen(security, request);
        assertEquals(View.VISIBLE, set.getBinding().patterLockView.getVisibility());
        // In pattern mode the PIN keypad is hidden.
        assertEquals(View.GONE, set.getBinding().pinLockView.getVisibility());
        drawPattern(set, 0, 3, 6, 7, 8);
        assertEquals(set.getString(R.string.repeat_pattern), message(set));
        drawPattern(set, 0, 3, 6, 7, 8);
        idle(250);
        giveResult(set, security, request.intent);
        assertEquals(2, AppConfig.getInstance(app).getProtectionType());
        // The stored pattern is the dot numbers joined in drawing order: 0, 3, 6, 7, 8 becomes
        // "03678".
        assertEquals("03678", AppConfig.getInstance(app).getPassword());

        // At the start: another pattern is refused, the right one opens the main screen.
        SplashActivity splash = launch();
        request = shadowOf(splash).getNextStartedActivityForResult();
        PasswordActivity lock = lockScreen(splash, request);
        assertEquals(lock.getString(R.string.enter_pattern), message(lock));
        // A different pattern leaves the lock screen open for another try.
        drawPattern(lock, 0, 1, 2, 5);
        idle(250);
        assertFalse(lock.isFinishing());
        drawPattern(lock, 0, 3, 6, 7, 8);
        idle(250);
        giveResult(lock, splash, request.intent);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // Back at the lock screen closes the app.
        splash = launch();
        request = shadowOf(splash).getNextStartedActivityForResult();
        lock = lockScreen(splash, request);
        // Back finishes the lock screen, and its result makes the splash screen finish without
        // starting anything.
        lock.onBackPressed();
        assertTrue(lock.isFinishing());
        giveResult(lock, splash, request.intent);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void changeAsksTheOldPinFirst() {
        AppConfig config = AppConfig.getInstance(app);
        config.setProtectionType(1);
        config.setPassword("2580");
        // With these extras and a stored PIN, the screen first asks for the old PIN on the keypad
        // and then switches to setting a pattern.
        Intent change = new Intent(app, PasswordActivity.class)
                .putExtra("type", 3).putExtra("atype", 1).putExtra("ptype", 2);
        PasswordActivity lock = Robolectric.buildActivity(PasswordActivity.class, change).setup().get();
        idle(0);
        assertEquals(View.VISIBLE, lock.getBinding().pinLockView.getVisibility());
        assertEquals(lock.getString(R.string.enter_old_pin), message(lock));

        // A wrong old PIN is cleared, so the right one can follow; then the new pattern is set.
        typePin(lock, "1111");
        // A wrong old PIN keeps the same prompt, so the right one can still be typed.
        assertEquals(lock.getString(R.string.enter_old_pin), message(lock));
        typePin(lock, "2580");
        assertEquals(lock.getString(R.string.set_pattern), message(lock));
        assertEquals(View.VISIBLE, lock.getBinding().patterLockView.getVisibility());
        drawPattern(lock, 2, 4, 6, 7);
        drawPattern(lock, 2, 4, 6, 7);
        idle(250);
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        assertEquals(2, config.getProtectionType());
        // Pattern 2, 4, 6, 7 is stored as "2467", and it replaces the PIN as type 2.
        assertEquals("2467", config.getPassword());
    }

    @Test
    public void recycleBinPinIsTheAppPinAndLeavesTheVaultPin() {
        AppConfig config = AppConfig.getInstance(app);
        config.setVaultPassword("4680");
        // Setting a PIN with these extras writes the app password, which the two asserts below
        // tell apart from the vault password.
        Intent set = new Intent(app, PasswordActivity.class)
                .putExtra("type", 1).putExtra("atype", 2).putExtra("ptype", 1);
        PasswordActivity lock = Robolectric.buildActivity(PasswordActivity.class, set).setup().get();
        typePin(lock, "2580");
        typePin(lock, "2580");
        idle(250);
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        assertEquals("2580", config.getPassword());
        assertEquals("4680", config.getVaultPassword());
    }

    @Test
    public void recognisedFingerprintUnlocks() {
        // The device: a sensor with an enrolled finger, a secure lock screen, its key store.
        ShadowFingerprintManager fingerprints = SecuritySwitchesTest.enrolFinger(app);
        AppConfig config = AppConfig.getInstance(app);
        config.setProtectionType(1);
        config.setPassword("2580");
        // The app-lock preference is switched on so the security screen treats the lock as active
        // and offers the fingerprint row.
        app.prefs.setBoolean(AppConfig.PrefKeys.APP_LOCK, true);

        // Security: the fingerprint row turns fingerprint unlocking on.
        SecurityActivity security = security();
        assertEquals(View.VISIBLE, security.findViewById(R.id.ll_fingerprint).getVisibility());
        security.findViewById(R.id.ll_fingerprint).performClick();
        assertTrue(config.isFingerprintEnabled());

        SplashActivity splash = launch();
        ShadowActivity.IntentForResult request = shadowOf(splash).getNextStartedActivityForResult();
        PasswordActivity lock = lockScreen(splash, request);
        // Robolectric reports success to the lock screen's pending fingerprint request, so the
        // screen finishes without any PIN being typed.
        fingerprints.authenticationSucceeds();
        idle(250);
        assertTrue(lock.isFinishing());
        giveResult(lock, splash, request.intent);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
