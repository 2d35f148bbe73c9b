package unnamed;

/**
 * An album the picker lists: its bucket id, name, cover image and number of images.
 */
public class PickerBucket extends PickerItem {

    public final int bucketId;
    public int count;

    public PickerBucket(int bucketId, String name, String coverPath) {
        super(coverPath, name);
        this.bucketId = bucketId;
    }
}
