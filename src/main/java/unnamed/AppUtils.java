/*
 * Static helpers for the gallery screens. They map stored setting indexes to slideshow delays and
 * page-transition effects, find or add a MediaStore image row for a file, and launch store, mail
 * and developer-page intents. They also adjust the window's brightness and its status and
 * navigation bars. The window helpers read switches from the app's PrefsManager through
 * BaseActivity.app.prefs, so parts of them act only when those preferences are set.
 * applySystemBrightness feeds setWindowBrightness, which holds the HIGH_BRIGHTNESS check for both.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.BaseColumns;
import android.provider.MediaStore.Images;
import android.provider.Settings;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.WindowManager;
import android.widget.Toast;

import com.pelledex.gallery.pro.R;

import java.io.File;
import java.util.Random;

import unnamed.PrefsManager.PrefKeys;

public class AppUtils {

    /**
     * Maps a slideshow-timeout index to milliseconds, for example 5 to 30000 (30 s) and 8 to
     * 300000 (5 min). Negative or unknown indexes fall back to 3000, the same as index 0.
     */
    public static int getSlideshowTimeout(int value) {
        switch (value) {
            case 0:
                return 3000;
            case 1:
                return 5000;
            case 2:
                return 10000;
            case 3:
                return 15000;
            case 4:
                return 20000;
            case 5:
                return 30000;
            case 6:
                return 60000;
            case 7:
                return 120000;
            case 8:
                return 300000;
            default:
                return 3000;
        }
    }

    /**
     * Returns the content URI of the MediaStore image whose DATA column equals the file's absolute
     * path. When no row matches but the file exists, it inserts a row holding only that path and
     * returns the insert result. It returns null for a missing file that has no row.
     */
    public static Uri findMediaUri(Context context, File savedFile) {
        String filePath = savedFile.getAbsolutePath();
        String[] projection = new String[]{BaseColumns._ID};

        Cursor returnCursor =
                context.getContentResolver().query(Images.Media.EXTERNAL_CONTENT_URI, projection,
                        Images.Media.DATA + "=? ", new String[]{filePath}, null);
        if (returnCursor != null && returnCursor.moveToFirst()) {
            // A found id of 42 yields EXTERNAL_CONTENT_URI followed by "/42". The cursor is closed
            // before returning, both on this path and on the fallthrough path.
            int id = returnCursor.getInt(returnCursor.getColumnIndex(BaseColumns._ID));
            returnCursor.close();
            return Uri.withAppendedPath(Images.Media.EXTERNAL_CONTENT_URI, id + "");
        }
        if (returnCursor != null) {
            returnCursor.close();
        }
        if (savedFile.exists()) {
            ContentValues values = new ContentValues();
            values.put(Images.Media.DATA, filePath);
            return context.getContentResolver().insert(Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return null;
    }

    /**
     * Chooses the ViewPager transition for a stored setting. Values 1 to 25 map to the matching
     * transformer, where 13 is a ViewIdPageTransformer on the full-image view with mode 2 and
     * factor 0.5. Any value outside 0 to 25 gets the same setup as 13, and 0 picks one at random.
     */
    public static ViewPager.PageTransformer createPageTransformer(Context context,
                                                                  int transformerId) {

        ViewPager.PageTransformer transformer;
        switch (transformerId) {
            // nextInt(16) + 1 spans 1 to 16, so the recursive call always lands on a concrete case
            // and never comes back here. Values 17 to 25 are never picked at random.
            case 0:
                // Random pick among transformers 1..16
                return createPageTransformer(context, new Random().nextInt(16) + 1);
            case 1:
                transformer = new PageTransformer01();
                break;
            case 2:
                transformer = new PageTransformer02();
                break;
            case 3:
                transformer = new PageTransformer03();
                break;
            case 4:
                transformer = new PageTransformer04();
                break;
            case 5:
                transformer = new PageTransformer05(context);
                break;
            case 6:
                transformer = new PageTransformer06();
                break;
            case 7:
                transformer = new PageTransformer07();
                break;
            case 8:
                transformer = new PageTransformer08();
                break;
            case 9:
                transformer = new PageTransformer09();
                break;
            case 10:
                transformer = new PageTransformer10();
                break;
            case 11:
                transformer = new PageTransformer11();
                break;
            case 12:
                transformer = new PageTransformer12();
                break;
            case 13:
                ViewIdPageTransformer viewIdPageTransformer =
                        new ViewIdPageTransformer(R.id.photo_full_image);
                viewIdPageTransformer.setMode(2);
                viewIdPageTransformer.setFactor(0.5f);
                transformer = viewIdPageTransformer;
                break;
            case 14:
                transformer = new PageTransformer14();
                break;
            case 15:
                transformer = new PageTransformer15();
                break;
            case 16:
                transformer = new PageTransformer16();
                break;
            case 17:
                transformer = new PageTransformer17();
                break;
            case 18:
                transformer = new PageTransformer18();
                break;
            case 19:
                transformer = new PageTransformer19();
                break;
            case 20:
                transformer = new PageTransformer20();
                break;
            case 21:
                transformer = new PageTransformer21();
                break;
            case 22:
                transformer = new PageTransformer22();
                break;
            case 23:
                transformer = new PageTransformer23();
                break;
            case 24:
                transformer = new PageTransformer24();
                break;
            case 25:
                transformer = new PageTransformer25();
                break;
            default:
                ViewIdPageTransformer defaultPageTransformer =
                        new ViewIdPageTransformer(R.id.photo_full_image);
                defaultPageTransformer.setMode(2);
                defaultPageTransformer.setFactor(0.5f);
                transformer = defaultPageTransformer;
        }

        return transformer;
    }

    /**
     * Opens this app's store listing through a market: URI. If no app handles that scheme, it
     * retries with the web URL, and a failure there is only printed.
     */
    public static void openPlayStore(BaseActivity context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());

        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, the listing opens as its own document in a new task and is not
            // kept in the back stack once left.
            goToMarket.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                            | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "http://play.google.com/store/apps/details?id=" + context.getPackageName())));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /** The theme picker, storing the theme chosen, as the older settings screen shows it. */
    public static void showThemeSelector(final BaseActivity activity) {
        // The listener only stores the chosen theme int under THEME_KEY with a synchronous commit.
        // Nothing in this method applies the theme to the current screen.
        new ThemePickerDialog(activity, R.style.MaterialDialogSheet, new ThemePickerDialog.ThemeSelectListener() {
            @Override
            public void onThemeSelected(int theme) {
                activity.app.prefs.setInt(PrefKeys.THEME_KEY, theme);
            }
        }).show();
    }

    /**
     * Sets the window's screenBrightness only while the HIGH_BRIGHTNESS preference is true, which
     * it is not when unset. The attributes must be written back with setAttributes for the change
     * to reach the window.
     */
    public static void setWindowBrightness(BaseActivity context, float brightness) {
        if (context.app.prefs.getBoolean(PrefKeys.HIGH_BRIGHTNESS_KEY, false)) {
            WindowManager.LayoutParams lp = context.getWindow().getAttributes();
            lp.screenBrightness = brightness;
            context.getWindow().setAttributes(lp);
        }
    }

    public static void sendFeedbackEmail(BaseActivity activity, String mailto) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SENDTO);
        // Uri.encode percent-escapes the subject, so its space becomes %20 inside the mailto URI.
        // ACTION_SENDTO with a mailto: URI targets mail apps, and any launch failure shows a toast
        // instead.
        intent.setData(Uri.parse("mailto:" + mailto + "?subject="
                + Uri.encode("Gallery Pro")));
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, activity.getString(R.string.send_mail_error), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Turning it on adds a translucent status bar and, if the NAVIGATION_BAR preference is set,
     * makes the navigation bar black. Turning it off clears the translucency and, with that
     * preference, sets the bar to the theme's colorPrimary. Each step needs Lollipop or later, a
     * null window is skipped, and any exception is printed rather than thrown.
     */
    public static void setImmersiveMode(BaseActivity context, boolean on) {
        try {
            if (on) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (context.getWindow() != null) {
                        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (context.app.prefs.getBoolean(PrefKeys.NAVIGATION_BAR_KEY, false)
                            && context.getWindow() != null) {
                        context.getWindow().setNavigationBarColor(ContextCompat.getColor(context, R.color.black));
                    }
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (context.getWindow() != null) {
                        context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (context.app.prefs.getBoolean(PrefKeys.NAVIGATION_BAR_KEY, false)) {
                        // Resolves colorPrimary into the TypedValue shared through the app. Its data
                        // field then holds the color int used below.
                        context.resolveThemeAttr(context.app.typedValue, R.attr.colorPrimary);
                        if (context.getWindow() != null) {
                            context.getWindow().setNavigationBarColor(context.app.typedValue.data);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true as soon as a file named su exists in any of the eight listed directories. Each
     * entry ends in a slash, so "/system/xbin/" becomes "/system/xbin/su".
     */
    public static boolean isRooted() {
        String[] paths = {"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/",
                "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"};
        for (String path : paths) {
            if (new File(path + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same market-then-web fallback as openPlayStore, but for a developer page and
     * without extra intent flags.
     */
    public static void openDeveloperPage(BaseActivity context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://dev?id=YOUR_DEVELOPER_ID")));
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Reads the system brightness setting as an int and passes it to setWindowBrightness, which
     * applies it only under the HIGH_BRIGHTNESS preference. A reading of exactly 1 is replaced by
     * 255 first. A missing setting throws SettingNotFoundException, which the catch prints.
     */
    public static void applySystemBrightness(BaseActivity activity) {
        try {
            float brightness =
                    Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            if (brightness == 1) {
                brightness = 255f;
            }
            setWindowBrightness(activity, brightness);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
