/*
 * Frame layout that clips its children to a rectangle with one curved edge. When layout changes
 * its bounds, updateShape caches the measured size and builds a path from the ArcShape's
 * direction, radius and inverted flag. dispatchDraw clips all child drawing to that path, and for
 * the bulging form the path also becomes the view outline.
 */
package com.pelledex.gallery.pro.lib.arclay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import unnamed.ArcShape;
import unnamed.ViewUtils2;

public class ArcLayout extends FrameLayout {

    /**
     * Stays null until the first layout with a positive size, and until then children draw
     * unclipped.
     */
    private Path arcPath;
    private ArcShape shape;

    /**
     * Cached by updateShape. width / 2 is integer division, so a width of 101 puts the control
     * point at x = 50.
     */
    private int height = 0;
    private int width = 0;

    public ArcLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        shape = new ArcShape(context, attrs);
        shape.setRtl(ViewUtils2.isRtl(this));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // support clipPath operation in dispatchDraw(Canvas)
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Direction 0 curves the bottom edge, 1 the top, 2 the left and 3 the right; any other value
     * gives an empty path. Each curve is a quadratic Bézier joining the two ends of that edge.
     */
    private Path buildArcPath() {
        final Path path = new Path();
        final float radius = shape.getRadius();
        switch (shape.getDirection()) {
            case 0: {
                if (shape.isInverted()) {
                    // quadratic path
                    path.moveTo(0, 0);
                    path.lineTo(0, height);
                    // Inverted form: the ends sit on the edge and the control point at height - 2
                    // * radius, so the edge dips inward; with height 400 and radius 20 its middle
                    // sits at y = 380.
                    path.quadTo(width / 2, height - radius * 2, width, height);
                    path.lineTo(width, 0);
                    path.close();
                } else {
                    // quadratic path
                    path.moveTo(0, 0);
                    path.lineTo(0, height - radius);
                    // Bulging form: the ends sit radius above the edge and the control point
                    // radius below it, so with height 400 and radius 20 the curve is at y = 380 at
                    // the sides and reaches y = 400 at the middle.
                    path.quadTo(width / 2, height + radius, width, height - radius);
                    path.lineTo(width, 0);
                    path.close();
                }
                break;
            }
            case 1: {
                if (shape.isInverted()) {
                    // quadratic path
                    path.moveTo(0, height);
                    path.lineTo(0, 0);
                    path.quadTo(width / 2, radius * 2, width, 0);
                    path.lineTo(width, height);
                    path.close();
                } else {
                    // quadratic path
                    path.moveTo(0, radius);
                    path.quadTo(width / 2, -radius, width, radius);
                    path.lineTo(width, height);
                    path.lineTo(0, height);
                    path.close();
                }
                break;
            }
            case 2: {
                if (shape.isInverted()) {
                    // quadratic path
                    path.moveTo(width, 0);
                    path.lineTo(0, 0);
                    path.quadTo(radius * 2, height / 2, 0, height);
                    path.lineTo(width, height);
                    path.close();
                } else {
                    // quadratic path
                    path.moveTo(width, 0);
                    path.lineTo(radius, 0);
                    path.quadTo(-radius, height / 2, radius, height);
                    path.lineTo(width, height);
                    path.close();
                }
                break;
            }
            case 3: {
                if (shape.isInverted()) {
                    // quadratic path
                    path.moveTo(0, 0);
                    path.lineTo(width, 0);
                    path.quadTo(width - radius * 2, height / 2, width, height);
                    path.lineTo(0, height);
                    path.close();
                } else {
                    // quadratic path
                    path.moveTo(0, 0);
                    path.lineTo(width - radius, 0);
                    path.quadTo(width + radius, height / 2, width - radius, height);
                    path.lineTo(0, height);
                    path.close();
                }
                break;
            }
        }
        return path;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            updateShape();
        }
    }

    private void updateShape() {
        if (shape == null) {
            return;
        }

        height = getMeasuredHeight();
        width = getMeasuredWidth();

        // A zero or negative size keeps the previous path and skips outline setup.
        if (width <= 0 || height <= 0) {
            return;
        }

        arcPath = buildArcPath();

        ViewUtils2.applyShape(this, shape.getShape());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only the bulging path is convex, and Outline.setConvexPath needs a convex path, so
            // an inverted arc keeps whatever outline provider the view already had.
            if (!shape.isInverted()) {
                ViewUtils2.applyShape(this, shape.getShape());

                setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setConvexPath(arcPath);
                    }
                });
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The save and restore pair confines the clip to the children's drawing, so it does not
        // affect anything drawn on this canvas afterwards.
        canvas.save();
        if (arcPath != null) canvas.clipPath(arcPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

}
