/*
 * Gives typed access to the lock screen's views: a profile image and name, pin indicator dots, a
 * pin pad, a pattern view and an ad container. The constructor reads a 7-slot array from
 * mapBindings, with slot 0 as the root LinearLayout and slots 1 to 6 following the id table. A
 * long flag kept under the object's lock marks pending rebinds: invalidateAll sets it and
 * executeBindings clears it.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.library.lview.patlv.PatternLockView;
import com.pelledex.gallery.pro.library.lview.pilv.IndicatorDots;
import com.pelledex.gallery.pro.library.lview.pilv.PinLockView;
import com.pelledex.gallery.pro.view.CIView;

public class ActivityLockBinding extends BindingBase {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Gives each view id its slot. For example, R.id.pin_lock_view maps to 4, which is read as
     * pinLockView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RelativeLayout adViewLayout;
    public final IndicatorDots indicatorDots;
    private final LinearLayout rootLayout;
    public final PatternLockView patternLockView;
    public final PinLockView pinLockView;
    public final CIView profileImage;
    public final TextView profileName;
    /**
     * -1 at start, so the binding is pending even before invalidateAll stores 1.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.profile_image, 1);
        sViewsWithIds.put(R.id.profile_name, 2);
        sViewsWithIds.put(R.id.indicator_dots, 3);
        sViewsWithIds.put(R.id.pin_lock_view, 4);
        sViewsWithIds.put(R.id.patter_lock_view, 5);
        sViewsWithIds.put(R.id.rl_adview, 6);
    }

    public ActivityLockBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 7 slots: the root at 0 plus six id slots.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.indicatorDots = (IndicatorDots) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.patternLockView = (PatternLockView) bindings[5];
        this.pinLockView = (PinLockView) bindings[4];
        this.profileImage = (CIView) bindings[1];
        this.profileName = (TextView) bindings[2];
        this.adViewLayout = (RelativeLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending = true;
        synchronized (this) {
            // Only an exact 0 means no pending work.
            if (this.mDirtyFlags == 0) {
                pending = false;
            }
        }
        return pending;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static ActivityLockBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, null included, ends in a RuntimeException.
        if ("layout/activity_lock_0".equals(view.getTag())) {
            return new ActivityLockBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

}
