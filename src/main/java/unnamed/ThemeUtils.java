package unnamed;

import android.view.WindowManager;

/** Window flags the newer screens set. */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    /** A see-through status bar over the screen's own background, or the normal bar. */
    public static void setWindowFlag(BaseActivity activity, boolean on) {
        if (on) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
