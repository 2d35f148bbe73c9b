package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.pelledex.gallery.pro.Application;
import com.pelledex.gallery.pro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The newer screens' name for the app's settings store: it reads and writes the same preferences
 * as PrefsManager, under the same keys, so a lock that one generation of screens sets is the lock
 * the other checks.
 */
public class AppConfig implements Config {

    private final PrefsManager prefs;
    private final Context context;

    private AppConfig(Context context) {
        prefs = PrefsManager.getInstance(context);
        this.context = context;
    }

    public static AppConfig getInstance(Context context) {
        return new AppConfig(context);
    }

    /** The settings screens' names for getInstance. */
    public static AppConfig getConfig(Context context) {
        return getInstance(context);
    }

    public static AppConfig get(Context context) {
        return getInstance(context);
    }

    /** Whether the app's visit is on, as the application tracks it. */
    public static boolean isAppOnForeground(Context context) {
        return ((Application) context.getApplicationContext()).inForeground;
    }

    /** Key names; the lock's are PrefsManager's own. */
    public static class PrefKeys {
        public static String LOCK_TYPE = PrefsManager.PrefKeys.PASSWORD_TYPE_KEY;
        public static String PASSWORD = PrefsManager.PrefKeys.PASSWORD_KEY;
        public static String FINGERPRINT = PrefsManager.PrefKeys.PASSWORD_FINGERPRINT_KEY;
        public static String APP_LOCK = PrefsManager.PrefKeys.APP_LOCK_KEY;
        public static String FILE_DELETE_LOCK = PrefsManager.PrefKeys.PASSWORD_DELETE_KEY;
        public static String VAULT_LOCK_TYPE = "Vault_Password_Type";
        public static String VAULT_PASSWORD = "Vault_Password";
        public static String VAULT_FINGERPRINT = "Vault_Fingerprint";
        public static String WALLPAPER_PATH = "Wallpaper_Path";
        public static String BACKGROUND = "Background";
        public static String UNLOCKED = "Unlocked";
        public static String RECYCLE_BIN_LOCK = "RecycleBin_Lock";
        public static String START_ANIMATION = "Start_Animation";
        public static String CROP = "Crop";
        public static String VIDEO_PLAYER = "Video_Player";
        public static String RECYCLE_BIN = "Recycle_Bin";
        public static String IMAGE_QUALITY = "Image_Quality";
        public static String BLOCK_LIST = "Block_List";
        public static String DEFAULT_TAB = "Default_Tab";
        public static String THEME_MODE = "Theme_Mode";
        public static String FOREGROUND_HIGH_LEVEL = "Foreground_High_Level";
        public static String FOREGROUND_NORMAL_LEVEL = "Foreground_Normal_Level";
        public static String BACKGROUND_HIGH_LEVEL = "Background_High_Level";
        public static String BACKGROUND_NORMAL_LEVEL = "Background_Normal_Level";
        public static String ALBUM_VIEW = "Vault_Album_View";
        public static String SEPARATE_BY_ALBUMS = "Recycle_Bin_By_Albums";
    }

    /**
     * The languages by their position, which is what the language setting stores (position 0 is
     * the phone's own); MediaTransferActivity.getLanguageCode reads the same positions.
     */
    public static final List<String> LANGUAGES =
            Arrays.asList("system", "zh", "es", "en", "hi", "pt", "ru", "ja", "in", "fr", "tr");

    /** 0 none, 1 PIN, 2 pattern. */
    public int getProtectionType() {
        return prefs.getInt(PrefKeys.LOCK_TYPE, 0);
    }

    public void setProtectionType(int type) {
        prefs.setInt(PrefKeys.LOCK_TYPE, type);
    }

    public int getVaultProtectionType() {
        return prefs.getInt(PrefKeys.VAULT_LOCK_TYPE, 0);
    }

    public void setVaultProtectionType(int type) {
        prefs.setInt(PrefKeys.VAULT_LOCK_TYPE, type);
    }

    public String getPassword() {
        return prefs.getString(PrefKeys.PASSWORD, "");
    }

    public void setPassword(String password) {
        prefs.setString(PrefKeys.PASSWORD, password);
    }

    public String getVaultPassword() {
        return prefs.getString(PrefKeys.VAULT_PASSWORD, "");
    }

    public void setVaultPassword(String password) {
        prefs.setString(PrefKeys.VAULT_PASSWORD, password);
    }

    public boolean isFingerprintEnabled() {
        return prefs.getBoolean(PrefKeys.FINGERPRINT, false);
    }

    public boolean isFingerprintVault() {
        return prefs.getBoolean(PrefKeys.VAULT_FINGERPRINT, false);
    }

    /** The picture behind the lock screen, when one was chosen. */
    public String getWallpaperPath() {
        return prefs.getString(PrefKeys.WALLPAPER_PATH, null);
    }

