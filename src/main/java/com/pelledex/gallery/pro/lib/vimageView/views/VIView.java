/*
 * An image view whose drawable is moved, zoomed and fitted by a pager-aware gesture controller
 * instead of a fixed scale type. Every touch goes to the controller, and each state change or
 * reset becomes a matrix applied through the MATRIX scale type. Size changes push the padded
 * viewport into the controller settings, and drawable changes push the image size, resetting the
 * state when that size differs. Drawing is wrapped by two clip helpers, one fed by clipView with a
 * rotation and one by clipBounds without.
 */
package com.pelledex.gallery.pro.lib.vimageView.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.GestureControllerForPager;
import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.State;
import com.alexvasilkov.gestures.animation.ViewPositionAnimator;
import com.alexvasilkov.gestures.internal.DebugOverlay;
import com.alexvasilkov.gestures.internal.GestureDebug;
import com.alexvasilkov.gestures.utils.ClipHelper;
import com.alexvasilkov.gestures.views.interfaces.AnimatorView;
import com.alexvasilkov.gestures.views.interfaces.ClipBounds;
import com.alexvasilkov.gestures.views.interfaces.ClipView;
import com.alexvasilkov.gestures.views.interfaces.GestureView;

import unnamed.AppLogger;

/**
 * For handling Photo views with pan zoom
 */
public class VIView extends AppCompatImageView implements GestureView, ClipView, ClipBounds, AnimatorView {

    /**
     * Created by ensureController, which may already have run from the superclass constructor
     * through setImageDrawable.
     */
    public GestureControllerForPager controller;

    /**
     * Null until getPositionAnimator first asks for it.
     */
    private ViewPositionAnimator positionAnimator;

    /**
     * Backs clipView; secondaryHelper backs clipBounds and always gets rotation 0.
     */
    private final ClipHelper primaryHelper = new ClipHelper(this);
    private final ClipHelper secondaryHelper = new ClipHelper(this);

    /**
     * One buffer, refilled from each new state by onMatrixUpdate instead of allocating one per
     * update.
     */
    private final Matrix imageMatrix = new Matrix();


    public VIView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        ensureController();
        // Both a normal change and a reset redraw the image; a reset applies the new state, not
        // the old one.
        this.controller.addOnStateChangeListener(new GestureController.OnStateChangeListener() {
            @Override
            public void onStateChanged(State state) {
                VIView.this.onMatrixUpdate(state);
            }

            @Override
            public void onStateReset(State oldState, State newState) {
                VIView.this.onMatrixUpdate(newState);
            }
        });
        // ImageView uses the matrix from setImageMatrix only under the MATRIX scale type.
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public VIView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Idempotent, because ImageView's constructor calls setImageDrawable when a source attribute
     * is set, and that runs before this class's constructor body.
     */
    private void ensureController() {
        if (this.controller == null) {
            this.controller = new GestureControllerForPager(this);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            // Pre-draw runs secondary then primary and post-draw runs in reverse, so the rotated
            // view clip nests inside the bounds clip. Any exception while drawing is logged and
            // not rethrown.
            this.secondaryHelper.onPreDraw(canvas);
            this.primaryHelper.onPreDraw(canvas);
            super.draw(canvas);
            this.primaryHelper.onPostDraw(canvas);
            this.secondaryHelper.onPostDraw(canvas);
            if (GestureDebug.isDrawDebugOverlay()) {
                DebugOverlay.drawDebug(this, canvas);
            }
        } catch (Exception e) {
            AppLogger.INSTANCE.logException(e, false);
        }
    }

    @Override
    public GestureControllerForPager getController() {
        return this.controller;
    }

    @Override
    public ViewPositionAnimator getPositionAnimator() {
        if (this.positionAnimator == null) {
            this.positionAnimator = new ViewPositionAnimator(this);
        }
        return this.positionAnimator;
    }

    @Override
    public void clipView(RectF rectF, float rotation) {
        this.primaryHelper.clipView(rectF, rotation);
    }

    @Override
    public void clipBounds(RectF rectF) {
        this.secondaryHelper.clipView(rectF, 0.0f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The controller alone decides whether the event is consumed; View's own touch handling is
        // not invoked.
        return this.controller.onTouch(this, event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The viewport excludes padding: a 1080x1920 view with 16 px on every side gives
        // 1048x1888, and the state is then refitted to it.
        this.controller.getSettings().setViewport(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        this.controller.updateState();
    }

    @Override
    public void setImageResource(int resId) {
        // Routed through setImageDrawable so the controller learns the new image size.
        setImageDrawable(getDrawableCompat(getContext(), resId));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        ensureController();
        Settings settings = this.controller.getSettings();
        int oldImageWidth = settings.getImageW();
        int oldImageHeight = settings.getImageH();
        if (drawable == null) {
            settings.setImage(0, 0);
        } else if (drawable.getIntrinsicWidth() == -1 || drawable.getIntrinsicHeight() == -1) {
            settings.setImage(settings.getViewportW(), settings.getViewportH());
        } else {
            settings.setImage(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // State is reset only when the size changes, so a same-sized replacement keeps the current
        // zoom and pan.
        if (oldImageWidth != settings.getImageW() || oldImageHeight != settings.getImageH()) {
            this.controller.resetState();
        }
    }

    protected void onMatrixUpdate(State state) {
        state.get(this.imageMatrix);
        setImageMatrix(this.imageMatrix);
    }

    private static Drawable getDrawableCompat(Context context, int resId) {
        // Context.getDrawable exists from API 21; older devices fall back to the Resources call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return context.getDrawable(resId);
        }
        return context.getResources().getDrawable(resId);
    }

}
