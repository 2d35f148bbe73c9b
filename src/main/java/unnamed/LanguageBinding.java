/*
 * Binds the language screen's layout: it maps the layout's views into slots and keeps the included
 * toolbar's binding. Every rebind of this binding passes through to that toolbar binding, and bind
 * accepts only a view tagged as this layout's root.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelledex.gallery.pro.R;

/**
 * Binding for activity_help, the language list: the toolbar, the list and the button.
 */
public class LanguageBinding extends BindingBase {
    /**
     * Four slots: 0 the root, 1 the included toolbar, 2 the list, 3 the button.
     */
    private static final IncludedLayouts includes = new IncludedLayouts(4);
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        includes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        viewsWithIds.put(R.id.recycler_view, 2);
        viewsWithIds.put(R.id.fab, 3);
    }

    public final ToolbarBinding toolbarLayout;
    public final RecyclerView recyclerView;
    public final FloatingActionButton fab;

    public LanguageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        ((View) bindings[0]).setTag(null);
        // Each cast relies on the slot numbers set in the static block, so a view of another type
        // in that slot would fail here with a ClassCastException.
        this.toolbarLayout = (ToolbarBinding) bindings[1];
        setContainedBinding(this.toolbarLayout);
        this.recyclerView = (RecyclerView) bindings[2];
        this.fab = (FloatingActionButton) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static LanguageBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view inflated from another layout carries another tag and is refused with an
        // exception.
        if (!"layout/activity_help_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LanguageBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        // Only the toolbar has bindings to run; this layout has no expressions of its own.
        executeBindingsOn(toolbarLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        return toolbarLayout.hasPendingBindings();
    }

    public void invalidateAll() {
        toolbarLayout.invalidateAll();
        requestRebind();
    }
}
