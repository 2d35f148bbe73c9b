/*
 * Shows a photo grid for one map location. onCreate reads the "Lat" and "Long" long extras, which
 * are 0 when absent, and passes them to a PhotoGridFragment built with newInstance(5) before that
 * fragment is committed into the container. It then loads a banner ad unless the app is ad free. A
 * back press asks the fragment's canGoBack before the activity finishes.
 */
package com.pelledex.gallery.pro.ui.activity;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import android.view.Menu;
import android.widget.RelativeLayout;

import com.pelledex.gallery.pro.R;

import unnamed.MenuToolbarActivity;
import unnamed.PhotoGridFragment;

public class MapImageActivity extends MenuToolbarActivity {
    PhotoGridFragment mapFragment;

    /**
     * Each call sets the title and installs the toolbar as the action bar again, turning on the up
     * arrow when an action bar results.
     */
    public void setToolbarTitle(String title) {
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back handling, including popping the fragment back
        // stack, never runs. The activity finishes only when there is no fragment or canGoBack
        // returns true; otherwise the press does nothing here.
        if ((mapFragment==null)||mapFragment.canGoBack())
            finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_search);
        setToolbarTitle(getString(R.string.app_name));
        setupToolbars();
        mapFragment = PhotoGridFragment.newInstance(5);
        // The location is set on the fragment before the transaction below commits it.
        long latitude = getIntent().getLongExtra("Lat",0);
        long longitude = getIntent().getLongExtra("Long",0);
        mapFragment.setLocation(latitude,longitude);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, mapFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();

        if (!app.isAdFree()) {
            app.ads.loadBanner((RelativeLayout) findViewById(R.id.adview), null);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
