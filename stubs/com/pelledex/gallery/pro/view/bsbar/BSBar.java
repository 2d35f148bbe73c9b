package com.pelledex.gallery.pro.view.bsbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Replacement for the bubble seek bar library (not served here): a seek bar whose progress the
 * brightness dialog sets and reads.
 */
public class BSBar extends AppCompatSeekBar {

    public BSBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
