/*
 * Binds the main app bar layout, which nests three child bindings: content_main and two
 * alternative toolbars, toolbar_album and toolbar_delete. The static includes table goes to
 * mapBindings alongside viewsWithIds. The constructor casts slots 3 to 5 to ContentMainBinding,
 * ToolbarAlbumBinding and ToolbarDeleteBinding and registers each with setContainedBinding.
 * invalidateAll, hasPendingBindings and executeBindings act on this binding's own dirtyFlags and
 * then on the three children, so one call on the parent reaches all four bindings.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.appcompat.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelledex.gallery.pro.R;

public class AppBarMainBinding extends BindingBase {
	
	/**
	 * Sized 10 to match the slot count given to mapBindings: the root is 0, the containers are 1
	 * and 2, the included bindings are 3 to 5 and the plain views are 6 to 9.
	 */
	private static final IncludedLayouts includes = new IncludedLayouts(10);
	static {
		// content_main goes into the view at index 1, the two toolbars into the view at index 2
		includes.setIncludes(1, new String[]{"content_main"}, new int[]{5}, new int[]{R.layout.content_main});
		includes.setIncludes(2, new String[] {"toolbar_album", "toolbar_delete"},
                new int[] { 3, 4 },
                new int[] { R.layout.toolbar_album,
                        R.layout.toolbar_delete});
	}
	private static final SparseIntArray viewsWithIds;
	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.appbarlayout, 6);
		viewsWithIds.put(R.id.toolbar, 7);
		viewsWithIds.put(R.id.action_ads, 8);
		viewsWithIds.put(R.id.floating_action_button, 9);
	}
	public final ImageView actionAds;
	public final AppBarLayout appBarLayout;
	public final FloatingActionButton floatingActionButton;
	private final CoordinatorLayout coordinatorLayout;
	private final android.widget.LinearLayout linearContainer;
	private final ContentMainBinding contentMain;
	private final android.widget.RelativeLayout relativeContainer;
	private final ToolbarAlbumBinding toolbarAlbum;
	private final ToolbarDeleteBinding toolbarDelete;
	public final Toolbar toolbar;
	private long dirtyFlags = -1;

	public AppBarMainBinding(DataBindingComponent bindingComponent, View rootView) {
		super(bindingComponent, rootView, 0);
        // 10 must equal the IncludedLayouts size and exceed every slot number used in both tables.
        final Object[] bindings = mapBindings(bindingComponent, rootView, 10, includes, viewsWithIds);
        this.actionAds = (ImageView) bindings[8];
        this.appBarLayout = (AppBarLayout) bindings[6];
        this.floatingActionButton = (FloatingActionButton) bindings[9];
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.linearContainer = (LinearLayout) bindings[1];
        this.linearContainer.setTag(null);
        // The cast relies on includes mapping slot 5 to content_main; slots 3 and 4 depend on the
        // toolbar entries the same way.
        this.contentMain = (ContentMainBinding) bindings[5];
        setContainedBinding(this.contentMain);
        this.relativeContainer = (RelativeLayout) bindings[2];
        this.relativeContainer.setTag(null);
        this.toolbarAlbum = (ToolbarAlbumBinding) bindings[3];
        setContainedBinding(this.toolbarAlbum);
        this.toolbarDelete = (ToolbarDeleteBinding) bindings[4];
        setContainedBinding(this.toolbarDelete);
        this.toolbar = (Toolbar) bindings[7];
        setRootTag(rootView);
        // Has to follow the child assignments above. invalidateAll calls invalidateAll on all
        // three children and would throw NullPointerException if any were still null.
        invalidateAll();
	}
	
	public static AppBarMainBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/app_bar_main_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new AppBarMainBinding(bindingComponent, view);
    }
	
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
        synchronized (this) {
	        dirtyFlags = this.dirtyFlags;
	        this.dirtyFlags = 0;
        }
		// The children run in toolbar_album, toolbar_delete, content_main order, after the
		// parent's flag is cleared.
		executeBindingsOn(toolbarAlbum);
		executeBindingsOn(toolbarDelete);
		executeBindingsOn(contentMain);
	}
	@Override
	public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
		// Returns true if this binding or any child still has work. The children are checked in
		// the same order executeBindings runs them, stopping at the first pending one.
		if (toolbarAlbum.hasPendingBindings()) {
            return true;
        }
		if (toolbarDelete.hasPendingBindings()) {
            return true;
        }
		if (contentMain.hasPendingBindings()) {
            return true;
        }
        return false;
    }
	 public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1;
        }
		toolbarAlbum.invalidateAll();
		toolbarDelete.invalidateAll();
		contentMain.invalidateAll();
        requestRebind();
    }

}
