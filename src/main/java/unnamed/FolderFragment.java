package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/** The folder picker's list of the current folder's folders; the current folder is the pick. */
public class FolderFragment extends FileListFragment {

    /** Returns the current folder to the screen that started the picker and closes it. */
    public void confirmSelection() {
        requireActivity().setResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(getPath()))));
        requireActivity().finish();
    }
}
