package unnamed;

/**
 * A media adapter whose items can be selected by position.
 */
public interface SelectableAdapter {
    boolean isItemSelectable(int position);

    String getItemPath(int position);

    void setItemSelected(int position, boolean isSelected);
}
