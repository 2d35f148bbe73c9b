package unnamed;

/**
 * A width and a height.
 */
public interface Dimensions {
    int getWidth();

    int getHeight();
}
