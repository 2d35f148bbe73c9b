/*
 * Binds the color screen's layout, which nests three other layout bindings: two toolbar variants
 * inside a frame and a photo view inside the root. The constructor reads a 13-slot array from
 * mapBindings. Slots 0 and 1 are the root and the frame, slots 2 to 4 hold the nested bindings,
 * and slots 5 to 12 hold views found by id. Each lifecycle call also reaches the nested bindings:
 * invalidateAll dirties them, hasPendingBindings asks them and executeBindings runs them, each
 * after this binding's own flag is handled under its lock.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.appcompat.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.library.searchview.MaterialSearchView;

public class ActivityColorBinding extends BindingBase {
    /**
     * Sized 13 to match the slot count passed to mapBindings.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(13);
    private static final SparseIntArray sViewsWithIds;
    public final RelativeLayout adViewLayout;
    public final AppBarLayout appBarLayout;
    public final FrameLayout containerFrame;
    public final FrameLayout fragmentContainer;
    public final ImageView imageView;
    public final RelativeLayout overlayLayout;
    private final ItemPhotoViewBinding photoViewBinding;
    public final MaterialSearchView searchView;
    public final Toolbar toolbar;
    private final ToolbarAlbumBinding toolbarAlbumBinding;
    private final ToolbarDeleteBinding toolbarDeleteBinding;
    public final CoordinatorLayout rootLayout;
    /**
     * -1 at start, so a fresh binding reports pending. executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;
    public final FrameLayout rootFrame;

    static {
        // Inside slot 1, the frame, the layouts toolbar_album and toolbar_delete fill slots 2 and
        // 3. Inside slot 0, the root, item_photo_view fills slot 4.
        sIncludes.setIncludes(1, new String[]{"toolbar_album", "toolbar_delete"}, new int[]{2, 3}, new int[]{R.layout.toolbar_album, R.layout.toolbar_delete});
        sIncludes.setIncludes(0, new String[]{"item_photo_view"}, new int[]{4}, new int[]{R.layout.item_photo_view});
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 5 to 12, after the five slots used by the root, the frame
        // and the includes.
        sViewsWithIds.put(R.id.appbarlayout, 5);
        sViewsWithIds.put(R.id.fragment_container, 6);
        sViewsWithIds.put(R.id.adview, 7);
        sViewsWithIds.put(R.id.container, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.search_view, 10);
        sViewsWithIds.put(R.id.imageView, 11);
        sViewsWithIds.put(R.id.overlay, 12);
    }

    public ActivityColorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.adViewLayout = (RelativeLayout) bindings[7];
        this.appBarLayout = (AppBarLayout) bindings[5];
        this.containerFrame = (FrameLayout) bindings[8];
        this.fragmentContainer = (FrameLayout) bindings[6];
        this.imageView = (ImageView) bindings[11];
        this.photoViewBinding = (ItemPhotoViewBinding) bindings[4];
        // Slots 2, 3 and 4 hold bindings rather than views, and each is passed to
        // setContainedBinding right after it is read.
        setContainedBinding(this.photoViewBinding);
        this.toolbarAlbumBinding = (ToolbarAlbumBinding) bindings[2];
        setContainedBinding(this.toolbarAlbumBinding);
        this.toolbarDeleteBinding = (ToolbarDeleteBinding) bindings[3];
        setContainedBinding(this.toolbarDeleteBinding);
        this.overlayLayout = (RelativeLayout) bindings[12];
        this.searchView = (MaterialSearchView) bindings[10];
        this.toolbar = (Toolbar) bindings[9];
        this.rootFrame = (FrameLayout) bindings[1];
        this.rootFrame.setTag(null);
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
        // Checked outside the lock, and only when this binding's own flag is 0. One pending nested
        // binding makes the whole binding pending.
        if (this.toolbarAlbumBinding.hasPendingBindings() || this.toolbarDeleteBinding.hasPendingBindings() || this.photoViewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Invalidation reaches all three included bindings before requestRebind() is called.
        this.toolbarAlbumBinding.invalidateAll();
        this.toolbarDeleteBinding.invalidateAll();
        this.photoViewBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Runs the nested bindings in the same order invalidateAll dirtied them: album toolbar,
        // delete toolbar, photo view.
        executeBindingsOn(this.toolbarAlbumBinding);
        executeBindingsOn(this.toolbarDeleteBinding);
        executeBindingsOn(this.photoViewBinding);
    }

    public static ActivityColorBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view tagged "layout/activity_color_0"; any other tag throws a
        // RuntimeException that names the tag found.
        if ("layout/activity_color_0".equals(view.getTag())) {
            return new ActivityColorBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
