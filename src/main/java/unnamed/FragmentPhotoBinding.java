/*
 * Holds typed references to the eight views of one layout and records whether a rebind is pending.
 * The root is a FrameLayout, and its seven children include a SwipeRefreshLayout, a DSRView, a
 * ProgressBar and two RelativeLayouts. viewsWithIds assigns each child id the slot that the
 * constructor reads back and casts. bind refuses any view whose tag is not this layout's string.
 * rootLayout is public here, so callers can reach the root directly.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.library.drag.widget.DSRView;
import com.pelledex.gallery.pro.library.fstsrol.FS;

public class FragmentPhotoBinding extends BindingBase {

    private static final BindingBase.IncludedLayouts includes =
            null;
    /**
     * Holds slots 1 to 7. Slot 0 is not listed, and the constructor treats it as the FrameLayout
     * root.
     */
    private static final SparseIntArray viewsWithIds;
    public final RelativeLayout adView;
    public final FS fastScroll;
    public final ImageView noDataImage;
    public final RelativeLayout noDataLayout;
    public final ProgressBar loadingProgress;
    public final DSRView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    public final FrameLayout rootLayout;
    private long dirtyFlags = -1L;

    public FragmentPhotoBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // 8 slots: the root at 0 and the seven ids of viewsWithIds at 1 to 7.
        final Object[] bindings = mapBindings(bindingComponent, view, 8, includes, viewsWithIds);

        this.adView = (RelativeLayout) bindings[7];
        this.fastScroll = (FS) bindings[6];
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the plain tag on the root, the one bind matched against the layout string.
        this.rootLayout.setTag(null);
        this.noDataImage = (ImageView) bindings[2];
        this.noDataLayout = (RelativeLayout) bindings[1];
        this.loadingProgress = (ProgressBar) bindings[5];
        this.recyclerView = (DSRView) bindings[4];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[3];
        setRootTag(view);
        // Leaves dirtyFlags at 1 instead of -1 and requests a rebind.
        invalidateAll();
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.llnodata, 1);
        viewsWithIds.put(R.id.ivnodata, 2);
        viewsWithIds.put(R.id.swiperefresh, 3);
        viewsWithIds.put(R.id.recycler_view, 4);
        viewsWithIds.put(R.id.pb_loading, 5);
        viewsWithIds.put(R.id.fastscroll, 6);
        viewsWithIds.put(R.id.adview, 7);
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll and executeBindings write under.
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

    public static FragmentPhotoBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        if (!"layout/fragment_photo_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new FragmentPhotoBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long flags = dirtyFlags;
            // After this reset hasPendingBindings returns false.
            dirtyFlags = 0;
        }
    }

}
