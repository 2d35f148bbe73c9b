/*
 * Shows an update prompt when the update preferences announce a version above 7. onCreate calls
 * checkForUpdate, which reads the version, minimum version, force flag and message, and opens
 * showUpdateDialog if needed. A forced update with a minimum of 7 or more gives a dialog that
 * cannot be cancelled and offers only upgrade or exit. onResume checks again after the user tapped
 * upgrade.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.pelledex.gallery.pro.R;

public class UpdateCheckActivity extends BillingActivity {

    private AlertDialog updateDialog;
    private String updateMessage;
    private boolean forceUpdate;
    private int minVersion;
    boolean upgradeRequested = false;

    private void showUpdateDialog() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(UpdateCheckActivity.this);
        mBuilder.setTitle("Update Available");
        mBuilder.setMessage(updateMessage);
        mBuilder.setPositiveButton("upgrade", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                upgradeRequested = true;
                AppUtils.openPlayStore(UpdateCheckActivity.this);
            }
        });
        // The dialog is cancelable unless the update is forced and minVersion is at least 7; e.g.
        // force true with minversion 6 still shows Cancel.
        if ((!forceUpdate || 7 > minVersion)) {
            mBuilder.setNegativeButton("Cancel", null);
        } else {
            mBuilder.setCancelable(false);
            mBuilder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    UpdateCheckActivity.this.finish();
                }
            });
        }
        // Any earlier dialog is closed first, so repeated checks from onResume leave only one on
        // screen.
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        updateDialog = mBuilder.show();
        // The buttons exist only once the dialog is shown, so the colors are set after show().
        updateDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        updateDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.text_secondary_light));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkForUpdate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (upgradeRequested && forceUpdate && 7 <= minVersion) {
            checkForUpdate();
        }
    }

    public void checkForUpdate() {
        try {
            SharedPreferences preferences = app.getUpdatePrefs();
            // Missing keys default to 7 and false, so an empty preference file shows nothing.
            int newVersion = preferences.getInt("version", 7);
            minVersion = preferences.getInt("minversion", 7);
            forceUpdate = preferences.getBoolean("force", false);
            updateMessage = preferences.getString("updatemsg", getString(R.string.update_msg));
            if (7 < newVersion)
                showUpdateDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
