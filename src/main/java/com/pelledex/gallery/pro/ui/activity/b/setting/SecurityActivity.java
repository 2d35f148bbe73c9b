/*
 * Provides lock settings for the whole app, or for the media vault when the "MediaVault" extra is
 * true. Lock type, password and fingerprint keep separate AppConfig values per scope, while
 * access, file-delete and recycle-bin password flags are shared. onPostCreate loads the switches
 * from AppConfig, then attaches listeners, then sets up fingerprint support. Toggles write
 * AppConfig directly or start PasswordActivity with request code 7 or 8. onActivityResult reloads
 * every switch from AppConfig, so the stored config, not the switch state, is the source of truth.
 */
package com.pelledex.gallery.pro.ui.activity.b.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.pelledex.gallery.pro.ui.activity.b.PasswordActivity;
import com.pelledex.gallery.pro.view.my.SettingLayout;

import java.util.HashMap;

import com.pelledex.gallery.pro.databinding.ActivitySecurityBinding;
import unnamed.ActivityUtils;
import androidx.appcompat.app.AlertDialog;
import unnamed.AppConfig;
import unnamed.AppLogger;
import unnamed.BaseActivity;
import unnamed.Config;
import unnamed.FingerprintHandler;
import unnamed.ViewUtils;

/**
 * 安全设置
 */
