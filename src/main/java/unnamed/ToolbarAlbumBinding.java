/*
 * Binds the album toolbar layout. mapBindings fills a two-slot array with the root AppBarLayout in
 * slot 0 and the toolbar_album view in slot 1. The layout has no binding variables, so
 * executeBindings only clears the dirty flags, while invalidateAll sets a flag and requests a
 * rebind. bind checks the view's layout tag before building the binding.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import androidx.appcompat.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;

import com.pelledex.gallery.pro.R;

public class ToolbarAlbumBinding extends BindingBase {
    private static final BindingBase.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final AppBarLayout appBarLayout;
    public final Toolbar toolbar;
    /**
     * Starts at -1 so the binding counts as pending until executeBindings has run.
     */
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.toolbar_album, 1);
    }

    public ToolbarAlbumBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Two slots hold the root at 0 and toolbar_album at 1, the number viewIdMap assigns.
        Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, viewIdMap);
        this.appBarLayout = (AppBarLayout) bindings[0];
        this.appBarLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[1];

        setRootTag(root);

        invalidateAll();
    }

    public static ToolbarAlbumBinding bind(View view, DataBindingComponent component) {
        // A view from another layout throws here, and the message includes its actual tag.
        if (!"layout/toolbar_album_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolbarAlbumBinding(component, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are reset under the lock; the value read is unused because nothing is
            // bound.
            long dirtyFlag = dirtyFlags;
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

}
