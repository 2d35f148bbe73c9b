/*
 * Runs a full-screen lock screen that sets, checks or changes a PIN or pattern, driven by the
 * launching intent's "type" (flow), "ptype" (1 PIN pad, 2 pattern grid) and "atype" (target, where
 * 3 selects the vault credentials). Both input listeners pass the entered string to
 * handlePassword, which advances the shared stage counter. Mode 1 goes through enter then repeat;
 * mode 3 checks the old credential, then enters and repeats a new one; modes 2 and 4 only check.
 * On API 23+ a fingerprint match takes the same stage-0 paths. A confirmed credential is written
 * to AppConfig, and each successful or cancelled outcome ends through finishWithResult.
 */
package com.pelledex.gallery.pro.ui.activity.b;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.lib.lockview.patternlockview.PatternLockView;
import com.pelledex.gallery.pro.lib.lockview.pinlockview.IndicatorDots;
import com.pelledex.gallery.pro.lib.lockview.pinlockview.PinLockView;
import com.pelledex.gallery.pro.ui.activity.MainActivity;

import java.util.HashMap;
import java.util.List;

import unnamed.AppConfig;
import unnamed.AppLogger;
import unnamed.BaseActivity;
import unnamed.DialogBuilder;
import unnamed.DimensionUtils;
import unnamed.FingerprintHandler;
import com.mattprecious.swirl.SwirlView;
import unnamed.PasswordBinding;
import unnamed.ThemeUtils;
import unnamed.ViewUtils;
import androidx.databinding.DataBindingUtil;
import unnamed.ImageLoader;
import unnamed.PatternLockViewListener;
import unnamed.PatternLockUtils;
import unnamed.PinLockListener;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PasswordActivity extends BaseActivity {
    /**
     * Input kind for entry: 1 shows the PIN pad, 2 the pattern grid. In mode 3 it is the kind of
     * the new credential, not the saved one.
     */
    private int lockType;
    /**
     * Flow from the "type" extra: 1 sets a new credential, 2 checks and returns OK, 3 checks the
     * old one then sets a new one, 4 checks then opens the target screen.
     */
    private int mode;
    /**
     * Step within the flow, starting at 0. Mode 1 uses 0 (enter) and 1 (repeat); mode 3 uses 0
     * (old), 1 (new) and 2 (repeat).
     */
    private int stage;
    /**
     * Created on first use by findCachedViewById.
     */
    private HashMap viewCache;

    public PasswordBinding binding;
    private FingerprintHandler fingerprintHelper;

    /**
     * From "atype": 1, 2 and 3 choose the screen openTargetActivity opens, and 3 also routes reads
     * and writes to the vault password and settings.
     */
    private int targetType;
    private final PatternListener patternListener = new PatternListener();
    private final PinListener pinListener = new PinListener();
    /**
     * First entry of a new credential, kept until the repeat is compared with it. While it is
     * still empty, any repeat counts as a mismatch.
     */
    private String pendingPassword = "";

    private final class PatternListener implements PatternLockViewListener {
        @Override
        public void onStarted() {
        }

        @Override
        public void onProgress(List<? extends PatternLockView.Dot> progressPattern) {
        }

        @Override
        public void onComplete(List<? extends PatternLockView.Dot> pattern) {
            // Turns the drawn dots into a string, so patterns and PINs share the same checks in
            // handlePassword.
            String p = PatternLockUtils.patternToString(PasswordActivity.this.getBinding().patterLockView, (List) pattern);
            PasswordActivity activity = PasswordActivity.this;
            activity.handlePassword(p);
        }

        @Override
        public void onCleared() {

        }
    }

    private final class PinListener implements PinLockListener {
        @Override
        public void onComplete(String pin) {
            handlePassword(pin);
        }

        @Override
        public void onEmpty() {
            PasswordActivity.this.getBinding().message.animate().alpha(1.0f);
        }

        @Override
        public void onPinChange(int pinLength, String intermediatePin) {
            // Hides the prompt once any digit is entered and shows it again when the PIN is
            // cleared back to zero digits.
            PasswordActivity.this.getBinding().message.animate().alpha(pinLength > 0 ? 0.0f : 1.0f);
        }
    }


    public final PasswordBinding getBinding() {
        PasswordBinding passwordBinding = this.binding;
        if (passwordBinding == null) {
            // Throws if called before onCreate has set the layout binding.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return passwordBinding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_password);
        // Each extra defaults to 0 when absent.
        this.mode = getIntent().getIntExtra("type", 0);
        this.lockType = getIntent().getIntExtra("ptype", 0);
        int intExtra = getIntent().getIntExtra("atype", 0);
        this.targetType = intExtra;
        // The screen closes at once when either "type" or "atype" is missing or 0, because no flow
        // or target handles 0.
        if (intExtra != 0 && this.mode != 0) {
            return;
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        ThemeUtils.setWindowFlag((BaseActivity) this, true);
    }

    @Override
    public void onBackPressed() {
        // Back always cancels, even partway through setting a new credential, so nothing is saved.
        finishWithResult(RESULT_CANCELED);
    }

    public final void loadBackground() {
        // Loads the wallpaper file as a center-cropped 250x250 bitmap and shows the configured
        // background resource until it is ready.
        ImageLoader.with(this).asBitmap().load(AppConfig.getInstance(this).getWallpaperPath()).override(250, 250).placeholder(AppConfig.getInstance(this).getBackgroundResId()).centerCrop().dontAnimate().into(getBinding().backgroundImage);
    }


    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        try {
            // The custom wallpaper is loaded only when the configured background is the default
            // drawable; otherwise that resource is shown directly. Any failure is logged, and
            // setup continues.
            if (AppConfig.getInstance(this).getBackgroundResId() == R.drawable.default_wallpaper) {
                loadBackground();
            } else {
                getBinding().backgroundImage.setImageResource(AppConfig.getInstance(this).getBackgroundResId());
            }
        } catch (Exception e) {
            AppLogger.logger.logException(e);
        }
        setupPatternView();
        setupPinView();
        updateViewVisibility(true);
        // Fingerprint needs API 23+, the vault fingerprint setting for target 3 or the general one
        // otherwise, and a flow that checks an existing credential (modes 2 to 4).
        if (Build.VERSION.SDK_INT >= 23) {
            if (this.targetType != 3 ? AppConfig.getInstance(this).isFingerprintEnabled() : AppConfig.getInstance(this).isFingerprintVault()) {
                if (this.mode == 2 || this.mode == 3 || this.mode == 4) {
                    startFingerprint();
                }
            }
        }
        // In mode 3 the first prompt follows the saved protection type, because the old credential
        // must be entered in its saved form.
        if (this.mode == 3) {
            AppCompatTextView appCompatTextView = getBinding().message;
            appCompatTextView.setText(getString((this.targetType == 3 ? AppConfig.getInstance(this).getVaultProtectionType() : AppConfig.getInstance(this).getProtectionType()) == 1 ? R.string.enter_old_pin : R.string.enter_old_pattern));
        } else if (this.mode == 1) {
            AppCompatTextView appCompatTextView2 = getBinding().message;
            appCompatTextView2.setText(getString(this.lockType == 1 ? R.string.set_pin : R.string.set_pattern));
        } else {
            AppCompatTextView appCompatTextView3 = getBinding().message;
            appCompatTextView3.setText(getString(this.lockType == 1 ? R.string.enter_pin : R.string.enter_pattern));
        }
    }

    // While the old password is checked, the saved lock type decides which input is shown.
    private final void updateViewVisibility(boolean showSavedType) {
        int i;
        // Outside mode 3, or after the old credential has been accepted, the requested lockType
        // decides which input is shown.
        if (this.mode != 3 || !showSavedType) {
            PatternLockView patternLockView = getBinding().patterLockView;
            ViewUtils.setVisible((View) patternLockView, this.lockType == 2);
            PinLockView pinLockView = getBinding().pinLockView;
            ViewUtils.setVisible((View) pinLockView, this.lockType == 1);
            IndicatorDots indicatorDots = getBinding().indicatorDots;
            // The indicator dots belong to the PIN pad, so they are shown and hidden with it.
            ViewUtils.setVisible((View) indicatorDots, this.lockType == 1);
        } else {
            if (this.targetType == 3) {
                i = AppConfig.getInstance(this).getVaultProtectionType();
            } else {
                i = AppConfig.getInstance(this).getProtectionType();
            }
            PatternLockView patternLockView2 = getBinding().patterLockView;
            ViewUtils.setVisible((View) patternLockView2, i == 2);
            PinLockView pinLockView2 = getBinding().pinLockView;
            ViewUtils.setVisible((View) pinLockView2, i == 1);
            IndicatorDots indicatorDots2 = getBinding().indicatorDots;
            ViewUtils.setVisible((View) indicatorDots2, i == 1);
        }
    }

    public final void setupPatternView() {
        // Three dots per side, a 3x3 grid.
        getBinding().patterLockView.setDotCount(3);
        PatternLockView patternLockView = getBinding().patterLockView;
        patternLockView.setDotNormalSize((int) DimensionUtils.getDimension((Context) this, (int) R.dimen.pattern_lock_dot_size));
        PatternLockView patternLockView2 = getBinding().patterLockView;
        patternLockView2.setDotSelectedSize((int) DimensionUtils.getDimension((Context) this, (int) R.dimen.pattern_lock_dot_selected_size));
        PatternLockView patternLockView3 = getBinding().patterLockView;
        patternLockView3.setPathWidth((int) DimensionUtils.getDimension((Context) this, (int) R.dimen.pattern_lock_path_width));
        PatternLockView patternLockView4 = getBinding().patterLockView;
        patternLockView4.setAspectRatioEnabled(true);
        PatternLockView patternLockView5 = getBinding().patterLockView;
        patternLockView5.setAspectRatio(2);
        // Starts in the normal state; WRONG is set only after a rejected entry.
        getBinding().patterLockView.setViewMode(PatternLockView.CORRECT);
        PatternLockView patternLockView6 = getBinding().patterLockView;
        patternLockView6.setDotAnimationDuration(150);
        PatternLockView patternLockView7 = getBinding().patterLockView;
        patternLockView7.setPathEndAnimationDuration(100);
        PatternLockView patternLockView8 = getBinding().patterLockView;
        patternLockView8.setInStealthMode(false);
        PatternLockView patternLockView9 = getBinding().patterLockView;
        patternLockView9.setTactileFeedbackEnabled(true);
        PatternLockView patternLockView10 = getBinding().patterLockView;
        patternLockView10.setInputEnabled(true);
        getBinding().patterLockView.addPatternLockListener(this.patternListener);
    }

    private final void setupPinView() {
        getBinding().pinLockView.attachIndicatorDots(getBinding().indicatorDots);
        getBinding().pinLockView.setPinLockListener(this.pinListener);
        PinLockView pinLockView = getBinding().pinLockView;
        // Four digits, which also meets the minimum length of 4 that handlePassword checks for a
        // new credential.
        pinLockView.setPinLength(4);
        PinLockView pinLockView2 = getBinding().pinLockView;
        pinLockView2.setTextColor(ContextCompat.getColor(this, R.color.white));
        IndicatorDots indicatorDots = getBinding().indicatorDots;
        indicatorDots.setIndicatorType(2);
    }

    public final void setStage(int stage) {
        this.stage = stage;
    }

    public final int getStage() {
        return this.stage;
    }

    public final void handlePassword(String password) {
        // Example of mode 1 with a PIN: "1234" at stage 0 is stored as pending and moves to stage
        // 1; a repeat of "1234" then saves it, and any other value shows the error dialog.
        if (this.mode == 1) {
            if (this.stage == 0) {
                // Entries under 4 characters are rejected in place, and the stage stays at 0.
                if (password.length() < 4) {
                    if (this.lockType == 2) {
                        getBinding().patterLockView.setViewMode(PatternLockView.WRONG);
                        return;
                    } else {
                        getBinding().pinLockView.resetPinLockView();
                        return;
                    }
                } else {
                    this.stage = 1;
                    this.pendingPassword = password;
                    resetInputs();
                    AppCompatTextView appCompatTextView = getBinding().message;
                    appCompatTextView.setText(this.lockType == 1 ? getString(R.string.repeat_pin) : getString(R.string.repeat_pattern));
                    return;
                }
            } else if (this.pendingPassword.length() <= 0 || !StringsKt.equals(this.pendingPassword, password, true)) {
                showPasswordError();
            } else {
                savePassword(this.lockType, password);
            }
        } else if (this.mode == 2 || this.mode == 3 || this.mode == 4) {
            if (this.stage == 0) {
                // A pattern must be at least 4 characters long; a PIN only has to match. Target 3
                // checks the vault password, all other targets the main one, ignoring case.
                if (((this.lockType == 2 && password.length() >= 4) || this.lockType != 2) && StringsKt.equals(password, this.targetType == 3 ? AppConfig.getInstance(this).getVaultPassword() : AppConfig.getInstance(this).getPassword(), true)) {
                    if (this.mode == 2) {
                        finishWithResult(RESULT_OK);
                    } else if (this.mode == 3) {
                        this.stage = 1;
                        // Example: the saved vault type is 1 (PIN) and lockType is 2, so the PIN
                        // pad used for the old credential is swapped for the pattern grid for the
                        // new one.
                        if ((this.targetType == 3 ? AppConfig.getInstance(this).getVaultProtectionType() : AppConfig.getInstance(this).getProtectionType()) != this.lockType) {
                            updateViewVisibility(false);
                        }
                        FrameLayout frameLayout = getBinding().flFingerPrint;
                        // Fingerprint no longer applies once a new credential is being entered.
                        frameLayout.setVisibility(View.INVISIBLE);
                        resetInputs();
                        AppCompatTextView appCompatTextView2 = getBinding().message;
                        appCompatTextView2.setText(getString(this.lockType == 1 ? R.string.set_pin : R.string.set_pattern));
                    } else if (this.mode == 4) {
                        openTargetActivity();
                    }
                } else if ((this.mode == 3 ? (this.targetType == 3 ? AppConfig.getInstance(this).getVaultProtectionType() : AppConfig.getInstance(this).getProtectionType()) : this.lockType) == 2) {
                    getBinding().patterLockView.setViewMode(PatternLockView.WRONG);
                } else {
                    getBinding().pinLockView.resetPinLockView();
                }
            } else if (this.stage == 1) {
                // Same length rule as mode 1's first entry, here for the new credential in mode 3.
                if (password.length() < 4) {
                    if (this.lockType == 2) {
                        getBinding().patterLockView.setViewMode(PatternLockView.WRONG);
                        return;
                    } else {
                        getBinding().pinLockView.resetPinLockView();
                        return;
                    }
                } else {
                    this.stage = 2;
                    this.pendingPassword = password;
                    resetInputs();
                    AppCompatTextView appCompatTextView3 = getBinding().message;
                    appCompatTextView3.setText(this.lockType == 1 ? getString(R.string.repeat_pin) : getString(R.string.repeat_pattern));
                    return;
                }
            } else if (this.pendingPassword.length() <= 0 || !StringsKt.equals(this.pendingPassword, password, true)) {
                showPasswordError();
            } else {
                savePassword(this.lockType, password);
            }
        }
    }

    /**
     * targetType 3 writes the vault password. Every other target, including 2, writes the main
     * password.
     */
    private final void savePassword(int type, String password) {
        // The protection type is saved together with the password, so later checks show the
        // matching input.
        if (this.targetType != 3) {
            AppConfig.getInstance(this).setProtectionType(type);
            AppConfig.getInstance(this).setPassword(password);
        } else {
            AppConfig.getInstance(this).setVaultProtectionType(type);
            AppConfig.getInstance(this).setVaultPassword(password);
        }
        finishWithResult(RESULT_OK);
    }

    public final void showPasswordError() {
        // Resets the visible input first, so the user can retry from the repeat step, because the
        // stage and pending value are kept.
        if (this.lockType == 2) {
            getBinding().patterLockView.setViewMode(PatternLockView.WRONG);
        } else {
            getBinding().pinLockView.resetPinLockView();
        }
        // OK closes the screen without calling setResult; Cancel only dismisses the dialog. Mode 2
        // uses the wrong-PIN text, and every other mode uses the generic message.
        getDialogBuilder().setTitle(R.string.error_title).setMessage((CharSequence) getString(this.mode == 2 ? R.string.wrong_pin : R.string.incorrect_password)).setDismissButton(R.string.cancel, (DialogBuilder.DismissListener) null).setActionButton(R.string.ok, (DialogBuilder.ButtonListener) new DialogBuilder.ButtonListener() {
            @Override
            public final void onClick(View view) {
                PasswordActivity.this.finish();
            }
        }).show();
    }

    private final void resetInputs() {
        // Both inputs are cleared, because the kind shown can change between stages.
        getBinding().pinLockView.resetPinLockView();
        getBinding().patterLockView.clearPattern();
        getBinding().message.animate().alpha(1.0f);
    }

    private final void openTargetActivity() {
        // Only targets 1 to 3 open a screen; any other value just finishes.
        int i = this.targetType;
        if (i == 1) {
            openActivity(MainActivity.class);
        } else if (i == 2) {
            openActivity(RecycleBinActivity.class);
        } else if (i == 3) {
            openActivity(MediaVaultActivity.class);
        }
        finishWithResult(RESULT_OK);
    }

    public final void finishWithResult(int resultCode) {
        // An empty result Intent is sent, so callers can read only the result code.
        setResult(resultCode, new Intent());
        if (resultCode == RESULT_OK) {
            // Only setting the main-screen password in mode 1 sets the unlock flag.
            if (this.mode == 1 && this.targetType == 1) {
                AppConfig.getInstance(this).setUnlockFlag(true);
            }

            // A successful result finishes after 200 ms, and only if the activity is still active;
            // a cancelled one finishes at once.
            new Handler().postDelayed((Runnable) new Runnable() {
                @Override
                public final void run() {
                    if (PasswordActivity.this.isActive()) {
                        PasswordActivity.this.finish();
                    }
                }
            }, 200L);
            return;
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fingerprint helper is created only on API 23+, so only then can there be listening
        // to stop.
        if (Build.VERSION.SDK_INT >= 23) {
            FingerprintHandler fingerprintHelper2 = this.fingerprintHelper;
            if (fingerprintHelper2 != null) {
                fingerprintHelper2.stopListening();
            }
        }
    }

    @TargetApi(23)
    private final void startFingerprint() {
        // One icon is shared by the setup code and both callbacks, so each of them changes the
        // same view.
        final SwirlView fingerprintIcon = new SwirlView(this);
        this.fingerprintHelper = new FingerprintHandler(this);
        FingerprintHandler fingerprintHelper2 = this.fingerprintHelper;
        if (fingerprintHelper2 != null) {
            fingerprintHelper2.setAuthCallback(new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    // Only stage 0 reacts. Once mode 3 has moved on, a later fingerprint match
                    // does not skip entering the new credential.
                    if (PasswordActivity.this.getStage() == 0) {
                        if (PasswordActivity.this.mode == 2) {
                            PasswordActivity.this.finishWithResult(RESULT_OK);
                        } else if (PasswordActivity.this.mode == 3) {
                            PasswordActivity.this.setStage(1);
                            if ((PasswordActivity.this.targetType == 3 ? AppConfig.getInstance(PasswordActivity.this).getVaultProtectionType()
                                    : AppConfig.getInstance(PasswordActivity.this).getProtectionType()) != PasswordActivity.this.lockType) {
                                PasswordActivity.this.updateViewVisibility(false);
                            }
                            PasswordActivity.this.resetInputs();
                            PasswordActivity.this.getBinding().message.setText(getString(PasswordActivity.this.lockType == 1 ? R.string.set_pin : R.string.set_pattern));
                            FrameLayout frameLayout = PasswordActivity.this.getBinding().flFingerPrint;
                            frameLayout.setVisibility(View.INVISIBLE);
                            FingerprintHandler helper = PasswordActivity.this.fingerprintHelper;
                            // After mode 3 accepts the old credential, listening is stopped, since
                            // fingerprints cannot set the new one.
                            if (helper != null) {
                                helper.stopListening();
                            }
                        } else if (PasswordActivity.this.mode == 4) {
                            PasswordActivity.this.openTargetActivity();
                        }
                    }
                    super.onAuthenticationSucceeded(result);
                }

                @Override
                public void onAuthenticationFailed() {
                    super.onAuthenticationFailed();
                    // The icon shows the error state, and showFingerprintError switches it back
                    // later.
                    fingerprintIcon.setState(SwirlView.State.ERROR);
                    PasswordActivity.this.showFingerprintError(fingerprintIcon);
                }
            });
        }
        FingerprintHandler fingerprintHelper3 = this.fingerprintHelper;
        if (fingerprintHelper3 != null) {
            fingerprintHelper3.startListening();
        }
        // Fixed 75 by 75 pixel size in the fingerprint frame.
        fingerprintIcon.setLayoutParams((ViewGroup.LayoutParams) new FrameLayout.LayoutParams(75, 75));
        getBinding().flFingerPrint.addView((View) fingerprintIcon);
        // The icon turns on after 230 ms, if the activity is still active.
        getBinding().flFingerPrint.postDelayed((Runnable) new Runnable() {
            @Override
            public final void run() {
                if (PasswordActivity.this.isActive()) {
                    fingerprintIcon.setState(SwirlView.State.ON);
                }
            }
        }, 230L);
    }

    private final void showFingerprintError(final SwirlView fingerprintIconView) {
        // The error state lasts 1000 ms before the icon returns to ON, again only while the
        // activity is active.
        new Handler().postDelayed((Runnable) new Runnable() {
            @Override
            public final void run() {
                if (PasswordActivity.this.isActive()) {
                    fingerprintIconView.setState(SwirlView.State.ON);
                }
            }
        }, 1000L);
    }

    // Caches views looked up by id.
    @Override
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A null lookup is cached but counts as a miss next time, so findViewById runs again for
        // that id.
        if (view == null) {
            View findViewById = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }
}
