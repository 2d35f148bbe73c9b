/*
 * Binds the lock screen's layout, which has no data expressions. mapBindings fills seven slots
 * from the layout's views, each id-bearing view is cast into its field, and bind refuses a view
 * not tagged as this layout's root. Rebinding has nothing to run.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.lib.lockview.patternlockview.PatternLockView;
import com.pelledex.gallery.pro.lib.lockview.pinlockview.IndicatorDots;
import com.pelledex.gallery.pro.lib.lockview.pinlockview.PinLockView;

/**
 * Binding for activity_password, the lock screen. Slot 0 is the root.
 */
public class PasswordBinding extends BindingBase {
    /**
     * Maps each view id to its slot in the array mapBindings returns. The numbers must match the
     * casts in the constructor.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    public final ImageView backgroundImage;
    public final AppCompatTextView message;
    public final IndicatorDots indicatorDots;
    public final PinLockView pinLockView;
    public final PatternLockView patterLockView;
    public final FrameLayout flFingerPrint;

    static {
        viewIdMap.put(R.id.background_image, 1);
        viewIdMap.put(R.id.message, 2);
        viewIdMap.put(R.id.indicator_dots, 3);
        viewIdMap.put(R.id.pin_lock_view, 4);
        viewIdMap.put(R.id.patter_lock_view, 5);
        viewIdMap.put(R.id.fl_finger_print, 6);
    }

    public PasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus the six mapped views. There are no included layouts, hence
        // null.
        Object[] bindings = mapBindings(bindingComponent, root, 7, null, viewIdMap);
        ((View) bindings[0]).setTag(null);
        this.backgroundImage = (ImageView) bindings[1];
        this.message = (AppCompatTextView) bindings[2];
        this.indicatorDots = (IndicatorDots) bindings[3];
        this.pinLockView = (PinLockView) bindings[4];
        this.patterLockView = (PatternLockView) bindings[5];
        this.flFingerPrint = (FrameLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public static PasswordBinding bind(View view, DataBindingComponent component) {
        // The tag check stops a view from another layout being cast into these fields.
        if (!"layout/activity_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PasswordBinding(component, view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // With no expressions nothing is ever pending, so this always answers false.
        return false;
    }

    public void invalidateAll() {
        // Only asks for a rebind, and executeBindings has nothing to apply.
        requestRebind();
    }
}
