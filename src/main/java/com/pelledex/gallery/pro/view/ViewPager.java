package com.pelledex.gallery.pro.view;

import android.content.Context;
import android.util.AttributeSet;

/** The pager of the recycle bin, vault and album screens. */
public class ViewPager extends androidx.viewpager.widget.ViewPager {

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
