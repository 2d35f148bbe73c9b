/*
 * A security settings screen whose switches turn PIN or pattern lock, fingerprint unlock, app lock
 * and file-delete lock on and off, with each stored in app.prefs. onCreate finds the views,
 * restores switch states from prefs, then binds listeners. Row taps toggle their switch, which
 * routes into onCheckedChanged. Turning PIN or pattern on opens PasswordActivity with request code
 * 7, and its result makes restoreSwitchStates re-read prefs. App lock, delete lock and fingerprint
 * need a lock type other than 0, which checkPasswordSet enforces with a dialog offering to set a
 * PIN.
 */
package com.pelledex.gallery.pro.ui.activity.setting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.ui.activity.b.PasswordActivity;

import androidx.appcompat.app.AlertDialog;
import unnamed.AppConfig;
import unnamed.BaseActivity;
import unnamed.FingerprintHandler;
import unnamed.ViewFinder;

public class SecurityActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Each row layout is tappable and mirrors the switch of the same name; changePasswordLayout
     * has no switch and is shown only while a lock type is set.
     */
    LinearLayout pinLockLayout, patternLockLayout, fingerprintLayout, appLockLayout, fileDeleteLockLayout, changePasswordLayout;
    SwitchCompat pinLockSwitch, patternLockSwitch, fingerprintSwitch, appLockSwitch, fileDeleteLockSwitch;
    /**
     * Created only on API 23 and above, so every use sits behind an SDK check.
     */
    FingerprintHandler fingerprintHelper;
    private Toolbar toolbar;

    private void initViews() {
        pinLockLayout = ViewFinder.find(this, R.id.ll_pin_lock);
        patternLockLayout = ViewFinder.find(this, R.id.ll_pattern_lock);
        fingerprintLayout = ViewFinder.find(this, R.id.ll_fingerprint);
        appLockLayout = ViewFinder.find(this, R.id.ll_app_lock);
        fileDeleteLockLayout = ViewFinder.find(this, R.id.ll_file_delete_lock);
        changePasswordLayout = ViewFinder.find(this, R.id.ll_change_password);

        pinLockSwitch = ViewFinder.find(this, R.id.sc_pin_lock);
        patternLockSwitch = ViewFinder.find(this, R.id.sc_pattern_lock);
        fingerprintSwitch = ViewFinder.find(this, R.id.sc_fingerprint);
        appLockSwitch = ViewFinder.find(this, R.id.sc_app_lock);
        fileDeleteLockSwitch = ViewFinder.find(this, R.id.sc_file_delete_lock);

        // The fingerprint row is hidden below API 23 or when the helper reports no hardware, so
        // its switch cannot be reached there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            fingerprintLayout.setVisibility(View.GONE);
        } else {
            fingerprintHelper = new FingerprintHandler(this);
            fingerprintLayout.setVisibility(fingerprintHelper.isHardwareAvailable() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Drives the switches purely from prefs, so calling it again after PasswordActivity returns
     * brings the screen back in line with whatever was saved.
     */
    private void restoreSwitchStates() {
        // lock type: 0 = none, 1 = PIN, 2 = pattern
        switch (app.prefs.getInt(AppConfig.PrefKeys.LOCK_TYPE, 0)) {
            case 0:
                pinLockSwitch.setChecked(false);
                patternLockSwitch.setChecked(false);

                // Set to GONE directly as well as animated, because during onCreate the view is
                // not laid out yet and the hide animation would slide by a height of 0.
                changePasswordLayout.setVisibility(View.GONE);
                animateVisibility(changePasswordLayout, false);
                break;
            case 1:
                pinLockSwitch.setChecked(true);
                patternLockSwitch.setChecked(false);
                animateVisibility(changePasswordLayout, true);
                // Having a PIN or pattern forces app lock on, and the appLockSwitch line below
                // then reads this value back.
                app.prefs.putBoolean(AppConfig.PrefKeys.APP_LOCK, true);
                break;
            case 2:
                pinLockSwitch.setChecked(false);
                patternLockSwitch.setChecked(true);
                animateVisibility(changePasswordLayout, true);
                app.prefs.putBoolean(AppConfig.PrefKeys.APP_LOCK, true);
                break;
        }
        fingerprintSwitch.setChecked(app.prefs.getBoolean(AppConfig.PrefKeys.FINGERPRINT, false));
        appLockSwitch.setChecked(app.prefs.getBoolean(AppConfig.PrefKeys.APP_LOCK, false));
        fileDeleteLockSwitch.setChecked(app.prefs.getBoolean(AppConfig.PrefKeys.FILE_DELETE_LOCK, false));
    }

    private void bindListeners() {
        pinLockSwitch.setOnCheckedChangeListener(this);
        patternLockSwitch.setOnCheckedChangeListener(this);
        fingerprintSwitch.setOnCheckedChangeListener(this);
        appLockSwitch.setOnCheckedChangeListener(this);
        fileDeleteLockSwitch.setOnCheckedChangeListener(this);

        pinLockLayout.setOnClickListener(this);
        patternLockLayout.setOnClickListener(this);
        fingerprintLayout.setOnClickListener(this);
        appLockLayout.setOnClickListener(this);
        fileDeleteLockLayout.setOnClickListener(this);
        changePasswordLayout.setOnClickListener(this);
    }

    /**
     * Returns true when a lock type is set. Otherwise it shows the dialog and returns false at
     * once, without waiting for the user; callers use false to leave or revert their switch.
     * Choosing "Set" in the dialog starts PIN setup.
     */
    private boolean checkPasswordSet() {
        boolean passwordSet = true;
        if (app.prefs.getInt(AppConfig.PrefKeys.LOCK_TYPE, 0)==0) {
            passwordSet = false;
            new AlertDialog.Builder(this).setTitle("Security Alert!!").setMessage("There are not set any password. Please set a password first.")
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setPositiveButton("Set", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startLockActivity(1);
                        }
                    }).show();
        }
        return passwordSet;
    }

    /**
     * Showing makes the view VISIBLE first and slides it back to translationY 0. Hiding slides it
     * down by its own height and sets GONE only when the animation ends. The Boolean is unboxed,
     * so it must not be null.
     */
    public void animateVisibility(View view, Boolean visible) {
        if (visible) view.setVisibility(View.VISIBLE);
        view.animate()
                .translationY(visible ? 0 : view.getHeight())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (!visible) view.setVisibility(View.GONE);
                    }
                });
    }

    public void startLockActivity(int lockType) {
        Intent intent = new Intent(this, PasswordActivity.class);
        // "type" and "atype" are always 1; "ptype" carries the requested lock type (1 PIN, 2
        // pattern). Request code 7 is what onActivityResult matches.
        intent.putExtra("type", 1).putExtra("atype", 1).putExtra("ptype", lockType);
        startActivityForResult(intent, 7);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored because state comes from prefs. For example, if PIN setup is
        // cancelled, the lock type stays 0, case 0 unchecks the PIN switch, and the pin case then
        // sees type 0 and changes nothing.
        switch (requestCode) {
            case 7:
                restoreSwitchStates();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.sc_app_lock:
                // Turning off is always allowed, while turning on needs a password. Without one,
                // toggle() flips the switch back, which re-enters this method with isChecked false
                // and stores false.
                if (!isChecked || checkPasswordSet()) {
                    app.prefs.putBoolean(AppConfig.PrefKeys.APP_LOCK, isChecked);
                } else if (isChecked)
                    buttonView.toggle();
                break;

            case R.id.sc_file_delete_lock:
                if (!isChecked || checkPasswordSet()) {
                    app.prefs.putBoolean(AppConfig.PrefKeys.FILE_DELETE_LOCK, isChecked);
                } else if (isChecked)
                    buttonView.toggle();
                break;

            case R.id.sc_fingerprint:
                // Below API 23 the change is not stored at all.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!isChecked || checkPasswordSet()) {
                        if (isChecked) {
                            if (fingerprintHelper.hasEnrolledFingerprints()) {
                                app.prefs.putBoolean(AppConfig.PrefKeys.FINGERPRINT, isChecked);
                            } else {
                                // Reverting here re-enters this method with false, which stores
                                // FINGERPRINT as false before the dialog offers the system
                                // security settings.
                                fingerprintSwitch.toggle();
                                new AlertDialog.Builder(this).setTitle("Security Alert!!").setMessage("There are not set any fingerprint. Please set a fingerprint first.")
                                        .setPositiveButton("SET", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
                                            }
                                        })
                                        .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        }).show();
                            }
                        }
                        else app.prefs.putBoolean(AppConfig.PrefKeys.FINGERPRINT, false);
                    } else if (isChecked)
                        buttonView.toggle();
                }
                break;

            case R.id.sc_pattern_lock:
                // Clearing happens only when pattern is the current type. So when
                // restoreSwitchStates unchecks this switch after a PIN is saved (type 1), the
                // stored PIN password is not wiped. Turning it on when it is not already the type
                // starts setup and leaves prefs to PasswordActivity.
                if ((!isChecked) && (app.prefs.getInt(AppConfig.PrefKeys.LOCK_TYPE, 0) == 2)) {
                    app.prefs.putInt(AppConfig.PrefKeys.LOCK_TYPE, 0);
                    app.prefs.putString(AppConfig.PrefKeys.PASSWORD, "");
                    animateVisibility(changePasswordLayout, false);
                } else if (isChecked && (app.prefs.getInt(AppConfig.PrefKeys.LOCK_TYPE, 0) != 2))
                    startLockActivity(2);
                break;


            case R.id.sc_pin_lock:
                // Mirrors the pattern case. For example, switching from PIN to pattern starts
                // pattern setup; once type 2 is saved, the PIN switch is unchecked, and since 2 is
                // not 1 nothing is cleared.
                if ((!isChecked) && (app.prefs.getInt(AppConfig.PrefKeys.LOCK_TYPE, 0) == 1)) {
                    app.prefs.putInt(AppConfig.PrefKeys.LOCK_TYPE, 0);
                    app.prefs.putString(AppConfig.PrefKeys.PASSWORD, "");
                    animateVisibility(changePasswordLayout, false);
                } else if (isChecked && (app.prefs.getInt(AppConfig.PrefKeys.LOCK_TYPE, 0) != 1))
                    startLockActivity(1);
                break;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_app_lock:
                // Rows for app lock, delete lock and fingerprint check for a password first, so
                // the dialog appears and the switch is left alone. The check runs again inside
                // onCheckedChanged after the toggle.
                if (checkPasswordSet())
                    appLockSwitch.toggle();
                break;

            case R.id.ll_change_password:
                // Re-runs setup for the current lock type. With type 0 nothing happens, and the
                // row is hidden then anyway.
                switch (app.prefs.getInt(AppConfig.PrefKeys.LOCK_TYPE, 0)) {
                    case 1:
                        startLockActivity(1);
                        break;
                    case 2:
                        startLockActivity(2);
                        break;
                }
                break;

            case R.id.ll_file_delete_lock:
                if (checkPasswordSet())
                    fileDeleteLockSwitch.toggle();
                break;

            case R.id.ll_fingerprint:
                if (checkPasswordSet())
                    fingerprintSwitch.toggle();
                break;

            case R.id.ll_pattern_lock:
                patternLockSwitch.toggle();
                break;

            case R.id.ll_pin_lock:
                pinLockSwitch.toggle();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Security");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Switch states are restored before listeners are bound, so the setChecked calls during
        // setup do not run the onCheckedChanged logic.
        initViews();
        restoreSwitchStates();
        bindListeners();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the first after onCreate, and only when enrolled
        // fingerprints exist.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(fingerprintHelper !=null && fingerprintHelper.hasEnrolledFingerprints()){
                fingerprintHelper.startListening();
            }
        }
        super.onResume();
    }

}
