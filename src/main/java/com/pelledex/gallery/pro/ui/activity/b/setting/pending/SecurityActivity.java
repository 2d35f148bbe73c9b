package com.pelledex.gallery.pro.ui.activity.b.setting;

import unnamed.BaseActivity;

/*
 * The vault's security item starts b/setting/SecurityActivity.java, which is not in the build yet
 * (pom.xml build.excludes). This empty class stands under its name until it joins the build; then
 * this file goes.
 */
public class SecurityActivity extends BaseActivity {
}
