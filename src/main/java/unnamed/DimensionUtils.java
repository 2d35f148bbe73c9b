/*
 * getDimension scales dp and sp resources by display density, and the private constructor keeps
 * the class from being made.
 */
package unnamed;

import android.content.Context;

/** Dimension resources in pixels. */
public final class DimensionUtils {

    private DimensionUtils() {
    }

    public static float getDimension(Context context, int id) {
        return context.getResources().getDimension(id);
    }
}
