package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.pelledex.gallery.pro.R;

/**
 * The "what's new" note of the about screen: this version's changes in a dialog.
 */
public final class WhatsNewHelper {

    private WhatsNewHelper() {
    }

    public static void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.whats_new)
                .setMessage(R.string.whats_new_text)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
