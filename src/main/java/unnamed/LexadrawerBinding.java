/*
 * Holds typed references to a TextView and an ImageView under the LinearLayout root of one layout,
 * and records whether a rebind is pending. bind accepts only a view tagged with this layout's
 * string. The constructor then reads slots 1 and 2 from the mapBindings array, clears the root's
 * plain tag and calls invalidateAll.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelledex.gallery.pro.R;

public class LexadrawerBinding extends BindingBase {

    private static final BindingBase.IncludedLayouts includes =
            null;
    private static final SparseIntArray viewsWithIds;
    public final TextView description;
    public final ImageView icon;

    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public LexadrawerBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Length 3: root at 0, description at 1, icon at 2.
        final Object[] bindings = mapBindings(bindingComponent, view, 3, includes, viewsWithIds);

        this.description = (TextView) bindings[1];
        this.icon = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.description, 1);
        viewsWithIds.put(R.id.icon, 2);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value, -1 or 1, means pending. Only executeBindings brings it to 0.
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static LexadrawerBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        if (!"layout/lexadrawer_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new LexadrawerBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long flags = dirtyFlags;
            // Writing under the lock makes the 0 visible to a later hasPendingBindings call on
            // another thread.
            dirtyFlags = 0;
        }
    }

}
