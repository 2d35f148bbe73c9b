/*
 * Immutable holder for an album's name, its path, its thumbnail's path and a last-modified time,
 * all fixed when it is built.
 */
package unnamed;

public class AlbumInfo {
    public final String name;
    public final String path;
    public final String thumbPath;
    public final long lastModified;

    public AlbumInfo(String name, String path, String thumbPath, long lastModified) {
        this.name = name;
        this.path = path;
        this.thumbPath = thumbPath;
        this.lastModified = lastModified;
    }
}
