/*
 * Data binding for the toolbar layout. The constructor maps the inflated views into two slots,
 * keeping the root as the app bar layout and the view with id toolbar as the toolbar, then
 * requests a first rebind. bind checks the root's layout tag before building. The binding has no
 * variables, so executing bindings does nothing and nothing is ever pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import com.pelledex.gallery.pro.R;

/**
 * Binding for toolbar, the newer screens' included action bar. Slot 0 is the AppBarLayout root
 * and slot 1 is the toolbar.
 */
public class ToolbarBinding extends BindingBase {
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final AppBarLayout appBarLayout;
    public final Toolbar toolbar;

    static {
        viewIdMap.put(R.id.toolbar, 1);
    }

    public ToolbarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, null, viewIdMap);
        this.appBarLayout = (AppBarLayout) bindings[0];
        this.appBarLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public static ToolbarBinding bind(View view, DataBindingComponent component) {
        // A view from any other layout is rejected here with its actual tag, instead of failing on
        // a cast in the constructor.
        if (!"layout/toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ToolbarBinding(component, view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    public void invalidateAll() {
        requestRebind();
    }
}
