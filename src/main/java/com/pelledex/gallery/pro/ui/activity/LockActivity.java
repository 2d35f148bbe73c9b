package com.pelledex.gallery.pro.ui.activity;

import unnamed.BaseActivity;

/**
 * The app-lock screen.
 */
public class LockActivity extends BaseActivity {
}
