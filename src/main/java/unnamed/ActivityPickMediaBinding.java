/*
 * Holds only the included toolbar of the picker's layout. mapBindings fills two slots, the root
 * and the toolbar's binding, and no view ids are mapped. Building the binding requests a rebind,
 * and each rebind runs the toolbar's bindings in turn.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.pelledex.gallery.pro.R;

/** Binding for activity_pick_media, the media picker: slot 0 the root, slot 1 the included toolbar. */
public class ActivityPickMediaBinding extends BindingBase {
    private static final IncludedLayouts sIncludes = new IncludedLayouts(2);

    public final ToolbarBinding toolbarLayout;

    static {
        // The toolbar include lives inside slot 0 and fills slot 1, the array's last slot.
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
    }

    public ActivityPickMediaBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, null);
        ((View) bindings[0]).setTag(null);
        this.toolbarLayout = (ToolbarBinding) bindings[1];
        setContainedBinding(this.toolbarLayout);
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityPickMediaBinding bind(View view, DataBindingComponent component) {
        if (!"layout/activity_pick_media_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPickMediaBinding(component, view);
    }

    @Override
    protected void executeBindings() {
        executeBindingsOn(toolbarLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        // Answers for this binding alone; the toolbar's own state is not consulted.
        return false;
    }

    public void invalidateAll() {
        requestRebind();
    }
}