    public int getBackgroundResId() {
        return prefs.getInt(PrefKeys.BACKGROUND, R.drawable.default_wallpaper);
    }

    public void setUnlockFlag(boolean unlocked) {
        prefs.setBoolean(PrefKeys.UNLOCKED, unlocked);
    }

    /** The newer security screen's names for the lock type and the fingerprint switch. */
    public int getLockType() {
        return getProtectionType();
    }

    public void setLockType(int type) {
        setProtectionType(type);
    }

    public int getVaultLockType() {
        return getVaultProtectionType();
    }

    public void setVaultLockType(int type) {
        setVaultProtectionType(type);
    }

    @Override
    public void setFingerprintEnabled(boolean enabled) {
        prefs.setBoolean(PrefKeys.FINGERPRINT, enabled);
    }

    public boolean isVaultFingerprintEnabled() {
        return isFingerprintVault();
    }

    @Override
    public void setVaultFingerprintEnabled(boolean enabled) {
        prefs.setBoolean(PrefKeys.VAULT_FINGERPRINT, enabled);
    }

    /** The lock asked for when the app starts (the splash screen reads it). */
    public boolean isAccessByPassword() {
        return prefs.getBoolean(PrefKeys.APP_LOCK, false);
    }

    public void setAccessByPassword(boolean on) {
        prefs.setBoolean(PrefKeys.APP_LOCK, on);
    }

    public boolean isFileDeleteByPassword() {
        return prefs.getBoolean(PrefKeys.FILE_DELETE_LOCK, false);
    }

    public void setFileDeleteByPassword(boolean on) {
        prefs.setBoolean(PrefKeys.FILE_DELETE_LOCK, on);
    }

    public boolean isRecycleBinPassword() {
        return prefs.getBoolean(PrefKeys.RECYCLE_BIN_LOCK, false);
    }

    public void setRecycleBinPassword(boolean on) {
        prefs.setBoolean(PrefKeys.RECYCLE_BIN_LOCK, on);
    }

    /** The settings that the older settings screen keeps too, under its keys and defaults. */
    public boolean isHighBrightness() {
        return prefs.getBoolean(PrefsManager.PrefKeys.HIGH_BRIGHTNESS_KEY, false);
    }

    public void setHighBrightness(boolean on) {
        prefs.setBoolean(PrefsManager.PrefKeys.HIGH_BRIGHTNESS_KEY, on);
    }

    public boolean isFastScroll() {
        return prefs.getBoolean(PrefsManager.PrefKeys.FAST_SCROLL_KEY, true);
    }

    public void setFastScroll(boolean on) {
        prefs.setBoolean(PrefsManager.PrefKeys.FAST_SCROLL_KEY, on);
    }

    public boolean isActionScroll() {
        return prefs.getBoolean(PrefsManager.PrefKeys.ACTION_SCROLL_KEY, false);
    }

    public void setActionScroll(boolean on) {
        prefs.setBoolean(PrefsManager.PrefKeys.ACTION_SCROLL_KEY, on);
    }

    public boolean isFullscreen() {
        return prefs.getBoolean(PrefsManager.PrefKeys.FULLSCREEN_MODE_KEY, false);
    }

    public void setFullscreen(boolean on) {
        prefs.setBoolean(PrefsManager.PrefKeys.FULLSCREEN_MODE_KEY, on);
    }

    /** The media grid's columns. */
    public int getColumnCount() {
        return prefs.getInt(PrefsManager.PrefKeys.MEDIA_COLUMN_KEY, 3);
    }

    public void setColumnCount(int count) {
        prefs.setInt(PrefsManager.PrefKeys.MEDIA_COLUMN_KEY, count);
    }

    /** Whether the "remove ads" purchase was made. */
    public boolean isAdFree() {
        return prefs.getBoolean(PrefsManager.PrefKeys.REMOVE_ADS_KEY, false);
    }

    /** The settings only the newer settings screen has. */
    public boolean isStartAnimation() {
        return prefs.getBoolean(PrefKeys.START_ANIMATION, false);
    }

    public void setAnimation(boolean on) {
        prefs.setBoolean(PrefKeys.START_ANIMATION, on);
    }

    public boolean isCrop() {
        return prefs.getBoolean(PrefKeys.CROP, false);
    }

    public void setCrop(boolean on) {
        prefs.setBoolean(PrefKeys.CROP, on);
    }

    public boolean isVideoPlayer() {
        return prefs.getBoolean(PrefKeys.VIDEO_PLAYER, false);
    }

    public void setExoPlayer(boolean on) {
        prefs.setBoolean(PrefKeys.VIDEO_PLAYER, on);
    }

    public boolean isRecycleBin() {
        return prefs.getBoolean(PrefKeys.RECYCLE_BIN, false);
    }

    public void setRecycleBin(boolean on) {
        prefs.setBoolean(PrefKeys.RECYCLE_BIN, on);
    }

