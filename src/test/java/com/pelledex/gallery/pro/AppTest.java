package com.pelledex.gallery.pro;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import android.os.Environment;
import android.os.Looper;

import com.android.providers.media.MediaProvider;
import com.pelledex.gallery.pro.ui.activity.MainActivity;
import com.pelledex.gallery.pro.ui.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.ThreadPoolExecutor;

import unnamed.PrefsManager;
import unnamed.TaskRunner;

/**
 * Base of the app's tests: the device's media database (the stand-in provider over external
 * storage), files put there from the test data, and waiting for the app's background work.
 * Robolectric makes a new Application for each test, while PrefsManager keeps the first one's
 * preferences for the life of the process; it is cleared after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected final Application app = (Application) RuntimeEnvironment.getApplication();

    @Before
    public void registerMediaProvider() {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    @After
    public void clearPrefsManager() throws Exception {
        Field instance = PrefsManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Copies a file of the test data into a folder of external storage. */
    protected File putMedia(String folder, String name) throws Exception {
        return putMedia(folder, name, name);
    }

    /** The files a test puts are a few seconds apart, in the order it puts them. */
    private long lastModified = System.currentTimeMillis() - 60_000;

    /** Copies a file of the test data into a folder of external storage, under another name. */
    protected File putMedia(String folder, String name, String as) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, as);
        try (InputStream in = AppTest.class.getResourceAsStream("/media/" + name)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        lastModified += 2000;
        file.setLastModified(lastModified);
        return file;
    }

    /**
     * The device's H.264 decoder, which Robolectric lacks: its pass-through codec stands in.
     */
    public static void registerVideoDecoder() {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder()
                .setName("host.avc.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(format)
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible})
                        .build())
                .build());
        ShadowMediaCodec.addDecoder("host.avc.decoder",
                new ShadowMediaCodec.CodecConfig(100_000, 100_000, (in, out) -> out.put(in)));
    }

    /** Starts the app as the launcher does, with storage granted, and returns the main screen. */
    protected MainActivity startMain() {
        shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        return main;
    }

    /** Runs the main thread until the app's background tasks are done and nothing is pending. */
    public static void settle() {
        ThreadPoolExecutor executor = executor();
        int quiet = 0;
        for (int i = 0; i < 500 && quiet < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = executor.getActiveCount() > 0 || !executor.getQueue().isEmpty();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The pool that runs the app's background tasks. */
    protected static ThreadPoolExecutor executor() {
        try {
            Field field = TaskRunner.class.getDeclaredField("EXECUTOR");
            field.setAccessible(true);
            return (ThreadPoolExecutor) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
