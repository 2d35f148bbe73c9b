package unnamed;

/**
 * What the drag-select list and the fast scroller ask of a grid's adapter: the section title at
 * a position, and the check state of the item there.
 */
public interface SectionProvider {
    String getItemTitle(int position);

    void setChecked(int position, boolean isChecked);

    boolean isEnabled(int position);
}
