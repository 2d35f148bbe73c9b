package com.pelledex.gallery.pro.ui.activity;

import unnamed.MenuToolbarActivity;

/**
 * The colour filter: grids of mediaType 6 over the media whose colours match a picked colour.
 */
public class ColorActivity extends MenuToolbarActivity {
}
