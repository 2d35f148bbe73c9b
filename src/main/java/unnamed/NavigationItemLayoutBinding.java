/*
 * Holds typed references to five children, a plain View, an AppCompatImageView, two
 * AppCompatTextViews and a RelativeLayout, under a RelativeLayout root, and records whether a
 * rebind is pending. viewsWithIds assigns each child id a slot and the constructor casts each slot
 * to its type, so the two must change together. bind checks the layout tag. invalidateAll,
 * hasPendingBindings and executeBindings share dirtyFlags under the instance lock.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelledex.gallery.pro.R;

public class NavigationItemLayoutBinding extends BindingBase {

    private static final BindingBase.IncludedLayouts includes =
            null;
    private static final SparseIntArray viewsWithIds;
    public final View colorView;
    public final AppCompatImageView icon;
    public final AppCompatTextView newLabel;
    public final RelativeLayout mainLayout;
    public final AppCompatTextView titleText;

    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public NavigationItemLayoutBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Six slots: the root at 0 and the five mapped ids at 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, view, 6, includes, viewsWithIds);

        this.icon = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // mainLayout, at slot 5, is a separate RelativeLayout from rootLayout at slot 0, though
        // both have the same type.
        this.mainLayout = (RelativeLayout) bindings[5];
        this.newLabel = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.titleText = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        // Cast only to View, so any view type at slot 1 passes.
        this.colorView = (View) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.view_color, 1);
        viewsWithIds.put(R.id.iv_icon, 2);
        viewsWithIds.put(R.id.txt_title, 3);
        viewsWithIds.put(R.id.txt_new, 4);
        viewsWithIds.put(R.id.rl_main, 5);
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

    public static NavigationItemLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        if (!"layout/navigation_item_layout_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new NavigationItemLayoutBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long flags = dirtyFlags;
            dirtyFlags = 0;
        }
    }

}
