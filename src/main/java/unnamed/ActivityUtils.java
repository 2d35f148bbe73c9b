package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.io.File;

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

    /** Resolves a colour attribute of the screen's theme into value (the app's theme colour). */
    public static void applyTint(Activity activity, TypedValue value, int attr) {
        if (value != null) {
            activity.getTheme().resolveAttribute(attr, value, true);
        }
    }

    public static void applyTheme(Activity activity, TypedValue value, int attr) {
        applyTint(activity, value, attr);
    }

    /** Shows a folder in the app the user picks for folders (a file manager). */
    public static void openFolder(Activity activity, String path) {
        Uri folder = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path));
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(folder, "resource/folder")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(view, null));
    }
}
