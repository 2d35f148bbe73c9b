/*
 * Application subclass that opens a private SharedPreferences file named "Update" when the app
 * starts and exposes it through getUpdatePrefs.
 */
package unnamed;

import android.app.Application;
import android.content.SharedPreferences;

public class UpdateApp extends Application {
    private SharedPreferences updatePrefs;

    public SharedPreferences getUpdatePrefs() {
        return this.updatePrefs;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getUpdatePrefs returns null until onCreate has run.
        this.updatePrefs = getSharedPreferences("Update", MODE_PRIVATE);
    }
}