    public boolean isImageQuality() {
        return prefs.getBoolean(PrefKeys.IMAGE_QUALITY, false);
    }

    public void setImageQuality(boolean on) {
        prefs.setBoolean(PrefKeys.IMAGE_QUALITY, on);
    }

    public void setBlockList(boolean on) {
        prefs.setBoolean(PrefKeys.BLOCK_LIST, on);
    }

    /** 0 albums, 1 photos, 2 videos. */
    public int getDefaultTab() {
        return prefs.getInt(PrefKeys.DEFAULT_TAB, 0);
    }

    public void setDefaultTab(int tab) {
        prefs.setInt(PrefKeys.DEFAULT_TAB, tab);
    }

    /** 0 black, 1 the theme's colour, 2 transparent. */
    public int getThemeMode() {
        return prefs.getInt(PrefKeys.THEME_MODE, 1);
    }

    public void setThemeMode(int mode) {
        prefs.setInt(PrefKeys.THEME_MODE, mode);
    }

    /** The brightness levels, as percentages, while the app is in the foreground or not. */
    public int getForegroundHighLevel() {
        return prefs.getInt(PrefKeys.FOREGROUND_HIGH_LEVEL, 100);
    }

    public void setForegroundHighLevel(int level) {
        prefs.setInt(PrefKeys.FOREGROUND_HIGH_LEVEL, level);
    }

    public int getForegroundNormalLevel() {
        return prefs.getInt(PrefKeys.FOREGROUND_NORMAL_LEVEL, 50);
    }

    public void setForegroundNormalLevel(int level) {
        prefs.setInt(PrefKeys.FOREGROUND_NORMAL_LEVEL, level);
    }

    public int getBackgroundHighLevel() {
        return prefs.getInt(PrefKeys.BACKGROUND_HIGH_LEVEL, 100);
    }

    public void setBackgroundHighLevel(int level) {
        prefs.setInt(PrefKeys.BACKGROUND_HIGH_LEVEL, level);
    }

    public int getBackgroundNormalLevel() {
        return prefs.getInt(PrefKeys.BACKGROUND_NORMAL_LEVEL, 50);
    }

    public void setBackgroundNormalLevel(int level) {
        prefs.setInt(PrefKeys.BACKGROUND_NORMAL_LEVEL, level);
    }

    /** The language's code ("system" for the phone's own). */
    public String getLanguage() {
        int position = prefs.getInt(PrefsManager.PrefKeys.LANGUAGE_KEY, 0);
        return position > 0 && position < LANGUAGES.size() ? LANGUAGES.get(position) : LANGUAGES.get(0);
    }

    /**
     * Stores the language as the older settings screen does, by its position, and applies its
     * locale as that screen does: the default locale and the resources' configuration.
     */
    public void setLanguage(String code) {
        prefs.setInt(PrefsManager.PrefKeys.LANGUAGE_KEY, Math.max(0, LANGUAGES.indexOf(code)));
        Locale locale = LANGUAGES.indexOf(code) > 0 ? new Locale(code)
                : ((Application) context.getApplicationContext()).locale;
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        context.getResources().updateConfiguration(config, null);
    }

    /** The vault lists its files by album (true) or as one list. */
    public boolean isAlbumView() {
        return prefs.getBoolean(PrefKeys.ALBUM_VIEW, false);
    }

    public void setAlbumView(boolean albumView) {
        prefs.setBoolean(PrefKeys.ALBUM_VIEW, albumView);
    }

    /** The recycle bin lists its files by album (true) or as one list. */
    public boolean isSeparateByAlbums() {
        return prefs.getBoolean(PrefKeys.SEPARATE_BY_ALBUMS, false);
    }

    public void setSeparateByAlbums(boolean separate) {
        prefs.setBoolean(PrefKeys.SEPARATE_BY_ALBUMS, separate);
    }

    /** The app's private folders of the vault and the recycle bin, made when missing. */
    public static String getVaultPath(Context context) {
        return folder(context, "Mediavlt");
    }

    public static String getRecycleBinPath(Context context) {
        return folder(context, "RecycleBin");
    }

    private static String folder(Context context, String name) {
        File folder = new File(context.getFilesDir(), name);
        folder.mkdirs();
        return folder.getPath();
    }

    /** The store reads its preferences when asked: there is nothing to prepare. */
    public void initialize() {
    }

    /** The search history, the old search screen's too: its queries joined by commas. */
    public List<String> getSearchHistory() {
        List<String> history = new ArrayList<>();
        for (String query : prefs.getString(PrefsManager.PrefKeys.SEARCH_HISTORY_KEY, "").split(",")) {
            if (!query.isEmpty()) {
                history.add(query);
            }
        }
        return history;
    }

    public void setSearchHistory(List<String> history) {
        prefs.setString(PrefsManager.PrefKeys.SEARCH_HISTORY_KEY, TextUtils.join(",", history));
    }
}
