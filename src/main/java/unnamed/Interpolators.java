package unnamed;

import android.view.animation.AnticipateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

public class Interpolators {
    static final Interpolator linearInterpolator = new LinearInterpolator();
    static final Interpolator overshootInterpolator = new OvershootInterpolator();
    static final Interpolator anticipateInterpolator = new AnticipateInterpolator();
    static final Interpolator bounceInterpolator = new BounceInterpolator();

    public static final Interpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Linear interpolator between <code>a</code> and <code>b</code> by the
     * fraction defined by <code>t</code>
     *
     * @param a: starting value
     * @param b: ending value
     * @param t: fraction indicating the relative point
     * between <code>a</code> and <code>b</code>.
     *
     * @return linear interpolated value.
     */
    static int lerp(int a, int b, float t) {
        // Rounds the offset before adding a. For example, lerp(10, 20, 0.26f) = round(2.6) + 10 =
        // 13. Values of t outside 0..1 extrapolate.
        return Math.round((b - a) * t) + a;
    }
}
