/*
 * Binds the main screen's layout. Its root holds two nested layout bindings, an app bar and a
 * photo view, plus a floating action button and an overlay. The constructor reads a 5-slot array
 * from mapBindings: the root at 0, the nested bindings at 1 and 2, and views found by id at 3 and
 * 4. invalidateAll, hasPendingBindings and executeBindings first handle this binding's
 * lock-guarded flag, then pass on to the app bar and photo view bindings in that order.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelledex.gallery.pro.R;

public class ActivityMainBinding extends BindingBase {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final AppBarMainBinding appBarMainBinding;
    public final FloatingActionButton floatingActionButton;
    public final RelativeLayout overlayLayout;
    private final ItemPhotoViewBinding photoViewBinding;
    public final CoordinatorLayout rootLayout;
    /**
     * -1 at start, so a fresh binding is pending; executeBindings zeroes it.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = new IncludedLayouts(5);
        // Both includes sit inside slot 0, the root: app_bar_main fills slot 1 and item_photo_view
        // fills slot 2.
        sIncludes.setIncludes(0, new String[]{"app_bar_main", "item_photo_view"}, new int[]{1, 2}, new int[]{R.layout.app_bar_main, R.layout.item_photo_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.floating_action_button, 3);
        sViewsWithIds.put(R.id.overlay, 4);
    }

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 5 slots, matching the IncludedLayouts size.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.floatingActionButton = (FloatingActionButton) bindings[3];
        this.appBarMainBinding = (AppBarMainBinding) bindings[1];
        // Slots 1 and 2 hold bindings rather than views, and each goes to setContainedBinding
        // right after it is read.
        setContainedBinding(this.appBarMainBinding);
        this.photoViewBinding = (ItemPhotoViewBinding) bindings[2];
        setContainedBinding(this.photoViewBinding);
        this.overlayLayout = (RelativeLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Asked only when this binding's own flag is 0, and outside the lock.
        if (this.appBarMainBinding.hasPendingBindings() || this.photoViewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Invalidation reaches both included bindings before requestRebind() is called.
        this.appBarMainBinding.invalidateAll();
        this.photoViewBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.appBarMainBinding);
        executeBindingsOn(this.photoViewBinding);
    }

    public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the tag "layout/activity_main_0" is accepted; any other tag throws a
        // RuntimeException that names it.
        if ("layout/activity_main_0".equals(view.getTag())) {
            return new ActivityMainBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
