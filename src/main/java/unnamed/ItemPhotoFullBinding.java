/*
 * Holds typed references to a VIView, an AppCompatImageView and a ProgressBar under the
 * FrameLayout root of one layout, and tracks whether a rebind is pending. The constructor casts
 * the slots of the array mapBindings returns, at the positions viewsWithIds gives each id. It then
 * clears the root's plain tag and calls invalidateAll. bind verifies the tag before the
 * constructor runs.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.appcompat.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.lib.vimageView.views.VIView;

public class ItemPhotoFullBinding extends BindingBase {

    private static final BindingBase.IncludedLayouts includes =
            null;
    /**
     * The constructor's casts depend on these positions: slot 1 must hold the VIView, 2 the
     * AppCompatImageView and 3 the ProgressBar.
     */
    private static final SparseIntArray viewsWithIds;
    public final VIView image;
    public final AppCompatImageView videoIcon;
    public final ProgressBar progress;

    private final FrameLayout rootLayout;
    /**
     * Nonzero means pending: -1 at start, 1 after invalidateAll, 0 after executeBindings.
     */
    private long dirtyFlags = -1L;

    public ItemPhotoFullBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Four slots: the root at 0 and the three mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, view, 4, includes, viewsWithIds);

        this.videoIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.image = (VIView) bindings[1];
        this.progress = (ProgressBar) bindings[3];
        setRootTag(view);
        invalidateAll();
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.photo_full_image, 1);
        viewsWithIds.put(R.id.iv_video, 2);
        viewsWithIds.put(R.id.photo_full_progress, 3);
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

    public static ItemPhotoFullBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // An untagged view fails here as well, with "null" in the message.
        if (!"layout/item_photo_full_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemPhotoFullBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long flags = dirtyFlags;
            dirtyFlags = 0;
        }
    }

}
