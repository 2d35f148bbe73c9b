/*
 * A RelativeLayout that passes its width spec for both axes when measuring, so it and its children
 * are laid out in a square sized by the width constraints.
 */
package com.pelledex.gallery.pro.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SLayout extends RelativeLayout {
    public SLayout(Context context) {
        super(context);
    }

    public SLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * TargetApi only silences lint; the four-argument superclass constructor exists from API 21,
     * so it must not be called on older versions.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // measures with the width spec for both dimensions to keep the layout square
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
