/*
 * Gates entry to MainActivity. On API 23 and up it first requests storage read and write
 * permissions. It then checks the app lock settings and opens either MainActivity or a
 * PasswordActivity lock screen, whose result decides whether to continue. A refused permission
 * with no rationale, a cancelled rationale dialog or a failed unlock each finish this activity,
 * while success replaces it with MainActivity.
 */
package com.pelledex.gallery.pro.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.pelledex.gallery.pro.Application;
import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.ui.activity.b.PasswordActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import unnamed.PrefsManager;

public class SplashActivity extends AppCompatActivity {

    /**
     * This is taken from getApplicationContext in onCreate before any path reads app.prefs.
     */
    private Application app;
    private boolean isPermissionChecked = false;
    private boolean isStarted = false;

    int lockType = 0;


    /**
     * Confirm Permission Dialog
     *
     * @param msg     - permission msg
     * @param clickLs - listener click
     */
    private void showConfirmDialog(String msg, DialogInterface.OnClickListener clickLs) {
        // The same listener handles both buttons and tells them apart by its which argument.
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton("OK", clickLs)
                .setNegativeButton("Cancel", clickLs)
                .create().show();
    }


    //request storage permissions
    private void requestStoragePermissions() {
        // Only permissions not yet granted are requested. If both are already held, the lock check
        // runs immediately without a request.
        final List<String> requestFor = new ArrayList<>();

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestFor.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestFor.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }

        if (!requestFor.isEmpty()) {
            // Request code 1 is the only code onRequestPermissionsResult handles.
            ActivityCompat.requestPermissions(this, requestFor.toArray(new String[requestFor.size()]), 1);
        } else {
            checkLockAndProceed();
        }
    }

    public void openLockScreen(int lockPattern) {
        Intent lockIntent = new Intent(this, PasswordActivity.class);
        lockIntent.putExtra("type", 2).putExtra("atype", 1);
        lockIntent.putExtra("ptype", lockPattern);
        // Request code 7 is matched in onActivityResult. The extras ask the lock screen to check
        // the app's password (type 2, atype 1) with the input of this lock type.
        startActivityForResult(lockIntent, 7);
    }

    public void checkLockAndProceed() {
        // The lock setting defaults to off, so without a saved value the app goes straight to
        // MainActivity.
        if (app.prefs.getBoolean(PrefsManager.PrefKeys.APP_LOCK_KEY, false)) {
            // With the lock enabled, type 0 still opens MainActivity directly. Types 1 and 2 go
            // through the lock screen first.
            switch (app.prefs.getInt(PrefsManager.PrefKeys.PASSWORD_TYPE_KEY, 0)) {
                // A stored type other than 0, 1 or 2 matches no case and leaves this screen open.
                case 0:
                    openMainActivity();
                    break;
                case 1:
                    openLockScreen(1);
                    break;
                case 2:
                    openLockScreen(2);
                    break;
            }

        } else {
            openMainActivity();
        }
    }

    public void openMainActivity() {
        Intent i = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.act_fade_in, R.anim.hold);
        // Finishing here removes the splash, so going back from MainActivity does not return to
        // it.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7) {
            // Any result other than RESULT_OK, including backing out of the lock screen, finishes
            // this activity.
            if (resultCode == Activity.RESULT_OK) {
                openMainActivity();
            } else {
                finish();
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // These layout flags are applied before super.onCreate, and no content view is set for
            // this screen.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);


        app = (Application) getApplicationContext();
        app.registerActivity(this);

        //request storage permission of API >= 23
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Runtime permission requests start at API 23, so older versions go straight to the
            // lock check.
            requestStoragePermissions();
        } else {
            checkLockAndProceed();
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        switch (requestCode) {
            case 1:
                // Both permissions are first assumed granted, so one that was already held, and
                // therefore left out of this request, still passes the check below.
                final Map<String, Integer> perms = new HashMap<>();
                // Initial
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                }
                // Fill with results
                if (grantResults.length > 0) {
                    // The loop runs only for a non-empty result. With an empty grantResults, as
                    // from an interrupted request, neither branch runs and the splash stays open.
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);

                    // Check for storage permission
                    if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        checkLockAndProceed();
                    } else {
                        // Permission denied
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            // When neither permission may show a rationale, the app can only point
                            // the user to settings, and it then closes.
                            Toast.makeText(this, "Go to Permissions to Grant Storage Permission", Toast.LENGTH_SHORT).show();
                            finish();
                        } else
                            showConfirmDialog("Storage Permission required for this app", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            // OK requests again and comes back through this
                                            // callback, while Cancel closes the activity.
                                            requestStoragePermissions();
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            finish();
                                            break;
                                    }

                                }
                            });
                    }
                }
                break;
        }
    }

}
