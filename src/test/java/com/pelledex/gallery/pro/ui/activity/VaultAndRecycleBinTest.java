/*
 * Robolectric tests of the vault, the recycle bin, one album's media, the hidden-folder screen and
 * the PIN lock in front of the vault and the bin. put() copies classpath files from /media/ into
 * folders, and start() builds each screen and settles. page() reads the names shown on one
 * ViewPager page, and assertPage() polls until they match because the lists load in the
 * background. menu() fires toolbar items. Switching view mode finishes the screen and relaunches
 * it, so restarted() checks the finish and builds the screen from the Intent it started.
 */
package com.pelledex.gallery.pro.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.pelledex.gallery.pro.AppTest;
import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.ui.activity.b.HiddenFolderActivity;
import com.pelledex.gallery.pro.ui.activity.b.MediaVaultActivity;
import com.pelledex.gallery.pro.ui.activity.b.PasswordActivity;
import com.pelledex.gallery.pro.ui.activity.b.RecycleBinActivity;
import com.pelledex.gallery.pro.ui.activity.b.album.AlbumMediaActivity;
import com.pelledex.gallery.pro.ui.activity.b.setting.SecurityActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumPagerAdapter;
import unnamed.AppConfig;
import unnamed.BucketAdapter;
import unnamed.MediaAlbum;
import unnamed.PickerBucket;
import unnamed.PickerItem;
import unnamed.RecycleBinStore;

/**
 * The vault, the recycle bin, one album's media and the hidden-folder screen, each started by its
 * Intent, and the lock screen that opens the vault and the bin.
 */
public class VaultAndRecycleBinTest extends AppTest {

    /** Copies a file of the test data into a folder. */
    private static File put(File folder, String name) throws Exception {
        // mkdirs creates missing parent folders; Files.copy without REPLACE_EXISTING throws if the
        // file already exists, so each name is put only once per folder.
        folder.mkdirs();
        File file = new File(folder, name);
        try (InputStream in = AppTest.class.getResourceAsStream("/media/" + name)) {
            Files.copy(in, file.toPath());
        }
        return file;
    }

