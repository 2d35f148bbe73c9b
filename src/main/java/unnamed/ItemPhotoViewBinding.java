/*
 * Holds typed references to eight child views under a RelativeLayout root, and records whether a
 * rebind is pending. The children include a ViewPager, a Toolbar with a title TextView, an AHPBar,
 * an APBar and two plain Views. viewsWithIds assigns each child id a slot, and the constructor
 * casts each slot of the mapBindings array to the matching type, so the two must change together.
 * bind rejects any view whose tag is not this layout's string, and executeBindings clears what
 * invalidateAll set.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.view.AnimPBar.AHPBar;
import com.pelledex.gallery.pro.view.AnimPBar.APBar;

public class ItemPhotoViewBinding extends BindingBase {

    private static final BindingBase.IncludedLayouts includes =
            null;
    /**
     * Eight entries, slots 1 to 8. Slot 0 is the root and needs no id.
     */
    private static final SparseIntArray viewsWithIds;
    public final View background;
    public final AHPBar animateProgressBar;
    public final APBar progressView;
    public final ViewPager pager;
    public final Space space;
    public final View touchView;
    public final Toolbar toolbar;
    public final TextView title;

    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public ItemPhotoViewBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // 9 = eight mapped children plus the root, so reading index 9 or more from this array
        // would throw.
        final Object[] bindings = mapBindings(bindingComponent, view, 9, includes, viewsWithIds);

        // background and touchView are cast only to View, so any view type at slots 1 and 8 passes
        // the cast.
        this.background = (View) bindings[1];
        this.title = (TextView) bindings[7];
        this.toolbar = (Toolbar) bindings[6];
        this.pager = (ViewPager) bindings[2];
        this.animateProgressBar = (AHPBar) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressView = (APBar) bindings[3];
        this.space = (Space) bindings[5];
        this.touchView = (View) bindings[8];
        setRootTag(view);
        invalidateAll();
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.advanced_full_background, 1);
        viewsWithIds.put(R.id.advanced_pager, 2);
        viewsWithIds.put(R.id.progress_view, 3);
        viewsWithIds.put(R.id.animate_progress_bar, 4);
        viewsWithIds.put(R.id.space, 5);
        viewsWithIds.put(R.id.advanced_full_toolbar, 6);
        viewsWithIds.put(R.id.advanced_full_title, 7);
        viewsWithIds.put(R.id.touchview, 8);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        // hasPendingBindings turns true here until executeBindings resets the flags to 0.
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public static ItemPhotoViewBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        if (!"layout/item_photo_view_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemPhotoViewBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long flags = dirtyFlags;
            // Resetting to 0 makes hasPendingBindings false until the next invalidateAll.
            dirtyFlags = 0;
        }
    }

}
