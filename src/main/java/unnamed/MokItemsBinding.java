/*
 * Binds a layout whose root is a single ScrollView with no id-mapped children, and records whether
 * a rebind is pending. bind checks the layout tag before the constructor reads the ScrollView from
 * slot 0 of the mapBindings array.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

public class MokItemsBinding extends BindingBase {

    private static final BindingBase.IncludedLayouts includes =
            null;
    /**
     * Null because no child is looked up by id. The array length is 1, for the root only.
     */
    private static final SparseIntArray viewsWithIds =
            null;

    private final ScrollView scrollView;
    private long dirtyFlags = -1L;

    public MokItemsBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 1, includes, viewsWithIds);

        this.scrollView = (android.widget.ScrollView) bindings[0];
        // Clears the plain tag on the ScrollView root, the one bind compared to the layout string.
        this.scrollView.setTag(null);
        setRootTag(view);
        // Leaves the binding pending until executeBindings sets the flags to 0.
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

    public static MokItemsBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        if (!"layout/mok_items_0".equals(tag)) {
            // An untagged view lands here too, with "null" in the message.
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new MokItemsBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long flags = dirtyFlags;
            dirtyFlags = 0;
        }
    }

}
