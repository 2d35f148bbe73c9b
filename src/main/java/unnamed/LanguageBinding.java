package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelledex.gallery.pro.R;

/**
 * Binding for activity_help, the language list: the toolbar (f), the list (h) and the button (e).
 */
public class LanguageBinding extends BindingBase {
    private static final IncludedLayouts includes = new IncludedLayouts(4);
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        includes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        viewsWithIds.put(R.id.recycler_view, 2);
        viewsWithIds.put(R.id.fab, 3);
    }

    public final ToolbarBinding f;
    public final RecyclerView h;
    public final FloatingActionButton e;

    public LanguageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        ((View) bindings[0]).setTag(null);
        this.f = (ToolbarBinding) bindings[1];
        setContainedBinding(this.f);
        this.h = (RecyclerView) bindings[2];
        this.e = (FloatingActionButton) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static LanguageBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_help_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LanguageBinding(bindingComponent, view);
    }

    @Override
    protected void executeBindings() {
        executeBindingsOn(f);
    }

    @Override
    public boolean hasPendingBindings() {
        return f.hasPendingBindings();
    }

    public void invalidateAll() {
        f.invalidateAll();
        requestRebind();
    }
}
