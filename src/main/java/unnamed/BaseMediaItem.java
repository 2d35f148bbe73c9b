package unnamed;

/**
 * Base of the media models.
 */
public class BaseMediaItem {
}
