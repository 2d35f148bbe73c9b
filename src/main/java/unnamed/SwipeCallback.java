package unnamed;

/**
 * Hooks a grid adapter may take: a change of an item's check state, and whether an item may be
 * swiped.
 */
public interface SwipeCallback {
    default void onItemCheckChanged(int position, boolean checked) {
    }

    default boolean canSwipe(int position) {
        return false;
    }
}
