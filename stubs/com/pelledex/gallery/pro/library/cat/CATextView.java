/*
 * Digit text up to nine digits counts up from 0 over a second; animator updates re-enter setText
 * with counting set, skipping the animation branch.
 */
package com.pelledex.gallery.pro.library.cat;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Replacement for the count-up text library (not served here): a number set as its text counts
 * up from 0 to that number; any other text shows as it is.
 */
public class CATextView extends AppCompatTextView {

    private static final long DURATION = 1000;

    private ValueAnimator animator;
    private boolean counting;

    public CATextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(final CharSequence text, final BufferType type) {
        if (counting) {
            super.setText(text, type);
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        if (TextUtils.isEmpty(text) || !TextUtils.isDigitsOnly(text) || text.length() > 9) {
            super.setText(text, type);
            return;
        }
        animator = ValueAnimator.ofInt(0, Integer.parseInt(text.toString()));
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                counting = true;
                setText(String.valueOf(animation.getAnimatedValue()), type);
                counting = false;
            }
        });
        animator.start();
    }
}
