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
 * Binding for activity_folder_pick, the folder picker: slot 0 the root (k), 1 the included
 * toolbar (n), then the breadcrumbs (d), the list switch (e) and open-folder (f) buttons, the FAB
 * (h), the file list's frame containerB (i), the folder list's frame containerA (j), and the
 * search card (c) with its search view (l).
 */
public class FolderPickBinding extends BindingBase {
    private static final IncludedLayouts includes = new IncludedLayouts(10);
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final CardView c;
    public final BreadcrumbsView d;
    public final AppCompatButton e;
    public final AppCompatButton f;
    public final FloatingActionButton h;
    public final FrameLayout i;
    public final FrameLayout j;
    public final CoordinatorLayout k;
    public final MaterialSearchView l;
    public final ToolbarBinding n;

    static {
        includes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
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
        this.k = (CoordinatorLayout) bindings[0];
        this.k.setTag(null);
        this.n = (ToolbarBinding) bindings[1];
        setContainedBinding(this.n);
        this.d = (BreadcrumbsView) bindings[2];
        this.e = (AppCompatButton) bindings[3];
        this.f = (AppCompatButton) bindings[4];
        this.h = (FloatingActionButton) bindings[5];
        this.i = (FrameLayout) bindings[6];
        this.j = (FrameLayout) bindings[7];
        this.c = (CardView) bindings[8];
        this.l = (MaterialSearchView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    public static FolderPickBinding bind(View view, DataBindingComponent component) {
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
        return n.hasPendingBindings();
    }

    public void invalidateAll() {
        n.invalidateAll();
        requestRebind();
    }
}
