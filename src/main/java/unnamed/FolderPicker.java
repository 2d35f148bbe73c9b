package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Asks for a folder of images (FolderPickerDialog, which lists every one, wherever startPath is)
 * and hands its path to onPicked.
 */
public class FolderPicker {

    public FolderPicker(Activity activity, String startPath, final Function1<String, Unit> onPicked) {
        FolderPickerDialog dialog = new FolderPickerDialog();
        dialog.setListener(path -> onPicked.invoke(path));
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "FolderPicker");
    }
}
