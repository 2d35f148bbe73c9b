/*
 * Shows the vault as a tabbed pager whose pages depend on the album-view setting, and offers a
 * menu to flip that setting, open security settings, or scan for vault files. onCreate sets up the
 * binding and toolbar and clears the app's locked flag, and onPostCreate then builds the pager
 * from that binding. A scan walks the vault path on a worker thread, passes the files to a
 * VaultFileExporter, then refreshes each page on the UI thread. The scan's callback and
 * setupViewPager share the pagerAdapter field.
 */
package com.pelledex.gallery.pro.ui.activity.b;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.pelledex.gallery.pro.Application;
import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.ui.activity.b.setting.SecurityActivity;
import com.pelledex.gallery.pro.view.ViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AlbumPagerAdapter;
import unnamed.VaultFileExporter;
import unnamed.ActivityRecycleBinBinding;
import unnamed.ActivityUtils;
import unnamed.AppConfig;
import unnamed.ViewUtils;
import unnamed.BaseActivity;
import unnamed.BaseFragment;
import unnamed.FragmentFactory;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

public final class MediaVaultActivity extends BaseActivity {
    /**
     * Created on first lookup; a miss stores whatever findViewById returned, so a repeat lookup of
     * the same id skips the view search.
     */
    private HashMap<Integer, View> viewCache;
    public ActivityRecycleBinBinding binding;
    private AlbumPagerAdapter pagerAdapter;

    /**
     * Static accessor the scan's UI-thread callback uses to read the adapter at the moment it
     * runs.
     */
    public static final AlbumPagerAdapter getPagerAdapter(MediaVaultActivity activity) {
        return activity.pagerAdapter;
    }

