/*
 * Runs the image browser against an HttpServer on this machine. The page URL comes in through the
 * SEARCH_URL extra. Each test stands in for a long-press on an image by setting the WebView's
 * hit-test result and opening its context menu. Downloads and shares finish off the main thread,
 * so the tests alternate idling the main looper and sleeping until a file appears in the public
 * Downloads folder or a toast shows. Stopping the server makes a network fetch fail. data: URLs
 * show that inline images are saved without the network.
 */
package com.pelledex.gallery.pro.ui.activity.b;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import com.pelledex.gallery.pro.AppTest;
import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.ui.activity.b.browser.BrowseActivity;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;

import javax.imageio.ImageIO;

/**
 * The image browser, started by its Intent with SEARCH_URL. Robolectric's WebView loads nothing,
 * so the page and the long-pressed image are URLs of a small HTTP server on this machine.
 */
public class BrowseActivityTest extends AppTest {

    /**
     * Started before each test by serve() and stopped after it; a test may stop it early and call
     * serve() again.
     */
    private HttpServer server;
    private byte[] photo;
    /**
     * Scheme, host and the port the system picked, so every URL the tests build reaches the
     * current server.
     */
    private String base;

    @Before
    public void serve() throws Exception {
        try (InputStream in = AppTest.class.getResourceAsStream("/media/blue.jpg")) {
            photo = in.readAllBytes();
        }
        // Port 0 asks the system for any free port; the real one is read back into base once the
        // server has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Answers every request it receives with the JPEG read above, whatever the query, and
        // sends its exact length as Content-Length.
        HttpHandler image = exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            exchange.sendResponseHeaders(200, photo.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(photo);
            }
        };
        server.createContext("/photo.jpg", image);
        // A path with no extension, for the test that expects the file to be saved as picture.jpg;
        // HttpServer matches contexts by path, so /picture?size=large still reaches this handler.
        server.createContext("/picture", image);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private BrowseActivity start() {
        Intent intent = new Intent(app, BrowseActivity.class).putExtra("SEARCH_URL", base + "/search?q=blue");
        return Robolectric.buildActivity(BrowseActivity.class, intent).setup().get();
    }

    /** Long-presses an image of the page and picks an action of its menu. */
    private static void onImage(BrowseActivity browser, String url, int action) {
        WebView web = browser.binding.webView;
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, url));
        // A long-press ends here; Robolectric's WebView has no engine that would get there.
        browser.openContextMenu(web);
        // The context menu is an AlertDialog with a list. Every item whose text equals the
        // action's string is clicked. If none matches, nothing happens and the checks that follow
        // fail.
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence title = browser.getText(action);
        for (int i = 0; i < menu.getListView().getAdapter().getCount(); i++) {
            if (title.equals(menu.getListView().getAdapter().getItem(i).toString())) {
                shadowOf(menu).clickOnItem(i);
            }
        }
    }

    /** Runs the main thread until the folder holds the file, then a second more. */
    private static void waitFor(File folder, String name) throws InterruptedException {
        // folder.list() gives null for a missing folder, which Arrays.toString turns into the text
        // null, so the loop keeps waiting. The name is matched as a substring, so ".jpg" waits for
        // any JPEG. The wait is at most 100 rounds of 100 ms looper time plus a 50 ms sleep, which
        // is 10 s of looper time and about 5 s of real time.
        for (int i = 0; i < 100 && !Arrays.toString(folder.list()).contains(name); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // These extra rounds let work posted after the write, such as the toast or the share
        // Intent, reach the main thread.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static File downloads() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    @Test
    public void downloadsAndSharesTheServedImage() throws Exception {
        BrowseActivity browser = start();
        assertEquals(base + "/search?q=blue", shadowOf(browser.binding.webView).getLastLoadedUrl());
        shadowOf(browser).clickMenuItem(R.id.action_copy_url);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(base + "/search?q=blue", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        onImage(browser, base + "/photo.jpg", R.string.download_image);
        File saved = new File(downloads(), "photo.jpg");
        waitFor(saved.getParentFile(), saved.getName());
        assertArrayEquals(photo, Files.readAllBytes(saved.toPath()));
        assertEquals("Download Successfully", ShadowToast.getTextOfLatestToast());

        // Deleting the saved copy makes the next waitFor wait for the share's own download rather
        // than return at once.
        saved.delete();
        onImage(browser, base + "/photo.jpg", R.string.share_image);
        waitFor(saved.getParentFile(), saved.getName());
        // The share goes out wrapped in a chooser; the ACTION_SEND Intent is its EXTRA_INTENT.
        Intent chooser = shadowOf(browser).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream Uri is opened through the content resolver, and its bytes must equal the
        // served file.
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(photo, in.readAllBytes());
        }
    }

    @Test
    public void namesAnImageWithoutExtensionAsJpeg() throws Exception {
        BrowseActivity browser = start();
        onImage(browser, base + "/picture?size=large", R.string.download_image);
        waitFor(downloads(), "picture");
        assertArrayEquals(photo, Files.readAllBytes(new File(downloads(), "picture.jpg").toPath()));
    }

    @Test
    public void aFailedShareTellsSoAndTheNextDownloadOnlySaves() throws Exception {
        BrowseActivity browser = start();
        server.stop(0);
        onImage(browser, base + "/photo.jpg", R.string.share_image);
        // Waits for any toast, at most 100 rounds, because a failed fetch leaves no file to wait
        // for.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals("Downloading Fail!!", ShadowToast.getTextOfLatestToast());

        // Starts a new server on a new port; serve() also resets base, so the URL below reaches
        // it.
        serve();
        onImage(browser, base + "/photo.jpg", R.string.download_image);
        waitFor(downloads(), "photo.jpg");
        assertEquals("Download Successfully", ShadowToast.getTextOfLatestToast());
        // The failed share leaves nothing pending, so this download only saves and starts no
        // share.
        assertNull(shadowOf(browser).getNextStartedActivity());
    }

    @Test
    public void savesADataImageWithoutTheNetwork() throws Exception {
        byte[] png;
        try (InputStream in = AppTest.class.getResourceAsStream("/media/red.png")) {
            png = in.readAllBytes();
        }
        server.stop(0);
        BrowseActivity browser = start();
        File folder = downloads();
        onImage(browser, "data:image/png;base64," + Base64.getEncoder().encodeToString(png), R.string.download_image);
        waitFor(folder, ".jpg");
        File[] saved = folder.listFiles();
        // Expects the Downloads folder to hold only this one file.
        assertEquals(1, saved.length);
        // Re-encoded as a JPEG, under a name of its own rather than the tail of the data.
        assertTrue(saved[0].getName(), saved[0].getName().matches("\\d+\\.jpg"));
        assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));
    }

    @Test
    public void aDataImageTooWideForJpegIsAFailure() throws Exception {
        // A panorama strip 70,000 pixels wide: JPEG holds at most 65,500.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(70_000, 1, BufferedImage.TYPE_INT_RGB), "png", png);
        server.stop(0);
        BrowseActivity browser = start();
        onImage(browser, "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray()), R.string.download_image);
        // The file never appears, so waitFor runs all 100 rounds before the toast is read.
        waitFor(downloads(), ".jpg");
        assertEquals("Downloading Fail!!", ShadowToast.getTextOfLatestToast());
    }
}
