/*
 * Sends log messages to the Android system log and drops any whose priority falls below a minimum
 * level set at construction, which is INFO unless one is given. Every level method filters through
 * isLoggable. The two-argument forms delegate to the three-argument forms with a null throwable.
 */
package unnamed;

import android.util.Log;

public class AndroidLogger implements Logger {

    /**
     * Compared numerically against the Log priorities VERBOSE 2 < DEBUG 3 < INFO 4 < WARN 5 <
     * ERROR 6. With the default of 4, debug and verbose calls print nothing.
     */
    private int minLevel = Log.INFO;

    public AndroidLogger() {
    }

    public AndroidLogger(int minLevel) {
        this.minLevel = minLevel;
    }

    @Override
    public void println(int level, String tag, String msg) {
        printlnIf(level, tag, msg, false);
    }

    @Override
    public void printlnIf(int level, String tag, String msg, boolean always) {
        // Passing always as true skips the level filter, so a DEBUG message still prints under a
        // WARN minimum.
        if (always || isLoggable(tag, level)) {
            Log.println(level, tag, msg);
        }
    }

    @Override
    public void debug(String tag, String msg) {
        debug(tag, msg, null);
    }

    @Override
    public void debug(String tag, String msg, Throwable t) {
        if (isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, msg, t);
        }
    }

    @Override
    public boolean isLoggable(final String tag, final int level) {
        // The tag is ignored and only the level decides, so a logger built with Log.ERROR passes
        // error calls alone.
        return minLevel <= level;
    }

    @Override
    public void verbose(final String tag, final String msg) {
        verbose(tag, msg, null);
    }

    public void verbose(final String tag, final String msg, Throwable t) {
        if (isLoggable(tag, Log.VERBOSE)) {
            Log.v(tag, msg, t);
        }
    }

    @Override
    public void info(final String tag, final String msg) {
        info(tag, msg, null);
    }

    public void info(final String tag, final String msg, Throwable t) {
        if (isLoggable(tag, Log.INFO)) {
            Log.i(tag, msg, t);
        }
    }

    @Override
    public void warn(final String tag, final String msg) {
        warn(tag, msg, null);
    }

    @Override
    public void warn(final String tag, final String msg, Throwable t) {
        if (isLoggable(tag, Log.WARN)) {
            Log.w(tag, msg, t);
        }
    }

    @Override
    public void error(final String tag, final String msg) {
        error(tag, msg, null);
    }

    @Override
    public void error(final String tag, final String msg, Throwable t) {
        if (isLoggable(tag, Log.ERROR)) {
            Log.e(tag, msg, t);
        }
    }
}
