/*
 * Activity that only sets its content layout from a resource id and provides the cached view
 * lookup used by these screens.
 */
package com.pelledex.gallery.pro.ui.activity.b;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

import unnamed.BaseActivity;

public final class HiddenFolderActivity extends BaseActivity {
    private HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout resource id
        setContentView(2131492896);
    }

    /**
     * A view that is found is cached; an id missing from the layout stores null and is searched
     * again on each call.
     */
    @Override
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
