/*
 * Holds the views of the image browser's layout, looked up once when the binding is built.
 * mapBindings fills one array whose slots the static tables name, and each field is cast from its
 * slot. The included toolbar keeps its own binding, which this one contains, invalidates and asks
 * about pending work. This binding has no expressions of its own.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

import com.pelledex.gallery.pro.R;

/**
 * Binding for activity_browse, the image browser: slot 0 the root, 1 the included toolbar, then
 * the web view, the page's progress bar and the download's spinner.
 */
public class ActivityBrowseBinding extends BindingBase {
    /**
     * Sized to the five slots the array holds; the toolbar include sits inside slot 0 and fills
     * slot 1.
     */
    private static final IncludedLayouts includes = new IncludedLayouts(5);
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    public final ToolbarBinding toolbarLayout;
    public final WebView webView;
    public final ProgressBar progressBar;
    public final ProgressBar browseProgress;

    static {
        includes.setIncludes(0, new String[]{"toolbar"}, new int[]{1}, new int[]{R.layout.toolbar});
        viewIdMap.put(R.id.webView, 2);
        viewIdMap.put(R.id.progressBar, 3);
        viewIdMap.put(R.id.browseProgress, 4);
    }

    public ActivityBrowseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIdMap);
        ((View) bindings[0]).setTag(null);
        this.toolbarLayout = (ToolbarBinding) bindings[1];
        setContainedBinding(this.toolbarLayout);
        this.webView = (WebView) bindings[2];
        this.progressBar = (ProgressBar) bindings[3];
        this.browseProgress = (ProgressBar) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityBrowseBinding bind(View view, DataBindingComponent component) {
        // Only a root tagged as this layout gets past here, so the casts in the constructor only
        // meet this layout's views.
        if (!"layout/activity_browse_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBrowseBinding(component, view);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // The toolbar is the only source of pending work, because executeBindings here does
        // nothing.
        return toolbarLayout.hasPendingBindings();
    }

    public void invalidateAll() {
        // Invalidating the toolbar here marks it dirty along with this binding before the rebind
        // is requested.
        toolbarLayout.invalidateAll();
        requestRebind();
    }
}
