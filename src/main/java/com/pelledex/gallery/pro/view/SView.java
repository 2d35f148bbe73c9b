/*
 * A RelativeLayout that measures its children with the real specs, then sets its own height equal
 * to its measured width.
 */
package com.pelledex.gallery.pro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SView extends RelativeLayout {

    public SView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
