package com.pelledex.gallery.pro.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SLayout extends RelativeLayout {
    public SLayout(Context paramContext) {
        super(paramContext);
    }

    public SLayout(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public SLayout(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    /**
     * RelativeLayout has its four-argument constructor only from API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SLayout(Context paramContext, AttributeSet paramAttributeSet, int paramInt1, int paramInt2) {
        super(paramContext, paramAttributeSet, paramInt1, paramInt2);
    }

    // measures with the width spec for both dimensions to keep the layout square
    protected void onMeasure(int paramInt1, int paramInt2) {
        // Children are measured against the width spec too, so they see the square size rather
        // than the original height.
        super.onMeasure(paramInt1, paramInt1);
    }
}
