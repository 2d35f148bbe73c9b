/*
 * A single test that walks the app's screens in order from the launch intent and saves a picture
 * of each. Each pass builds the activity an intent names and waits for background work. It then
 * captures either the whole window or, page by page, the first adapter-backed ViewPager it finds.
 * The next intent is whatever that activity started, and the walk ends when it started none. A
 * shared counter numbers the captures across screens.
 */
package com.pelledex.gallery.pro;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.android.providers.media.MediaProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does and plays the host's part: the device's media database
 * (over the folder given as -Dmedia=DIR) and video decoder, the storage permissions, starting each
 * activity the app asks for, and a PNG of every screen reached (each page of a paged screen) in
 * target/screens/.
 * Run with: mvn -q test -Dtest=Launcher -Dmedia=DIR
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    private final File screens = new File("target/screens");
    private int count;

    @Test
    public void start() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        AppTest.registerVideoDecoder();
        screens.mkdirs();

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            settle();
            ViewPager pager = findPager(activity.getWindow().getDecorView());
            if (pager == null) {
                capture(activity, "");
            } else {
                for (int page = 0; page < pager.getAdapter().getCount(); page++) {
                    // Without a smooth scroll the page switches at once, and settling again lets
                    // its images load before the capture.
                    pager.setCurrentItem(page, false);
                    settle();
                    capture(activity, "-page" + page);

                }
            }
            // Only one started activity is taken from each screen, and the walk stops at the first
            // screen that starts none.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /** The app's background work, then a second for the image loader's threads. */
    private static void settle() throws InterruptedException {
        AppTest.settle();
        // Idling the main looper between sleeps delivers results that other threads post back to
        // it.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static ViewPager findPager(View view) {
        // A pager without an adapter is passed over, so getCount in start always has an adapter to
        // ask. The search is depth-first, so the first pager in child order wins.
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager pager = findPager(((ViewGroup) view).getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }

    private void capture(Activity activity, String suffix) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example, the third capture, page 1 of MainActivity, is saved as
        // 3-MainActivity-page1.png.
        File file = new File(screens, (++count) + "-" + activity.getClass().getSimpleName() + suffix + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file);
    }
}
