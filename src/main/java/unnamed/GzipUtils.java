/*
 * Streams the source file through a gzip encoder into the target, 8 KB at a time. Any I/O error
 * reaches the caller.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Packs a file into a gzip archive.
 */
public final class GzipUtils {

    private GzipUtils() {
    }

    public static void compress(String source, String target) throws IOException {
        // Leaving this block closes both streams, and closing the gzip one writes its trailer.
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new GZIPOutputStream(new FileOutputStream(target))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }
}
