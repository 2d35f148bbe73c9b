/*
 * Process-wide wrapper over the default SharedPreferences, reached through getInstance. Its typed
 * getters return the given default when a key is absent, and its setters commit each write
 * synchronously. PrefKeys holds the stored key names that callers pass to these methods.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefsManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PrefsManager instance;
    private SharedPreferences preferences;

    private PrefsManager(Context context) {
        preferences =
                PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Only the first call's context is used, and later calls return the same instance whatever
     * context they pass. The synchronized block runs only until that first instance exists.
     */
    public static PrefsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PrefsManager.class) {
                if (instance == null) {
                    instance = new PrefsManager(context);
                }
            }
        }
        return instance;
    }

    public SharedPreferences.Editor getEditor() {
        // Each call returns a new editor. A caller using it directly must commit or apply its own
        // changes, which the set methods here do for it.
        return preferences.edit();
    }

    public void setInt(String name, int value) {
        // commit blocks until the write is on disk. Its result is discarded here, unlike in
        // setString.
        getEditor().putInt(name, value).commit();
    }

    public void setBoolean(String name, boolean value) {
        getEditor().putBoolean(name, value).commit();
    }

    public boolean setString(String name, String value) {
        // Returns the result of commit, which is false when the write failed.
        return getEditor().putString(name, value).commit();
    }

    /** The names the security screen writes with; the same as the setters above. */
    public void putInt(String name, int value) {
        setInt(name, value);
    }

    public void putBoolean(String name, boolean value) {
        setBoolean(name, value);
    }

    public void putString(String name, String value) {
        setString(name, value);
    }

    /**
     * Reading a key that holds another type throws ClassCastException instead of returning the
     * default.
     */
    public int getInt(final String key, final int defValue) {
        return preferences.getInt(key, defValue);
    }

    public String getString(final String key, final String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(final String key, final boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    /**
     * These strings are the names values are stored under. Changing one leaves data saved under
     * the old name unread, so existing installs fall back to the defaults.
     */
    public static class PrefKeys {

        public static String THEME_KEY = "Theme";

        public static String APP_LOCK_KEY = "App_Lock";
        public static String PASSWORD_TYPE_KEY = "Password_Type";
        public static String PASSWORD_KEY = "Password";
        public static String PASSWORD_FINGERPRINT_KEY = "Password_Fingerprint";
        public static String PASSWORD_DELETE_KEY = "Password_Delete";

        public static String CAMERA_FAB_KEY = "Camera_Fab";
        public static String NOTIFICATION_KEY = "Notification";
        public static String VIBRATE_KEY = "Vibrate";
        public static String NAVIGATION_BAR_KEY = "Navigation_bar";
        public static String NAVIGATION_BAR_COLOR_KEY = "Navigation_bar_color";
        public static String HIGH_BRIGHTNESS_KEY = "High_Brightness";
        public static String ACCELEROMETER_KEY = "Accelerometer";
        public static String FAST_SCROLL_KEY = "FastScroll";
        public static String ACTION_SCROLL_KEY = "Action_Scroll";
        public static String FULLSCREEN_MODE_KEY = "FullScreen_Mode";
        public static String SEARCH_HISTORY_KEY = "SearchHistory";
        public static String MEDIA_COLUMN_KEY = "Media_Columm";
        public static String ALBUM_COLUMN_KEY = "Album_Columm";
        public static String AVATAR_KEY = "Avatar";
        public static String USERNAME_KEY = "Username";
        public static String SLOG_KEY = "Slog";
        public static String AVATAR_URI_KEY = "Avatar_Uri";

        public static String ANIMATION_KEY = "Animation";
        public static String SLIDESHOW_TIMEOUT_KEY = "SlideShow_Timeout";
        public static String LANGUAGE_KEY = "Language";

        public static String ADS_CALL_KEY = "Ads_Call";
        public static String ADS_DATA_KEY = "Ads_Data";
        public static String APP_CODE_KEY = "App_Code";
        public static String FORCE_UPDATE_KEY = "Force_Update";
        public static String FORCE_CODE_KEY = "Force_Code";
        public static String REMOVE_ADS_KEY = "Remove_Ads";
        public static String APP_INTRO_KEY = "App_Intro";
        public static String MAP_STYLE_KEY = "Map_Style";
        public static String COLOR_FILTER_BETA_KEY = "ColorFilter_Beta";
    }
}
