package com.pelledex.gallery.pro.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;
import androidx.widget.BottomNavigationView;

import com.pelledex.gallery.pro.R;

import unnamed.FileAction;
import unnamed.TabPagerAdapter;
import unnamed.UpdateCheckActivity;

/**
 * The main screen: the albums, photos and videos grids in a pager, switched by the bottom
 * navigation, with the selection and album toolbars over them and the full-screen viewer on top.
 */
public class MainActivity extends UpdateCheckActivity {

    public ViewPager viewPager;
    public BottomNavigationView bottomNavigation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        setupToolbars();

        viewPager = findViewById(R.id.view_pager);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                bottomNavigation.getMenu().getItem(position).setChecked(true);
            }
        });
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                viewPager.setCurrentItem(item.getOrder());
                return true;
            }
        });
    }

    /** After a copy or a move: the grids read the media again. */
    public void refresh() {
        refreshMedia();
    }

    /** After a delete: the albums grid counts its media again. */
    public void refreshMedia() {
        app.notifyAction(FileAction.DELETE);
    }
}
