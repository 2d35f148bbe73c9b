/*
 * Shows the media of one album in a single-page pager. onCreate reads a MediaAlbum from the
 * launching intent's "data" extra and closes the screen if it is missing or cannot be read. If it
 * is present, onCreate titles the toolbar with the album's name. onPostCreate then builds an
 * AlbumPagerAdapter holding one fragment from FragmentFactory for that album, sets it on the
 * ViewPager and links the TabLayout to the pager. setupViewPager relies on binding and mediaAlbum
 * having been set by onCreate first.
 */
package com.pelledex.gallery.pro.ui.activity.b.album;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.view.ViewPager;

import java.util.HashMap;

import unnamed.ActivityRecycleBinBinding;
import unnamed.AlbumPagerAdapter;
import unnamed.AppLogger;
import unnamed.BaseActivity;
import unnamed.BaseFragment;
import unnamed.FragmentFactory;
import unnamed.MediaAlbum;
import unnamed.ToolbarBinding;
import unnamed.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

public final class AlbumMediaActivity extends BaseActivity {
    public ActivityRecycleBinBinding binding;
    private MediaAlbum mediaAlbum;
    private AlbumPagerAdapter pagerAdapter;
    private boolean isFromIntent = false;
    /**
     * Created on the first findCachedView call; maps view ids to the views found for them.
     */
    private HashMap viewCache;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Activity activity = this;
        ViewDataBinding contentView = DataBindingUtil.setContentView(activity, R.layout.activity_recycle_bin);
        this.binding = (ActivityRecycleBinBinding) contentView;
        // Unparcelling extras can throw, so any failure is logged and the activity finishes before
        // the layout is used.
        try {
            this.mediaAlbum = (MediaAlbum) getIntent().getParcelableExtra("data");
            this.isFromIntent = getIntent().getBooleanExtra("data1", false);
        } catch (Exception e) {
            AppLogger.INSTANCE.logError(e);
            finish();
            return;
        }
        // An absent "data" extra gives null rather than an exception, and it also closes the
        // screen.
        if (this.mediaAlbum == null) {
            finish();
            return;
        }
        // Toolbar setup errors, such as a null album name reaching throwNpe, are logged instead of
        // crashing, which leaves the toolbar untitled.
        try {
            ActivityRecycleBinBinding activityRecycleBinBinding2 = this.binding;
            if (activityRecycleBinBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            ToolbarBinding toolbarBinding = activityRecycleBinBinding2.toolbarLayout;
            // The toolbar layout may be absent from the binding, in which case setupToolbar
            // receives null.
            Toolbar toolbar = toolbarBinding != null ? toolbarBinding.toolbar : null;
            MediaAlbum mediaAlbum = this.mediaAlbum;
            if (mediaAlbum == null) {
                Intrinsics.throwNpe();
            }
            String name = mediaAlbum.getName();
            if (name == null) {
                Intrinsics.throwNpe();
            }
            setupToolbar(toolbar, name);
        } catch (Exception e2) {
            AppLogger.INSTANCE.logError(e2);
        }
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // Runs after onCreate, so binding and mediaAlbum are already set when the pager is built.
        setupViewPager();
    }

    private final void setupViewPager() {
        AlbumMediaActivity albumMediaActivity = this;
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        this.pagerAdapter = new AlbumPagerAdapter(albumMediaActivity, supportFragmentManager);
        AlbumPagerAdapter albumPagerAdapter = this.pagerAdapter;
        if (albumPagerAdapter != null) {
            // The adapter gets exactly one page: the fragment FragmentFactory builds for this
            // album.
            albumPagerAdapter.addFragment((BaseFragment) FragmentFactory.INSTANCE.createFragment(15, this.mediaAlbum), 2131755416);
        }
        ActivityRecycleBinBinding activityRecycleBinBinding = this.binding;
        if (activityRecycleBinBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        TabLayout tabLayout = activityRecycleBinBinding.tablayout;
        ViewUtils.showView(tabLayout);
        ActivityRecycleBinBinding activityRecycleBinBinding2 = this.binding;
        if (activityRecycleBinBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        ViewPager viewPager = activityRecycleBinBinding2.viewpager;
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // while swiping.
        viewPager.setOffscreenPageLimit(3);
        ActivityRecycleBinBinding activityRecycleBinBinding3 = this.binding;
        if (activityRecycleBinBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        ViewPager viewPager2 = activityRecycleBinBinding3.viewpager;
        viewPager2.setAdapter(this.pagerAdapter);
        ActivityRecycleBinBinding activityRecycleBinBinding4 = this.binding;
        if (activityRecycleBinBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        TabLayout tabLayout2 = activityRecycleBinBinding4.tablayout;
        ActivityRecycleBinBinding activityRecycleBinBinding5 = this.binding;
        if (activityRecycleBinBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // Called after setAdapter so that the TabLayout builds its tabs from the adapter's pages.
        tabLayout2.setupWithViewPager(activityRecycleBinBinding5.viewpager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds this screen's menu items, then lets the base class decide whether the menu is
        // shown.
        getMenuInflater().inflate(2131558405, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public View findCachedView(int i) {
        // The map is created lazily on the first lookup. A hit returns the stored view, and a miss
        // calls findViewById and stores the result. A null result is stored too, but it reads back
        // as null, so an id with no view is searched again on each call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        View viewFindViewById = findViewById(i);
        this.viewCache.put(i, viewFindViewById);
        return viewFindViewById;
    }
}
