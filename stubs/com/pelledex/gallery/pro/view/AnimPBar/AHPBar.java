package com.pelledex.gallery.pro.view.AnimPBar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for the animated progress-bar widget the app vendored: a horizontal progress bar
 * whose progress moves to each new value with an animation.
 */
public class AHPBar extends ProgressBar {

    public AHPBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    @Override
    public synchronized void setProgress(int progress) {
        setProgress(progress, true);
    }
}
