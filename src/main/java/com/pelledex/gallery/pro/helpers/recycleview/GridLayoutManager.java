/*
 * Grid layout manager for RecyclerView that stops any exception thrown during a layout pass from
 * propagating: it reports the exception and returns, leaving that pass unfinished.
 */
package com.pelledex.gallery.pro.helpers.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.AppLogger;

public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {
    public GridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public GridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            // The exception goes to AppLogger with a false flag and is also written to logcat;
            // nothing is rethrown.
            AppLogger.INSTANCE.logException(e, false);
            Log.e("probe", "meet a IOOBE in RecyclerView");
        }
    }
}
