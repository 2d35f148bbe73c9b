/*
 * Holds typed references to an ImageView and two TextViews under the LinearLayout root of one
 * layout, and records in dirtyFlags whether a rebind is pending. The constructor reads the views
 * from the array mapBindings returns, at the slots viewsWithIds assigns. bind first verifies the
 * layout tag.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ItemAlbumBinding extends BindingBase {

    private static final BindingBase.IncludedLayouts includes =
            null;
    private static final SparseIntArray viewsWithIds;
    public final TextView count;
    public final ImageView image;
    public final TextView name;

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public ItemAlbumBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Length 4 covers the root at slot 0 and slots 1 to 3 from viewsWithIds. Adding an id
        // needs a larger count here.
        final Object[] bindings = mapBindings(bindingComponent, view, 4, includes, viewsWithIds);

        this.image = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.count = (TextView) bindings[3];
        this.name = (TextView) bindings[2];
        setRootTag(view);
        invalidateAll();
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.pelledex.gallery.pro.R.id.imageView, 1);
        viewsWithIds.put(com.pelledex.gallery.pro.R.id.txt_name, 2);
        viewsWithIds.put(com.pelledex.gallery.pro.R.id.txt_count, 3);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Any caller can use this to mark the binding pending again and request a rebind. The lock
     * guards only the write.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static ItemAlbumBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        if (!"layout/item_album_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemAlbumBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long flags = dirtyFlags;
            dirtyFlags = 0;
        }
    }

}
