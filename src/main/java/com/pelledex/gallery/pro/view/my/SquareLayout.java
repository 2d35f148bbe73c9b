package com.pelledex.gallery.pro.view.my;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The height is measured with the width spec, so the parent's height constraints never apply.
 */
public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Force square dimensions by measuring the height with the width spec
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
