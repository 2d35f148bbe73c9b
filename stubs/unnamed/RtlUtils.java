package unnamed;

import android.content.Context;
import android.view.View;

/** Stand-in for the breadcrumbs library's layout-direction helper. */
public final class RtlUtils {

    private RtlUtils() {
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
