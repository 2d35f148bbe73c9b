/*
 * Hosts the map screen with a toolbar whose up arrow is enabled, and builds the map menu with the
 * saved map style checked.
 */
package com.pelledex.gallery.pro.ui.activity;

import android.os.Bundle;
import android.view.Menu;

import com.pelledex.gallery.pro.R;

import unnamed.ObjectListActivity;
import unnamed.PrefsManager;

public class MapsActivity extends ObjectListActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);
        setSupportActionBar(findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_map, menu);
        // The map style preference stores a menu item id, so it is looked up directly; with
        // nothing saved, the standard style item is checked.
        menu.findItem(app.prefs.getInt(PrefsManager.PrefKeys.MAP_STYLE_KEY, R.id.action_map_style_standard)).setChecked(true);
        return true;
    }
}
