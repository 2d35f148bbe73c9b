/*
 * Maps the views of the inflated folder-picker layout to typed fields. The static block records
 * which view id goes into which slot, and mapBindings fills that array from the view tree. The
 * toolbar include becomes its own child binding. BindingBase binds no variables, so
 * executeBindings is empty and any pending work comes only from the toolbar binding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.lib.breadcrumbs.BreadcrumbsView;
import com.pelledex.gallery.pro.library.searchview.MaterialSearchView;

/**
 * Binding for activity_folder_pick, the folder picker: slot 0 the root, 1 the included toolbar,
 * then the breadcrumbs, the list switch and open-folder buttons, the FAB, the file list's frame
 * containerB, the folder list's frame containerA, and the search card with its search view.
 */
public class FolderPickBinding extends BindingBase {
    /**
     * Ten slots, 0 to 9. setIncludes places the toolbar include in slot 1 inside the root at index
     * 0.
     */
    private static final IncludedLayouts includes = new IncludedLayouts(10);
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final CardView searchCard;
    public final BreadcrumbsView breadcrumbs;
    public final AppCompatButton btnSwitchList;
    public final AppCompatButton btnOpenFolder;
    public final FloatingActionButton fab;
    public final FrameLayout containerB;
    public final FrameLayout containerA;
    public final CoordinatorLayout rootLayout;
    public final MaterialSearchView searchView;
    public final ToolbarBinding toolbarLayout;

    static {
        includes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        // These slot numbers must match the indices the constructor casts from, or a field gets
        // the wrong view or the cast throws.
        viewIdMap.put(R.id.breadcrumbs, 2);
        viewIdMap.put(R.id.btn_switch_list, 3);
        viewIdMap.put(R.id.btn_open_folder, 4);
        viewIdMap.put(R.id.fab, 5);
        viewIdMap.put(R.id.containerB, 6);
        viewIdMap.put(R.id.containerA, 7);
        viewIdMap.put(R.id.search_card, 8);
        viewIdMap.put(R.id.search_view, 9);
    }

    public FolderPickBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewIdMap);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Clears the layout tag that bind checks, and setRootTag then attaches this binding to the
        // root.
        this.rootLayout.setTag(null);
        this.toolbarLayout = (ToolbarBinding) bindings[1];
        // Registers the toolbar binding as a child so it is rebound along with this one.
        setContainedBinding(this.toolbarLayout);
        this.breadcrumbs = (BreadcrumbsView) bindings[2];
        this.btnSwitchList = (AppCompatButton) bindings[3];
        this.btnOpenFolder = (AppCompatButton) bindings[4];
        this.fab = (FloatingActionButton) bindings[5];
        this.containerB = (FrameLayout) bindings[6];
        this.containerA = (FrameLayout) bindings[7];
        this.searchCard = (CardView) bindings[8];
        this.searchView = (MaterialSearchView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    public static FolderPickBinding bind(View view, DataBindingComponent component) {
        // Any view whose tag is not this layout's marker is rejected before mapping.
        if (!"layout/activity_folder_pick_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FolderPickBinding(component, view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // This layout has nothing of its own pending, so only the toolbar can report work.
        return toolbarLayout.hasPendingBindings();
    }

    public void invalidateAll() {
        // The constructor calls this too, which schedules the first bind of both the toolbar and
        // this binding.
        toolbarLayout.invalidateAll();
        requestRebind();
    }
}
