/*
 * Holds typed references to five children of one layout, two RCLayouts, two AppCompatImageViews
 * and a TextView, under a public LinearLayout root, and records whether a rebind is pending. Each
 * id in viewsWithIds names the array slot that the constructor casts. bind checks the layout tag
 * first, and the constructor ends pending through invalidateAll.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.appcompat.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.view.custome.RCLayout;

public class ItemThemeBinding extends BindingBase {

    private static final BindingBase.IncludedLayouts includes =
            null;
    /**
     * The constructor's casts depend on these exact numbers: slot 2 must hold an
     * AppCompatImageView and slot 3 an RCLayout, for example.
     */
    private static final SparseIntArray viewsWithIds;
    public final AppCompatImageView avatar;
    public final AppCompatImageView checkIcon;
    public final RCLayout avatarLayout;
    public final LinearLayout rootLayout;
    public final RCLayout themeLayout;
    public final TextView themeName;

    private long dirtyFlags = -1L;

    public ItemThemeBinding(DataBindingComponent bindingComponent, View view) {
        super(bindingComponent, view, 0);
        // Length 6 = slot 0 for the root plus slots 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, view, 6, includes, viewsWithIds);

        this.avatar = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.checkIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's plain tag that bind compared with the layout string.
        this.rootLayout.setTag(null);
        this.avatarLayout = (RCLayout) bindings[1];
        this.themeLayout = (RCLayout) bindings[3];
        this.themeName = (TextView) bindings[5];
        setRootTag(view);
        invalidateAll();
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rcl_avatar, 1);
        viewsWithIds.put(R.id.iv_avatar, 2);
        viewsWithIds.put(R.id.rcl_view, 3);
        viewsWithIds.put(R.id.iv_check, 4);
        viewsWithIds.put(R.id.txt_theme_name, 5);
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

    public static ItemThemeBinding bind(View view, DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        if (!"layout/item_theme_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemThemeBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long flags = dirtyFlags;
            // Reset under the lock that invalidateAll and hasPendingBindings also use.
            dirtyFlags = 0;
        }
    }

}
