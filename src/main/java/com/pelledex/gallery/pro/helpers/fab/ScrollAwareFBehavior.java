/*
 * CoordinatorLayout behavior that hides a floating action button while content scrolls forward and
 * shows it again on a backward scroll, judged by the vertical distance the scrolling child
 * consumed.
 */
package com.pelledex.gallery.pro.helpers.fab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ScrollAwareFBehavior extends CoordinatorLayout.Behavior<FloatingActionButton> {
    /**
     * CoordinatorLayout builds behaviors named in layout XML through this (Context, AttributeSet)
     * constructor; both arguments go unused.
     */
    public ScrollAwareFBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean onStartNestedScroll(
            CoordinatorLayout coordinatorLayout,
            FloatingActionButton child,
            View directTargetChild,
            View target,
            int axes
    ) {
        // Accepting every nested scroll on any axis is what makes onNestedScroll below get called.
        return true;
    }

    @Override
    public void onNestedScroll(
            CoordinatorLayout coordinatorLayout,
            FloatingActionButton fab,
            View target,
            int dxConsumed,
            int dyConsumed,
            int dxUnconsumed,
            int dyUnconsumed
    ) {
        super.onNestedScroll(
                coordinatorLayout,
                fab,
                target,
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed
        );
        // Zero consumed distance changes nothing, and the visibility checks stop repeated scroll
        // events from calling hide or show again.
        if (dyConsumed > 0 && fab.getVisibility() == View.VISIBLE) {
            fab.hide();
        } else if (dyConsumed < 0 && fab.getVisibility() != View.VISIBLE) {
            fab.show();
        }
    }
}
