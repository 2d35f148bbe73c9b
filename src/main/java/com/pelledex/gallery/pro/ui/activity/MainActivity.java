package com.pelledex.gallery.pro.ui.activity;

import androidx.viewpager.widget.ViewPager;
import androidx.widget.BottomNavigationView;

import unnamed.BaseActivity;

/**
 * The main screen.
 */
public class MainActivity extends BaseActivity {

    public ViewPager viewPager;
    public BottomNavigationView bottomNavigation;

    public void refresh() {
    }
}
