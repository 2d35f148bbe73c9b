package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.pelledex.gallery.pro.R;

/**
 * The newer screens' name for the app's settings store: it reads and writes the same preferences
 * as PrefsManager, under the same keys, so a lock that one generation of screens sets is the lock
 * the other checks.
 */
public class AppConfig {

    private final PrefsManager prefs;

    private AppConfig(Context context) {
        prefs = PrefsManager.getInstance(context);
    }

    public static AppConfig getInstance(Context context) {
        return new AppConfig(context);
    }

    public static AppConfig getConfig(Context context) {
        return getInstance(context);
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
        public static String ALBUM_VIEW = "Vault_Album_View";
        public static String SEPARATE_BY_ALBUMS = "Recycle_Bin_By_Albums";
    }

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
