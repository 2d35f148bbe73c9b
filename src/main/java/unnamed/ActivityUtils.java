package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Screen helpers of the newer screens. */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** The layout as the screen's content, with its binding. */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        return DataBindingUtil.setContentView(activity, layoutId);
    }

    public static <T extends ViewDataBinding> T inflate(Activity activity, int layoutId) {
        return setContentView(activity, layoutId);
    }

    /** Starts the screen again with its own Intent. */
    public static void restart(MediaTransferActivity activity) {
        activity.restartActivity();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