    @Override
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(i, findViewById);
        return findViewById;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setupViewPager reads this binding later, so it must be assigned before onPostCreate.
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_recycle_bin);
        ActivityRecycleBinBinding activityRecycleBinBinding = this.binding;
        Toolbar toolbar = activityRecycleBinBinding.toolbarLayout.toolbar;
        String string = getString(R.string.media_vault);
        setupToolbar(toolbar, string);
        Application app = getApp();
        // getApp may return null; the locked flag is cleared only when an Application is present.
        if (app != null) {
            app.setLocked(false);
        }
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // Runs after onCreate, so the binding's viewpager and tablayout already exist.
        setupViewPager();
    }

    private final void setupViewPager() {
        Context context = this;
        FragmentManager fragmentManager = getSupportFragmentManager();
        this.pagerAdapter = new AlbumPagerAdapter(context, fragmentManager);
        // In album view the pager gets two pages, from factory arguments 9 and 10; otherwise it
        // gets one page, from 8, and the tab strip is hidden.
        if (AppConfig.getConfig(this).isAlbumView()) {
            AlbumPagerAdapter albumPagerAdapter = this.pagerAdapter;
            if (albumPagerAdapter != null) {
                albumPagerAdapter.addFragment((BaseFragment) FragmentFactory.Companion.newInstance(9), R.string.media_album_list);
            }
            AlbumPagerAdapter albumPagerAdapter2 = this.pagerAdapter;
            if (albumPagerAdapter2 != null) {
                albumPagerAdapter2.addFragment((BaseFragment) FragmentFactory.Companion.newInstance(10), R.string.only_mmm);
            }
        } else {
            AlbumPagerAdapter albumPagerAdapter3 = this.pagerAdapter;
            if (albumPagerAdapter3 != null) {
                albumPagerAdapter3.addFragment((BaseFragment) FragmentFactory.Companion.newInstance(8), R.string.only_mmm_files);
            }
            // A single page needs no tabs
            ActivityRecycleBinBinding activityRecycleBinBinding = this.binding;
            TabLayout tabLayout = activityRecycleBinBinding.tablayout;
            ViewUtils.hide(tabLayout);
        }
        ActivityRecycleBinBinding activityRecycleBinBinding2 = this.binding;
        ViewPager viewPager = activityRecycleBinBinding2.viewpager;
        viewPager.setOffscreenPageLimit(3);
        ActivityRecycleBinBinding activityRecycleBinBinding3 = this.binding;
        ViewPager viewPager2 = activityRecycleBinBinding3.viewpager;
        viewPager2.setAdapter(this.pagerAdapter);
        ActivityRecycleBinBinding activityRecycleBinBinding4 = this.binding;
        TabLayout tabLayout2 = activityRecycleBinBinding4.tablayout;
        ActivityRecycleBinBinding activityRecycleBinBinding5 = this.binding;
        // Tabs are linked even in single-page mode, where the strip stays hidden.
        tabLayout2.setupWithViewPager(activityRecycleBinBinding5.viewpager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The import item is forced visible whatever the menu resource sets.
        getMenuInflater().inflate(R.menu.b_media_vault, menu);
        if (menu != null) {
            MenuItem findItem = menu.findItem(R.id.import_media);
            if (findItem != null) {
                findItem.setVisible(true);
            }
        }
        // The title names the mode the user would switch to. With album view on, it reads "switch
        // to folder mode", and the reverse when it is off.
        updateVaultMenuTitle(menu != null ? menu.findItem(R.id.switch_mode) : null);
        return super.onCreateOptionsMenu(menu);
    }

    private final void updateVaultMenuTitle(MenuItem menuItem) {
        if (menuItem != null) {
            menuItem.setTitle(getString(AppConfig.getConfig(this).isAlbumView() ? R.string.switch_to_folder_mode : R.string.switch_to_album_mode));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId != R.id.security_setting) {
            if (itemId != R.id.import_media) {
                if (itemId == R.id.switch_mode) {
                    // The stored flag is flipped before the restart because setupViewPager reads
                    // it only while building the pages.
                    AppConfig.getConfig(this).setAlbumView(!AppConfig.getConfig(this).isAlbumView());
                    ActivityUtils.restart(this);
                }
            } else {
                scanVaultFiles();
            }
        } else {
            // The extra "MediaVault" is sent as true to the security screen.
            startActivity(new Intent(this, SecurityActivity.class).putExtra("MediaVault", true));
        }
        // super is called for every item, whether or not one of the branches handled it.
        return super.onOptionsItemSelected(menuItem);
    }

    // Collects the vault files in the background, then refreshes every page on the UI thread
    private final void scanVaultFiles() {
        new Thread(new Runnable() {
            @Override
            public final void run() {
                // The tree walk and the exporter run here, off the UI thread, so a large vault
                // does not block the screen.
                VaultFileExporter exporter = new VaultFileExporter(MediaVaultActivity.this, "Mediavlt");
                ArrayList<File> files = new ArrayList<>();
                MediaVaultActivity activity = MediaVaultActivity.this;
                // The list is filled in place by the recursion and stays empty when the vault path
                // does not exist.
                activity.collectFiles(AppConfig.getVaultPath(activity), files);
                exporter.addFiles(files);
                MediaVaultActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        // The adapter is read when the callback runs, and a null adapter skips the
                        // refresh.
                        AlbumPagerAdapter adapter = MediaVaultActivity.getPagerAdapter(MediaVaultActivity.this);
                        if (adapter != null) {
                            ArrayList<BaseFragment> fragments = adapter.getFragments();
                            if (fragments != null) {
                                for (BaseFragment fragment : fragments) {
                                    fragment.refresh();
                                }
                            }
                        }
                    }
                });
            }
        }).start();
    }

    // Recursively adds every file below the given directory
    public final void collectFiles(String str, ArrayList<File> arrayList) {
        File file = new File(str);
        // A missing path leaves the list unchanged.
        if (file.exists()) {
            File[] listFiles = file.listFiles();
            // listFiles gives null for a non-directory or an unreadable one, and then nothing is
            // added.
            if (listFiles == null) {
                return;
            }
            // For example, a.jpg plus sub/b.jpg adds a.jpg directly and b.jpg through the
            // recursive call. The order follows listFiles and is not sorted.
            for (File file2 : listFiles) {
                if (file2.isFile()) {
                    arrayList.add(file2);
                } else if (file2.isDirectory()) {
                    String absolutePath = file2.getAbsolutePath();
                    collectFiles(absolutePath, arrayList);
                }
            }
        }
    }
}
