/*
 * Holds the views of the media search layout, looked up once in the constructor. mapBindings fills
 * a nine-slot array: slot 0 is the root, and slots 1 to 8 are the views the static table numbers
 * by id. Each public field is cast from its slot. The layout includes no other layout, so there is
 * no contained binding. With no expressions, it never reports pending work.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.pelledex.gallery.pro.R;

/**
 * Binding for activity_media_search, the media search: slot 0 the root, then the search field,
 * its buttons and the history panel with its list.
 */
public class ActivityMediaSearchBinding extends BindingBase {
    /**
     * Maps each view id to its slot. A slot's number here must be the index its field reads in the
     * constructor.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    public final AutoCompleteTextView etSearch;
    public final ImageButton ibBack;
    public final ImageButton ibClearText;
    public final ImageButton ibSearch;
    public final ImageButton ibClear;
    public final ImageButton ibWeb;
    public final RelativeLayout rlHistoryList;
    public final RecyclerView recyclerView;

    static {
        viewIdMap.put(R.id.etSearch, 1);
        viewIdMap.put(R.id.ibBack, 2);
        viewIdMap.put(R.id.ibClearText, 3);
        viewIdMap.put(R.id.ibSearch, 4);
        viewIdMap.put(R.id.ibClear, 5);
        viewIdMap.put(R.id.ibWeb, 6);
        viewIdMap.put(R.id.rlHistoryList, 7);
        viewIdMap.put(R.id.recyclerView, 8);
    }

    public ActivityMediaSearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine is one more than the highest slot in viewIdMap. The null stands for no included
        // layouts.
        Object[] bindings = mapBindings(bindingComponent, root, 9, null, viewIdMap);
        ((View) bindings[0]).setTag(null);
        this.etSearch = (AutoCompleteTextView) bindings[1];
        this.ibBack = (ImageButton) bindings[2];
        this.ibClearText = (ImageButton) bindings[3];
        this.ibSearch = (ImageButton) bindings[4];
        this.ibClear = (ImageButton) bindings[5];
        this.ibWeb = (ImageButton) bindings[6];
        this.rlHistoryList = (RelativeLayout) bindings[7];
        this.recyclerView = (RecyclerView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityMediaSearchBinding bind(View view, DataBindingComponent component) {
        // Any root not tagged as this layout is refused, so the casts in the constructor only meet
        // this layout's views.
        if (!"layout/activity_media_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMediaSearchBinding(component, view);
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
