package com.pelledex.gallery.pro.view.vp.v;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the video-frame widget the app vendored: a frame that keeps the video's aspect
 * ratio. Resize modes: 0 fits inside, 1 keeps the width, 2 keeps the height, 3 fills.
 */
public class MWView extends FrameLayout {

    private float aspectRatio;
    private int resizeMode;

    public MWView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
        requestLayout();
    }

    /** 1 portrait, 2 landscape: the frame is measured again for the new screen shape. */
    public void setOrientaion(int orientation) {
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (aspectRatio <= 0 || resizeMode == 3 || width == 0 || height == 0) {
            return;
        }
        boolean wider = aspectRatio > (float) width / height;
        if (resizeMode == 1 || (resizeMode == 0 && wider)) {
            height = (int) (width / aspectRatio);
        } else {
            width = (int) (height * aspectRatio);
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
