/*
 * Holds typed references to the six views of one layout and tracks whether a rebind is pending.
 * The static viewsWithIds table gives each child's resource id a slot in the array that
 * mapBindings returns, and the constructor casts each slot to its view type, with slot 0 as the
 * CoordinatorLayout root. bind checks the root's layout tag before building an instance.
 * dirtyFlags is the only mutable state, and invalidateAll, hasPendingBindings and executeBindings
 * share it under the instance lock.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.appcompat.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.pelledex.gallery.pro.library.fstsrol.FS;
import com.pelledex.gallery.pro.view.GRView;

public class FragmentGalleryBinding extends BindingBase {

    private static final BindingBase.IncludedLayouts includes =
            null;
    private static final SparseIntArray viewsWithIds;
    public final ImageView actionAds;
    public final AppBarLayout appBarLayout;
    public final FS fastScroll;
    public final GRView recyclerView;
    public final Toolbar toolbar;

    private final CoordinatorLayout rootLayout;
    /**
     * Starts with all bits set. invalidateAll then narrows it to 1, and only executeBindings
     * brings it to 0.
     */
    private long dirtyFlags = -1L;

    public FragmentGalleryBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // The length 6 is the highest slot in viewsWithIds (5) plus the root's slot 0, so every
        // index read below exists.
        final Object[] bindings = mapBindings(bindingComponent, view, 6, includes, viewsWithIds);

        this.actionAds = (ImageView) bindings[3];
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.fastScroll = (com.pelledex.gallery.pro.library.fstsrol.FS) bindings[5];
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (GRView) bindings[4];
        this.toolbar = (androidx.appcompat.widget.Toolbar) bindings[2];
        setRootTag(view);
        invalidateAll();
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.pelledex.gallery.pro.R.id.appbarlayout, 1);
        viewsWithIds.put(com.pelledex.gallery.pro.R.id.toolbar, 2);
        viewsWithIds.put(com.pelledex.gallery.pro.R.id.action_ads, 3);
        viewsWithIds.put(com.pelledex.gallery.pro.R.id.recyclerview, 4);
        viewsWithIds.put(com.pelledex.gallery.pro.R.id.fastscroll, 5);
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

    public static FragmentGalleryBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Comparing from the literal's side makes an untagged view fail the check with "null" in
        // the message rather than a NullPointerException.
        if (!"layout/fragment_gallery_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FragmentGalleryBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long flags = dirtyFlags;
            // Clearing under the lock ends the pending state until the next invalidateAll.
            dirtyFlags = 0;
        }
    }

}
