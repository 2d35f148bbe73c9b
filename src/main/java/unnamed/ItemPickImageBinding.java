/*
 * Binds a layout whose root is a single SIView with no id-mapped children, and records whether a
 * rebind is pending. bind checks the layout tag, and the constructor takes the SIView from slot 0
 * of the mapBindings array.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;

import com.pelledex.gallery.pro.view.SIView;

public class ItemPickImageBinding extends BindingBase {

    private static final BindingBase.IncludedLayouts includes =
            null;
    /**
     * No child is mapped by id, and the array has length 1, slot 0 only.
     */
    private static final SparseIntArray viewsWithIds =
            null;
    public final SIView image;

    private long dirtyFlags = -1L;

    public ItemPickImageBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 1, includes, viewsWithIds);

        this.image = (SIView) bindings[0];
        // The root is the image itself, so its plain tag is cleared here.
        this.image.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static ItemPickImageBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        if (!"layout/item_pick_image_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemPickImageBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long flags = dirtyFlags;
            dirtyFlags = 0;
        }
    }

}
