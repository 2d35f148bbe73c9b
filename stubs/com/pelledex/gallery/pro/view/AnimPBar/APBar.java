package com.pelledex.gallery.pro.view.AnimPBar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for the animated progress-bar widget the app vendored: a spinning progress circle.
 */
public class APBar extends ProgressBar {

    public APBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
