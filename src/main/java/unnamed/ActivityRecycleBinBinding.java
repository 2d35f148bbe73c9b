/*
 * Holds the views of the layout shared by the recycle bin, vault and album screens. mapBindings
 * fills four slots: the toolbar include in slot 1, and the tab strip and pager in slots 2 and 3.
 * Each field is cast from its slot. The toolbar's binding is contained in this one, and each
 * rebind here runs it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.tabs.TabLayout;
import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.view.ViewPager;

/**
 * Binding for activity_recycle_bin, the layout of the recycle bin, vault and album screens. Slot 0
 * is the root, slot 1 the included toolbar.
 */
public class ActivityRecycleBinBinding extends BindingBase {
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    public final ToolbarBinding toolbarLayout;
    public final TabLayout tablayout;
    public final ViewPager viewpager;

    static {
        sIncludes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        // Slots 2 and 3 follow the include's slot 1. Each number is the index its field reads in
        // the constructor.
        viewIdMap.put(R.id.tablayout, 2);
        viewIdMap.put(R.id.viewpager, 3);
    }

    public ActivityRecycleBinBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, viewIdMap);
        ((View) bindings[0]).setTag(null);
        this.toolbarLayout = (ToolbarBinding) bindings[1];
        setContainedBinding(this.toolbarLayout);
        this.tablayout = (TabLayout) bindings[2];
        // The cast is to the app's own pager subclass, so the layout must declare that class for
        // this view.
        this.viewpager = (ViewPager) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityRecycleBinBinding bind(View view, DataBindingComponent component) {
        if (!"layout/activity_recycle_bin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRecycleBinBinding(component, view);
    }

    @Override
    protected void executeBindings() {
        executeBindingsOn(toolbarLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    public void invalidateAll() {
        requestRebind();
    }
}
