/*
 * Builds a three-line summary once in the constructor and keeps it, so toString returns the same
 * text each time.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

/**
 * The device, system and app that a report comes from, as text.
 */
public final class DeviceInfo {

    private final String text;

    public DeviceInfo(Context context) {
        String app = context.getPackageName();
        // A failed package lookup is logged, and the app line then shows the package name alone,
        // as it does when no version name is set.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(app, 0);
            if (info.versionName != null) {
                app += " " + info.versionName;
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logError(e);
        }
        text = "Device: " + Build.MANUFACTURER + " " + Build.MODEL
                + "\nAndroid: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"
                + "\nApp: " + app;
    }

    @Override
    public String toString() {
        return text;
    }
}
