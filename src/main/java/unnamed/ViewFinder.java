package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * View lookups without casts at the call site.
 */
public class ViewFinder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T findView(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    public static View find(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
