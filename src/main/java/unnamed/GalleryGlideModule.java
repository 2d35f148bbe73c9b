package unnamed;

/**
 * Declares no members; everything it does is inherited from un.
 */
public final class GalleryGlideModule extends un {
}
