package unnamed;

import android.util.Log;

/**
 * Stand-in for the crash-report and analytics service (not rebuilt here): errors and events are
 * written to the log.
 */
public final class AppLogger {

    public static final AppLogger INSTANCE = new AppLogger();
    public static final AppLogger instance = INSTANCE;
    public static final AppLogger logger = INSTANCE;
    public static final AppLogger Companion = INSTANCE;

    private static final String TAG = "AppLogger";

    private AppLogger() {
    }

    public void logError(Throwable error) {
        Log.e(TAG, "error", error);
    }

    public void logException(Throwable error, boolean fatal) {
        Log.e(TAG, fatal ? "fatal" : "non-fatal", error);
    }

    public void logException(Throwable error) {
        logException(error, false);
    }

    public void logEvent(String event) {
        Log.i(TAG, event);
    }
}
