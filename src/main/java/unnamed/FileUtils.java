package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.OpenableColumns;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

import okio.BufferedSink;
import okio.Okio;

/**
 * File helpers for the copy, move and delete jobs. Files on a removable volume are written
 * through the document tree the user granted (stored under "URI"); all others through File.
 */
public class FileUtils {

    /**
     * True when the file lies on a removable volume, where it can only be written through the
     * granted document tree.
     */
    public static boolean isWritable(File file, Context context) {
        return getVolumeRoot(file, context) != null;
    }

    /**
     * Probes a plain write: the file is created and removed again when it did not exist.
     */
    public static boolean isWritable(File file) {
        if (file.exists()) {
            return file.canWrite();
        }
        try {
            boolean created = file.createNewFile();
            if (created) {
                file.delete();
            }
            return created;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * True when the granted document tree reaches the folder and lets it be written.
     */
    public static boolean hasTreeAccess(File folder, Context context) {
        DocumentFile document = getDocument(folder, context);
        return document != null && document.canWrite();
    }

    /**
     * Copies the file into the folder through the document tree, under the given name.
     */
    public static boolean copyToDirectory(File source, String folderPath, String name, Context context) {
        DocumentFile folder = getDocument(new File(folderPath), context);
        if (folder == null) {
            return false;
        }
        DocumentFile target = folder.createFile("application/octet-stream", name);
        if (target == null) {
            return false;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(target.getUri());
             BufferedSink sink = Okio.buffer(Okio.sink(out))) {
            sink.writeAll(Okio.source(source));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Deletes the file directly, or through the document tree when that fails.
     */
    public static boolean deleteFile(File file, Context context) {
        if (file.delete() || !file.exists()) {
            return true;
        }
        DocumentFile document = getDocument(file, context);
        return document != null && document.delete();
    }

    /**
     * Has the media scanner look at a file that was deleted, so its media row goes too.
     */
    public static void scanDeletedFile(File file, Context context) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    /**
     * The name a content or file Uri shows: the provider's display name, else the last path
     * segment.
     */
    public static String getFileName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri.getLastPathSegment();
    }

    /**
     * Milliseconds as m:ss, or h:mm:ss from one hour on.
     */
    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A byte count in the largest fitting unit: SI units of 1000 (kB, MB) or binary units of 1024
     * (KiB, MiB).
     */
    public static String formatSize(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            return bytes + " B";
        }
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String prefix = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), prefix);
    }

    /** The root folder of the removable volume holding the file, or null. */
    private static String getVolumeRoot(File file, Context context) {
        File[] dirs = context.getExternalFilesDirs(null);
        // The first entry is the primary storage; the others are removable volumes.
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] == null) {
                continue;
            }
            String path = dirs[i].getAbsolutePath();
            int end = path.indexOf("/Android/data");
            String root = end < 0 ? path : path.substring(0, end);
            if (file.getAbsolutePath().startsWith(root)) {
                return root;
            }
        }
        return null;
    }

    /** The file's document in the granted tree, walking down from the volume root. */
    private static DocumentFile getDocument(File file, Context context) {
        String root = getVolumeRoot(file, context);
        String tree = PreferenceManager.getDefaultSharedPreferences(context).getString("URI", null);
        if (root == null || tree == null) {
            return null;
        }
        DocumentFile document = DocumentFile.fromTreeUri(context, Uri.parse(tree));
        String relative = file.getAbsolutePath().substring(root.length());
        for (String part : relative.split("/")) {
            if (document == null || part.isEmpty()) {
                continue;
            }
            document = document.findFile(part);
        }
        return document;
    }
}
