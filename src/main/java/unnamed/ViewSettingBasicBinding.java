/*
 * Binds a settings row layout with an icon, a title, a caption and a switch. mapBindings fills a
 * five-slot array with the root LinearLayout in slot 0 and the four ids from viewIdMap in slots 1
 * to 4. The constructor casts each slot to its view type. The layout has no binding variables, so
 * executeBindings only clears the dirty flags, while invalidateAll sets a flag and requests a
 * rebind.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.pelledex.gallery.pro.R;

public class ViewSettingBasicBinding extends BindingBase {
    private static final BindingBase.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final AppCompatTextView caption;
    public final AppCompatImageView icon;
    public final SwitchCompat switchView;
    public final AppCompatTextView title;
    private final LinearLayout rootLayout;
    /**
     * Starts at -1 so the binding counts as pending until executeBindings has run.
     */
    private long dirtyFlags = -1L;

    static {
        // Slot numbers must match the constructor's casts; for example, R.id.sc_switch goes to
        // slot 4, which becomes switchView.
        viewIdMap.put(R.id.icon, 1);
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(R.id.caption, 3);
        viewIdMap.put(R.id.sc_switch, 4);
    }

    public ViewSettingBasicBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots hold the root plus the four mapped ids.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap);
        this.caption = (AppCompatTextView) bindings[3];
        this.icon = (AppCompatImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Slot 0 holds the root layout, whose layout tag, already checked by bind, is cleared
        // here.
        this.rootLayout.setTag(null);

        this.switchView = (SwitchCompat) bindings[4];
        this.title = (AppCompatTextView) bindings[2];

        setRootTag(root);

        invalidateAll();
    }

    public static ViewSettingBasicBinding bind(View view, DataBindingComponent component) {
        // A view from another layout throws here, and the message includes its actual tag.
        if (!"layout/view_setting_basic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewSettingBasicBinding(component, view);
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
