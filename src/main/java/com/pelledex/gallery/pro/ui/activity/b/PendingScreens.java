package com.pelledex.gallery.pro.ui.activity.b;

import unnamed.BaseActivity;

/*
 * PasswordActivity's unlock-and-open mode names the recycle bin and the vault, whose screens
 * (RecycleBinActivity.kt, MediaVaultActivity.java) are not in the build yet (pom.xml
 * build.excludes). These two names stand in for them until they join it; then this file goes.
 * Nothing sends that mode for them yet.
 */
class RecycleBinActivity extends BaseActivity {
}

class MediaVaultActivity extends BaseActivity {
}
