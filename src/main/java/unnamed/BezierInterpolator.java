/*
 * Easing interpolator that follows the cubic Bézier curve with control points (0.25, 0.1) and
 * (0.25, 1), the CSS "ease" curve, through one shared static instance.
 */
package unnamed;

import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

public final class BezierInterpolator implements Interpolator {
    private static final Interpolator INTERPOLATOR =
            PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1f);

    @Override
    public float getInterpolation(float input) {
        return INTERPOLATOR.getInterpolation(input);
    }
}
