/*
 * Draws pinLength circles spaced evenly across its width, filling the first filled ones.
 */
package com.pelledex.gallery.pro.lib.lockview.pinlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the PIN-lock library (not served): one dot per digit entered. Type 0 also shows
 * an empty ring for each digit still to come; types 1 and 2 show the entered digits only.
 */
public class IndicatorDots extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int type;
    private int pinLength = 4;
    private int filled;

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setIndicatorType(int type) {
        this.type = type;
        invalidate();
    }

    void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        invalidate();
    }

    void updateDot(int length) {
        filled = length;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * pinLength, widthMeasureSpec),
                resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) pinLength;
        float radius = Math.min(step, getHeight()) / 4f;
        for (int i = 0; i < pinLength; i++) {
            if (i < filled) {
                paint.setStyle(Paint.Style.FILL);
            } else if (type == 0) {
                paint.setStyle(Paint.Style.STROKE);
            } else {
                continue;
            }
            canvas.drawCircle(step * (i + 0.5f), getHeight() / 2f, radius, paint);
        }
    }
}
