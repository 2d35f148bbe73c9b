/*
 * Binds the main content layout, giving typed access to its ViewPager, its bottom navigation bar,
 * the bar's RelativeLayout and a FrameLayout; AppBarMainBinding casts its slot 5 to this class.
 * mapBindings fills a 5-slot array whose slot 0 is the ConstraintLayout root, which is kept
 * private. dirtyFlags tracks pending rebinds under the instance lock.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.widget.BottomNavigationView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.pelledex.gallery.pro.R;

public class ContentMainBinding extends BindingBase {
	
	private static final IncludedLayouts includes = null;
	private static final SparseIntArray viewsWithIds;
	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.view_pager, 1);
		viewsWithIds.put(R.id.bottom_navigation, 2);
		viewsWithIds.put(R.id.rlBottomBar, 3);
		viewsWithIds.put(R.id.root_view, 4);
	}
	public final BottomNavigationView bottomNavigation;
	public final RelativeLayout rlBottomBar;
	/**
	 * Holds slot 4, the view with id root_view, and not the layout root; the layout root is
	 * constraintLayout in slot 0.
	 */
	public final FrameLayout rootView;
	public final ViewPager viewPager;
	private final ConstraintLayout constraintLayout;
	private long dirtyFlags = -1;

	public ContentMainBinding(DataBindingComponent bindingComponent, View rootView) {
		super(bindingComponent, rootView, 0);
        final Object[] bindings = mapBindings(bindingComponent, rootView, 5, includes, viewsWithIds);
        this.bottomNavigation = (BottomNavigationView) bindings[2];
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.rlBottomBar = (RelativeLayout) bindings[3];
        this.rootView = (FrameLayout) bindings[4];
        this.viewPager = (ViewPager) bindings[1];
        // rootView here is the constructor parameter, which shadows the field. So setRootTag
        // receives the view passed to the constructor, not the FrameLayout in slot 4.
        setRootTag(rootView);
        invalidateAll();
	}
	
	public static ContentMainBinding bind(View view, DataBindingComponent bindingComponent) {
        // An untagged view fails as well, since equals(null) is false.
        if (!"layout/content_main_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new ContentMainBinding(bindingComponent, view);
    }
	
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
        synchronized (this) {
	        dirtyFlags = this.dirtyFlags;
	        this.dirtyFlags = 0;
        }
	}
	@Override
	public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
	 public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1;
        }
        requestRebind();
    }

}