    /** What a page lists: file names, or album names with their counts. */
    private static List<String> page(ViewGroup pager, int index) {
        // The casts expect a ViewPager with an AlbumPagerAdapter whose page views are
        // RecyclerViews with a BucketAdapter; any other layout throws ClassCastException.
        AlbumPagerAdapter pages = (AlbumPagerAdapter) ((androidx.viewpager.widget.ViewPager) pager).getAdapter();
        BucketAdapter items = (BucketAdapter) ((RecyclerView) pages.getItem(index).getView()).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < items.getItemCount(); i++) {
            PickerItem item = items.getItem(i);
            // A bucket is shown as its name plus its count, for example the album Holiday with two
            // files becomes "Holiday 2"; a plain item is shown by its name alone.
            names.add(item instanceof PickerBucket ? item.name + " " + ((PickerBucket) item).count : item.name);
        }
        return names;
    }

    /** Waits for the page to list these (its list loads in the background), then checks it. */
    private static void assertPage(ViewGroup pager, int index, String... names) {
        List<String> expected = List.of(names);
        // Runs settle() up to 100 times, stopping as soon as the page matches; the comparison
        // checks order, and a call with no names expects an empty page.
        for (int i = 0; i < 100 && !page(pager, index).equals(expected); i++) {
            settle();
        }
        // Run once more after the loop, so a page that never matched fails with both lists shown.
        assertEquals(expected, page(pager, index));
    }

    private static void menu(Activity screen, int item) {
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(item, 0);
    }

    private static String menuTitle(Activity screen, int item) {
        return ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(item).getTitle().toString();
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() brings the screen to resumed, and settle() gives its first background load time
        // to run.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** The screen that a restart started again. */
    private <T extends Activity> T restarted(Activity screen, Class<T> type) {
        // A mode switch must finish this screen; its next started Intent is the relaunch, which
        // start() then builds.
        assertTrue(screen.isFinishing());
        return start(type, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void vaultImportsItsFolderAndListsItByFileOrByAlbum() throws Exception {
        File vault = new File(AppConfig.getVaultPath(app));
        put(new File(vault, "Holiday"), "blue.jpg");
        put(new File(vault, "Family"), "pink.png");
        MediaVaultActivity screen = start(MediaVaultActivity.class, new Intent(app, MediaVaultActivity.class));
        // In file mode the tab bar is hidden because there is a single page.
        assertEquals(View.GONE, screen.binding.tablayout.getVisibility());

        // Import takes in the files of the vault's folder.
        menu(screen, R.id.import_media);
        // Import makes both files appear on the one page, pink.png listed before blue.jpg.
        assertPage(screen.binding.viewpager, 0, "pink.png", "blue.jpg");

        // The security item opens the vault's security settings.
        menu(screen, R.id.security_setting);
        Intent security = shadowOf(screen).getNextStartedActivity();
        assertEquals(SecurityActivity.class.getName(), security.getComponent().getClassName());
        // The extra "MediaVault" set to true marks this security screen as the vault's.
        assertTrue(security.getBooleanExtra("MediaVault", false));

        // The mode item switches to albums, and a file put in the folder later is imported too.
        assertEquals(screen.getString(R.string.switch_to_album_mode), menuTitle(screen, R.id.switch_mode));
        menu(screen, R.id.switch_mode);
        MediaVaultActivity albums = restarted(screen, MediaVaultActivity.class);
        assertEquals(screen.getString(R.string.switch_to_folder_mode), menuTitle(albums, R.id.switch_mode));
        // Album mode has two tabs: the albums at index 0 and every file at index 1.
        assertEquals(2, albums.binding.tablayout.getTabCount());
        assertPage(albums.binding.viewpager, 0, "Family 1", "Holiday 1");
        // red.png is added after the first import, so Holiday only rises to 2 after a second
        // import.
        put(new File(vault, "Holiday"), "red.png");
        menu(albums, R.id.import_media);
        assertPage(albums.binding.viewpager, 0, "Family 1", "Holiday 2");
        assertPage(albums.binding.viewpager, 1, "pink.png", "blue.jpg", "red.png");
    }

    @Test
    public void recycleBinListsRebuildsAndEmpties() throws Exception {
        File bin = new File(AppConfig.getRecycleBinPath(app));
        File blue = put(new File(bin, "Camera"), "blue.jpg");
        // The store records blue.jpg only; red.png is added later by hand and shows up only after
        // the rebuild item runs.
        new RecycleBinStore(app, "RecycleBin").update(List.of(blue));
        RecycleBinActivity screen = start(RecycleBinActivity.class, new Intent(app, RecycleBinActivity.class));
        assertPage(screen.binding.viewpager, 0, "blue.jpg");

        // The rebuild finds a file put in the folder by hand.
        File red = put(new File(bin, "Screenshots"), "red.png");
        menu(screen, R.id.deleteRecycleStore);
        assertPage(screen.binding.viewpager, 0, "blue.jpg", "red.png");

        // By albums: an albums tab and an all-media tab.
        assertEquals(screen.getString(R.string.separate_recycle_bin_by_albums), menuTitle(screen, R.id.toggleViewMode));
        menu(screen, R.id.toggleViewMode);
        RecycleBinActivity albums = restarted(screen, RecycleBinActivity.class);
        assertEquals(screen.getString(R.string.show_all_media), menuTitle(albums, R.id.toggleViewMode));
        assertEquals(2, albums.binding.tablayout.getTabCount());
        assertPage(albums.binding.viewpager, 0, "Camera 1", "Screenshots 1");
        assertPage(albums.binding.viewpager, 1, "blue.jpg", "red.png");

        // Emptying asks first, then deletes the files and clears both lists.
        menu(albums, R.id.empty_recycle_bin);
        // Emptying first shows a confirmation; only its positive button deletes.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // With no names, assertPage waits until the page is empty.
        assertPage(albums.binding.viewpager, 1);
        assertPage(albums.binding.viewpager, 0);
        assertFalse(blue.exists());
        assertFalse(red.exists());
    }

    @Test
    public void emptyingAnEmptyBinSaysSo() {
        RecycleBinActivity screen = start(RecycleBinActivity.class, new Intent(app, RecycleBinActivity.class));
        menu(screen, R.id.empty_recycle_bin);
        // On an empty bin, emptying shows this toast and no confirmation dialog.
        assertEquals("Recycle Bin was already empty", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void albumScreenListsThatAlbumsMedia() throws Exception {
        putMedia("DCIM/Camera", "blue.jpg");
        putMedia("DCIM/Camera", "clip.mp4");
        putMedia("Pictures", "red.png");
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        // The "data" extra names the Camera folder, so red.png in Pictures must not be listed.
        Intent intent = new Intent(app, AlbumMediaActivity.class)
                .putExtra("data", new MediaAlbum("Camera", camera.getPath(), null, 0));
        AlbumMediaActivity screen = start(AlbumMediaActivity.class, intent);
        assertEquals("Camera", ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString());
        // The album screen has one tab, titled with the media string.
        assertEquals(screen.getString(R.string.media), screen.binding.tablayout.getTabAt(0).getText().toString());
        assertPage(screen.binding.viewpager, 0, "blue.jpg", "clip.mp4");
    }

    @Test
    public void hiddenFolderShowsItsLayout() {
        HiddenFolderActivity screen = start(HiddenFolderActivity.class, new Intent(app, HiddenFolderActivity.class));
        assertFalse(screen.isFinishing());
        // The content view holds exactly one child, the screen's inflated layout.
        assertEquals(1, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void theRightPasswordOpensTheVaultAndTheBin() {
        AppConfig config = AppConfig.getInstance(app);
        // The vault and the app get separate PINs, both with protection type 1, so the test can
        // tell which PIN each lock accepts.
        config.setVaultProtectionType(1);
        config.setVaultPassword("1470");
        config.setProtectionType(1);
        config.setPassword("2580");
        Intent vault = new Intent(app, PasswordActivity.class).putExtra("type", 4).putExtra("atype", 3).putExtra("ptype", 1);
        PasswordActivity lock = start(PasswordActivity.class, vault);
        AppLockTest.typePin(lock, "2580");
        // At the vault's lock the app PIN starts nothing; only the vault PIN opens
        // MediaVaultActivity.
        assertNull(shadowOf(lock).getNextStartedActivity());
        AppLockTest.typePin(lock, "1470");
        assertEquals(MediaVaultActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());

        // This Intent differs from the vault's only by "atype" 2 instead of 3, and here the app
        // PIN is enough to open the bin.
        Intent bin = new Intent(app, PasswordActivity.class).putExtra("type", 4).putExtra("atype", 2).putExtra("ptype", 1);
        lock = start(PasswordActivity.class, bin);
        AppLockTest.typePin(lock, "2580");
        assertEquals(RecycleBinActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
    }
}
