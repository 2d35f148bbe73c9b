package unnamed;

import android.content.Context;
import android.net.Uri;

public class MediaDeleter {

    /**
     * Delete by path.
     *
     * @param uri      the uri
     * @param path     the path
     * @param context  the context
     *
     */
    public static void deleteByPath(Uri uri, String path, Context context) {
        // Deletes rows whose _data equals path exactly. The path is bound as a selection argument.
        context.getContentResolver().delete(uri, "_data=?", new String[]{path});
    }
}
