/*
 * Watches a media content URI and turns change notifications into onMediaChanged calls that carry
 * the newest row's file path and display name. On each change it queries the URI and reads the
 * last row. It ignores files modified more than ten seconds ago and reports a path only if it
 * differs from the previous one. If processing throws, a flag suppresses the next report, and
 * subclasses supply onMediaChanged.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import java.io.File;

public abstract class MediaObserver extends ContentObserver {

    private Context context;

    /**
     * The path seen on the previous change, used to drop repeat notifications for the same file.
     */
    private String lastPath;

    /**
     * Set when processing throws. The next file that passes the age check is then recorded without
     * being reported, and the flag is cleared.
     */
    private boolean skipNextChange = false;

    protected MediaObserver(Handler handler, Context context) {
        super(handler);
        this.context = context;
    }

    @Override
    public boolean deliverSelfNotifications() {
        return super.deliverSelfNotifications();
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {

        Cursor cursor = null;
        try {

            cursor = context.getContentResolver()
                    .query(uri,
                            new String[]{MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA},
                            null,
                            null,
                            null);
            // The last row of the result is treated as the newest entry; a null or empty cursor
            // produces no report.
            if (cursor != null && cursor.moveToLast()) {
                int displayNameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                int pathIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                String displayName = cursor.getString(displayNameIndex);
                String path = cursor.getString(pathIndex);

                // ignore files not modified within the last 10 seconds
                File file = new File(path);
                // For example, a file last modified 12 seconds ago is ignored. lastPath and the
                // skip flag stay unchanged, and super.onChange is not reached on this path.
                if (file.lastModified() < System.currentTimeMillis() - 10_000L) {
                    cursor.close();
                    return;
                }

                // The path is remembered even when its report was skipped, so a later repeat of
                // the same path also stays silent.
                if (!skipNextChange) {
                    if (lastPath == null || !lastPath.equals(path)) {
                        onMediaChanged(path, displayName, uri);
                    }
                }
                lastPath = path;
                skipNextChange = false;
            }
        } catch (Throwable ignored) {
            // Catching Throwable covers a missing column or a null path, both of which fail before
            // lastPath is updated.
            skipNextChange = true;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        super.onChange(selfChange, uri);
    }

    public abstract void onMediaChanged(String path, String displayName, Uri uri);
}
