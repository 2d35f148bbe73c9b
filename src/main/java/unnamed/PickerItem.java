package unnamed;

/**
 * An image the picker lists: its file path and name.
 */
public class PickerItem {

    public final String path;
    public final String name;

    public PickerItem(String path, String name) {
        this.path = path;
        this.name = name;
    }
}