public final class SecurityActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Created lazily by findCachedView.
     */
    private HashMap viewCache;

    public ActivitySecurityBinding binding;
    /**
     * Selects which lock type, password and fingerprint flag every method reads and writes: the
     * vault's when true, the app's when false.
     */
    private boolean forMediaVault;

    /**
     * Created only on API 23 and above in setupFingerprint; each use checks it for null first.
     */
    private FingerprintHandler fingerprintHelper;

    public final boolean isForMediaVault() {
        return forMediaVault;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (ActivitySecurityBinding) ActivityUtils.setContentView(this, 2131492905);

        forMediaVault = getIntent().getBooleanExtra("MediaVault", false);
        Toolbar toolbar = binding.toolbarLayout.toolbar;
        String title = getString(forMediaVault ? 2131755322 : 2131755460);
        setupToolbar(toolbar, title);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Switch states are loaded before setupListeners runs, so this first load cannot reach
        // onCheckedChanged.
        updateSwitches();
        setupListeners();
        setupFingerprint();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();

        try {
            // On each resume, refresh() runs only when fingerprints are enrolled; any exception is
            // logged and swallowed so the resume goes on.
            if (Build.VERSION.SDK_INT >= 23 && fingerprintHelper != null) {
                FingerprintHandler helper = fingerprintHelper;
                Boolean enrolled;
                if (helper != null) {
                    enrolled = helper.hasEnrolledFingerprints();
                } else {
                    enrolled = null;
                }

                if (enrolled) {
                    FingerprintHandler current = fingerprintHelper;
                    if (current != null) {
                        current.refresh();
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logError(e);
        }

    }

    private final void setupFingerprint() {
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                // The fingerprint row is shown only when the handler reports hardware, and below
                // API 23 it is always hidden; an exception leaves the row as laid out.
                this.fingerprintHelper = new FingerprintHandler(this);
                SettingLayout fingerprintLock = this.binding.fingerprintLock;
                FingerprintHandler helper = this.fingerprintHelper;
                Boolean available;
                if (helper != null) {
                    available = helper.isHardwareAvailable();
                } else {
                    available = null;
                }

                fingerprintLock.setVisibility(available.booleanValue() ? View.VISIBLE : View.GONE);
            } else {
                SettingLayout fingerprintLock = this.binding.fingerprintLock;
                fingerprintLock.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logError(e);
        }

    }

    private final void updateSwitches() {
        // Lock type: 0 = none, 1 = PIN, 2 = pattern
        switch (this.forMediaVault ? AppConfig.get(this).getVaultLockType() : AppConfig.get(this).getLockType()) {
            case 0:
                this.binding.pinLock.setChecked(false);
                this.binding.patternLock.setChecked(false);
                this.updateCardVisibility();
                break;
            case 1:
                this.binding.pinLock.setChecked(true);
                this.binding.patternLock.setChecked(false);
                this.updateCardVisibility();
                break;
            case 2:
                this.binding.pinLock.setChecked(false);
                this.binding.patternLock.setChecked(true);
                this.updateCardVisibility();
                break;
            default:
                break;
        }

        // Fingerprint follows the scope's flag, but the last three switches always read the shared
        // app settings, even in vault mode.
        this.binding.fingerprintLock.setChecked(this.forMediaVault ? AppConfig.get(this).isVaultFingerprintEnabled() : AppConfig.get(this).isFingerprintEnabled());
        this.binding.accessbypassword.setChecked(AppConfig.get(this).isAccessByPassword());
        this.binding.filedeletebypassword.setChecked(AppConfig.get(this).isFileDeleteByPassword());
        this.binding.recyclebinpassword.setChecked(AppConfig.get(this).isRecycleBinPassword());
    }

    private final void setupListeners() {
        CompoundButton.OnCheckedChangeListener checkedListener = (CompoundButton.OnCheckedChangeListener) this;
        // Each row is registered with its own view id; onCheckedChanged tells the rows apart by
        // the id of the button it receives.
        this.binding.pinLock.setCheckedChangeListener(checkedListener, this.binding.pinLock.getId());
        this.binding.patternLock.setCheckedChangeListener(checkedListener, this.binding.patternLock.getId());
        this.binding.fingerprintLock.setCheckedChangeListener(checkedListener, this.binding.fingerprintLock.getId());
        this.binding.accessbypassword.setCheckedChangeListener(checkedListener, this.binding.accessbypassword.getId());
        this.binding.filedeletebypassword.setCheckedChangeListener(checkedListener, this.binding.filedeletebypassword.getId());
        this.binding.recyclebinpassword.setCheckedChangeListener(checkedListener, this.binding.recyclebinpassword.getId());

        View.OnClickListener clickListener = (View.OnClickListener) this;
        this.binding.pinLock.setClickListener(clickListener, this.binding.pinLock.getId());
        this.binding.patternLock.setClickListener(clickListener, this.binding.patternLock.getId());
        this.binding.fingerprintLock.setClickListener(clickListener, this.binding.fingerprintLock.getId());
        this.binding.accessbypassword.setClickListener(clickListener, this.binding.accessbypassword.getId());
        this.binding.filedeletebypassword.setClickListener(clickListener, this.binding.filedeletebypassword.getId());
        this.binding.recyclebinpassword.setClickListener(clickListener, this.binding.recyclebinpassword.getId());

        this.binding.changePass.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Re-enters PasswordActivity in type 3 with the current lock kind as ptype and
                // request code 7; with lock type 0 nothing happens, and updateCardVisibility hides
                // this row then.
                switch (isForMediaVault() ? AppConfig.get(SecurityActivity.this).getVaultLockType() : AppConfig.get(SecurityActivity.this).getLockType()) {
                    case 1: {
                        SecurityActivity activity = SecurityActivity.this;
                        activity.startPasswordActivity(3, activity.isForMediaVault() ? 3 : 1, 1, 7);
                        break;
                    }
                    case 2: {
                        SecurityActivity activity = SecurityActivity.this;
                        activity.startPasswordActivity(3, activity.isForMediaVault() ? 3 : 1, 2, 7);
                        break;
                    }
                    default:
                        break;
                }

            }
        }));
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int id = compoundButton.getId();
        switch (id) {
            case 2131296277: // access by password
                // Access and recycle-bin protection may not both be off: unchecking this while
                // recycle-bin is off flips it back on. No lock is required here.
                if (!AppConfig.get(this).isRecycleBinPassword() && !isChecked) {
                    this.binding.accessbypassword.setChecked(!isChecked);
                    break;
                }
                AppConfig.get(this).setAccessByPassword(isChecked);
                break;
            case 2131296553: // file delete by password
                // Needs a lock in the current scope; without one, ensurePasswordSet shows its
                // dialog and this row is reset instead of saved.
                if (this.ensurePasswordSet()) {
                    AppConfig.get(this).setFileDeleteByPassword(isChecked);
                }
                else {
                    this.binding.filedeletebypassword.resetSwitch();
                }
                break;
            case 2131296565: // fingerprint lock
                if (Build.VERSION.SDK_INT >= 23) {
                    // ensurePasswordSet runs first even when unchecking, so with no lock its
                    // dialog appears either way. Turning on with a lock saves true only when
                    // fingerprints are enrolled; otherwise the row resets and a dialog offers
                    // system settings.
                    if (this.ensurePasswordSet() && isChecked) {
                        FingerprintHandler helper = this.fingerprintHelper;
                        Boolean enrolled;
                        if (helper != null) {
                            enrolled = helper.hasEnrolledFingerprints();
                        } else {
                            enrolled = null;
                        }

                        if (enrolled) {
                            if (this.forMediaVault) {
                                AppConfig.get(this).setVaultFingerprintEnabled(isChecked);
                                break;
                            }
                            AppConfig.get(this).setFingerprintEnabled(isChecked);
                            break;
                        }

                        this.binding.fingerprintLock.resetSwitch();
                        new AlertDialog.Builder(this).setTitle(2131755461).setMessage(2131755462)
                                .setPositiveButton(2131755482, (DialogInterface.OnClickListener) (new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                // Opens the system security settings screen through its action
                                // string.
                                SecurityActivity.this.startActivity(new Intent("android.settings.SECURITY_SETTINGS"));
                            }
                        })).setNegativeButton(2131755084, (DialogInterface.OnClickListener) DismissDialogListener.INSTANCE).show();
                        break;
                    }

                    // Reached when unchecking or when no lock is set; it stores the row's current
                    // switch state rather than isChecked, which after resetSwitch may differ.
                    if (this.forMediaVault) {
                        Config config = AppConfig.get(this);
                        config.setVaultFingerprintEnabled(this.binding.fingerprintLock.isSwitchChecked());
                        break;
                    }
                    Config config = AppConfig.get(this);
                    config.setFingerprintEnabled(this.binding.fingerprintLock.isSwitchChecked());
                }
                break;
            case 2131296742: // pattern lock
                // Unchecking the active pattern lock clears the scope's lock type and password and
                // turns fingerprint off; in app scope access-by-password is turned off too.
                if (!isChecked && (this.forMediaVault ? AppConfig.get(this).getVaultLockType() == 2 : AppConfig.get(this).getLockType() == 2)) {
                    if (this.forMediaVault) {
                        this.binding.fingerprintLock.setChecked(false);
                        AppConfig.get(this).setVaultLockType(0);
                        AppConfig.get(this).setVaultPassword("");
                        this.updateCardVisibility();
                        return;
                    }

                    this.binding.fingerprintLock.setChecked(false);
                    this.binding.accessbypassword.setChecked(false);
                    AppConfig.get(this).setLockType(0);
                    AppConfig.get(this).setPassword("");
                    this.updateCardVisibility();
                    break;
                }
                if (isChecked && (this.forMediaVault ? AppConfig.get(this).getVaultLockType() != 2 : AppConfig.get(this).getLockType() != 2)) {
                    // Checking pattern while it is not the active lock opens PasswordActivity
                    // without changing config. Type is 3 when a PIN is active, otherwise 1 (lock 0
                    // gives 1, lock 1 gives 3), with ptype 2 and request code 7; onActivityResult
                    // then reloads the switches.
                    startPasswordActivity((this.forMediaVault ? AppConfig.get(this).getVaultLockType() : AppConfig.get(this).getLockType()) == 1 ? 3 : 1, this.forMediaVault ? 3 : 1, 2, 7);
                }
                break;
            case 2131296746: // pin lock
                // Same as the pattern case, for lock type 1: unchecking the active PIN clears lock
                // type, password and the dependent switches.
                if (!isChecked && (this.forMediaVault ? AppConfig.get(this).getVaultLockType() == 1 : AppConfig.get(this).getLockType() == 1)) {
                    if (this.forMediaVault) {
                        this.binding.fingerprintLock.setChecked(false);
                        AppConfig.get(this).setVaultLockType(0);
                        AppConfig.get(this).setVaultPassword("");
                        this.updateCardVisibility();
                        break;
                    }

                    this.binding.fingerprintLock.setChecked(false);
                    this.binding.accessbypassword.setChecked(false);
                    AppConfig.get(this).setLockType(0);
                    AppConfig.get(this).setPassword("");
                    this.updateCardVisibility();
                    break;
                }
                if (isChecked && (this.forMediaVault ? AppConfig.get(this).getVaultLockType() != 1 : AppConfig.get(this).getLockType() != 1)) {
                    // PIN counterpart of the pattern launch: type 3 when a pattern is active,
                    // otherwise 1, with ptype 1 and request code 7.
                    startPasswordActivity((this.forMediaVault ? AppConfig.get(this).getVaultLockType() : AppConfig.get(this).getLockType()) == 2 ? 3 : 1, this.forMediaVault ? 3 : 1, 1, 7);
                }
                break;
            case 2131296761: // recycle bin password
                // With a lock, the same pairing rule as access-by-password applies. Without one, a
                // check is undone by toggle() and an uncheck is left as is.
                if (this.ensurePasswordSet()) {
                    if (!AppConfig.get(this).isAccessByPassword() && !isChecked) {
                        this.binding.recyclebinpassword.setChecked(!isChecked);
                        break;
                    }
                    AppConfig.get(this).setRecycleBinPassword(isChecked);
                    break;
                }
                if (isChecked) {
                    compoundButton.toggle();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Returns true when the current scope has a lock. Otherwise it shows a dialog whose positive
     * button starts PIN setup (type 1, ptype 1) under request code 8, resets the fingerprint row
     * whichever row called it, and returns false.
     */
    private final boolean ensurePasswordSet() {
        if (this.forMediaVault ? AppConfig.get(this).getVaultLockType() == 0 : AppConfig.get(this).getLockType() == 0) {
            new AlertDialog.Builder(this).setTitle(2131755461).setMessage(2131755462)
                    .setNegativeButton(2131755084, (DialogInterface.OnClickListener) CancelDialogListener.INSTANCE)
                    .setPositiveButton(2131755482, (DialogInterface.OnClickListener) (new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    SecurityActivity activity = SecurityActivity.this;
                    activity.startPasswordActivity(1, activity.isForMediaVault() ? 3 : 1, 1, 8);
                }
            })).show();
            this.binding.fingerprintLock.resetSwitch();
            return false;
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both password requests end by reloading the switches from config. Only request 8, from
        // ensurePasswordSet, also enables fingerprint for the scope, and only on RESULT_OK with
        // enrolled fingerprints.
        if (requestCode == 7 || requestCode == 8) {
            if (requestCode == 8 && resultCode == RESULT_OK && fingerprintHelper != null && fingerprintHelper.hasEnrolledFingerprints()) {
                if (this.forMediaVault) {
                    AppConfig.get(this).setVaultFingerprintEnabled(true);
                } else {
                    AppConfig.get(this).setFingerprintEnabled(true);
                }
            }

            this.updateSwitches();
        }

    }

    /**
     * type, atype and ptype travel as int extras; usesfor becomes the request code that
     * onActivityResult matches against 7 and 8.
     */
    public final void startPasswordActivity(int type, int atype, int ptype, int usesfor) {
        Intent intent = new Intent((Context) this, PasswordActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("atype", atype);
        intent.putExtra("ptype", ptype);
        this.startActivityForResult(intent, usesfor);
    }

    public final void updateCardVisibility() {
        SettingLayout changePass = this.binding.changePass;
        View view = (View) changePass;
        boolean vault = this.forMediaVault;
        // The change-password row is hidden while the scope has no lock. The extra card shows only
        // in app scope with an app lock, so vault mode always hides it.
        ViewUtils.goneIf(view, vault ? AppConfig.get(this).getVaultLockType() == 0 : AppConfig.get(this).getLockType() == 0);

        CardView extraCard = this.binding.extraCard;
        ViewUtils.goneIf((View) extraCard, !(AppConfig.get(this).getLockType() != 0 && !this.forMediaVault));
    }

    @Override
    public View findCachedView(int id) {
        // The map is created on first lookup; a null result is stored too, but get() returns null
        // for it, so that id is looked up again next time.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void onClick(View view) {
        // Nothing to do on click.
    }
}
