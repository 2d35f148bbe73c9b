package unnamed;

/**
 * Stand-in for the media-picker library's MIME type list (not served here): each constant's
 * toString() is its MIME type.
 */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/bmp"),
    WEBP("image/webp"),
    MPEG("video/mpeg"),
    MP4("video/mp4"),
    QUICKTIME("video/quicktime"),
    THREEGPP("video/3gpp"),
    THREEGPP2("video/3gpp2"),
    MKV("video/x-matroska"),
    WEBM("video/webm"),
    TS("video/mp2ts"),
    AVI("video/avi");

    private final String type;

    MimeType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type;
    }
}
