/*
 * Holds typed references to the six children of one layout under an SLayout root, and records
 * whether a rebind is pending. The children are an ImageView, a FrameLayout, a LinearLayout, a
 * TextView, a RelativeLayout and a BackImageView. The static viewsWithIds table and the
 * constructor's casts must agree slot by slot: slot 1 is imageView, slot 6 is ivCheck, and so on.
 * bind checks the layout tag first, and the constructor then leaves the binding pending through
 * invalidateAll.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.view.SLayout;

public class ItemMediaBinding extends BindingBase {

    private static final BindingBase.IncludedLayouts includes =
            null;
    /**
     * Keyed by resource id. Each value is the index in the bindings array, from 1 to 6.
     */
    private static final SparseIntArray viewsWithIds;
    public final com.pelledex.gallery.pro.view.my.BackImageView checkIcon;
    public final FrameLayout videoFrame;
    public final ImageView image;
    public final LinearLayout timeLayout;
    public final RelativeLayout selectedLayout;
    public final TextView timeText;

    private final SLayout rootLayout;
    private long dirtyFlags = -1L;

    public ItemMediaBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // 7 = slots 1 to 6 plus the SLayout root at slot 0.
        final Object[] bindings = mapBindings(bindingComponent, view, 7, includes, viewsWithIds);

        this.videoFrame = (FrameLayout) bindings[2];
        this.image = (ImageView) bindings[1];
        this.checkIcon = (com.pelledex.gallery.pro.view.my.BackImageView) bindings[6];
        this.timeLayout = (LinearLayout) bindings[3];
        this.rootLayout = (SLayout) bindings[0];
        // Clears the root's plain tag. bind compares that tag against the layout string.
        this.rootLayout.setTag(null);
        this.selectedLayout = (RelativeLayout) bindings[5];
        this.timeText = (TextView) bindings[4];
        setRootTag(view);
        invalidateAll();
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.imageView, 1);
        viewsWithIds.put(R.id.flVideo, 2);
        viewsWithIds.put(R.id.ll_time, 3);
        viewsWithIds.put(R.id.txt_time, 4);
        viewsWithIds.put(R.id.rlSelected, 5);
        viewsWithIds.put(R.id.ivCheck, 6);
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
        // Runs outside the lock, which covers only the flag write.
        requestRebind();
    }

    public static ItemMediaBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        if (!"layout/item_media_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemMediaBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long flags = dirtyFlags;
            dirtyFlags = 0;
        }
    }

}
