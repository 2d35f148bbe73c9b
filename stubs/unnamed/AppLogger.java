package unnamed;

import android.util.Log;

/**
 * Stand-in for the crash-report and analytics service (not rebuilt here): errors and events are
 * written to the log. The methods are static, for the Kotlin screens' AppLogger.logEvent(...);
 * the Java screens reach them through INSTANCE.
 */
public final class AppLogger {

    public static final AppLogger INSTANCE = new AppLogger();
    public static final AppLogger instance = INSTANCE;
    public static final AppLogger logger = INSTANCE;
    public static final AppLogger Companion = INSTANCE;

    private static final String TAG = "AppLogger";

    private AppLogger() {
    }

    public static void logError(Throwable error) {
        Log.e(TAG, "error", error);
    }

    public static void logException(Throwable error, boolean fatal) {
        Log.e(TAG, fatal ? "fatal" : "non-fatal", error);
    }

    public static void logException(Throwable error) {
        logException(error, false);
    }

    public static void report(Throwable error) {
        logError(error);
    }

    public static void logEvent(String event) {
        Log.i(TAG, event);
    }
}
