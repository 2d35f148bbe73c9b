/*
 * Holds typed references to four child views, an SIView, a LinearLayout and two TextViews, under a
 * RelativeLayout root, and records whether a rebind is pending. Each child id in viewsWithIds
 * names the array slot that the constructor casts to that view's type. bind accepts only a view
 * tagged with this layout's string, and executeBindings clears the pending flags that
 * invalidateAll sets.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.view.SIView;

public class ItemBucketBinding extends BindingBase {

    private static final BindingBase.IncludedLayouts includes =
            null;
    private static final SparseIntArray viewsWithIds;
    public final TextView count;
    public final SIView icon;
    public final LinearLayout nameContainer;
    public final TextView title;

    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public ItemBucketBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Five slots: the root at 0 plus slots 1 to 4 of viewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, view, 5, includes, viewsWithIds);

        this.count = (TextView) bindings[4];
        this.icon = (SIView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the plain tag that bind checked from the root.
        this.rootLayout.setTag(null);
        this.nameContainer = (LinearLayout) bindings[2];
        this.title = (TextView) bindings[3];
        setRootTag(view);
        invalidateAll();
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.icon, 1);
        viewsWithIds.put(R.id.name_container, 2);
        viewsWithIds.put(R.id.title, 3);
        viewsWithIds.put(R.id.count, 4);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        // Set to 1 rather than cleared, so hasPendingBindings reports true until executeBindings
        // runs.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static ItemBucketBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        if (!"layout/item_bucket_0".equals(tag)) {
            // A missing tag also lands here, since equals on the literal returns false for null.
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemBucketBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long flags = dirtyFlags;
            // This runs under the same lock as invalidateAll, so a concurrent invalidation lands
            // either before or after the reset, never in between.
            dirtyFlags = 0;
        }
    }

}
