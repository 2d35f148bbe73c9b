package unnamed;

/** What the media picker returns: a photo's Uri (PHOTO) or an album (ALBUM). */
public enum PickMediaType {
    PHOTO, ALBUM
}
