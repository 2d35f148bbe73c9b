package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.library.drag.widget.DSRView;
import com.pelledex.gallery.pro.library.fstsrol.FS;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the media grids: it holds a grid's list and adapters, follows its selection (the
 * delete toolbar), opens a tapped item in the activity's full-screen viewer, and carries out the
 * delete-toolbar actions on the selected items.
 */
public abstract class ImageViewerFragment extends Fragment implements FileSelectionListener,
        MediaAdapter.SelectionListener {

    public BaseActivity activity;
    public int mediaType;
    public List<MediaItem> mediaItems = new ArrayList<>();
    public boolean loading;
    /** The title filter of a search grid; empty for all others. */
    public String titleFilter = "";
    public DSRView dragScrollView;
    public SwipeRefreshLayout swipeRefresh;
    public SectionedAdapter sectionedAdapter;
    public MediaAdapter mediaAdapter;
    public FS fastScroller;
    public View rootView;
    public FrameLayout fullBackground;
    public PhotoPagerAdapter pagerAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BaseActivity host = (BaseActivity) getActivity();
        host.app.selectionListeners.add(this);
        host.addBackPressedListener(this);
    }

    @Override
    public void onDestroyView() {
        BaseActivity host = (BaseActivity) getActivity();
        host.app.selectionListeners.remove(this);
        host.removeBackPressedListener(this);
        super.onDestroyView();
    }

    public void updateEmptyView(boolean empty) {
        rootView.findViewById(R.id.llnodata).setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /** A tap on an item outside selection mode: the viewer opens on it. */
    @Override
    public void onItemClick(int position) {
        View viewer = activity.findViewById(R.id.advanced_pager);
        if (!(viewer instanceof ViewPager)) {
            return;
        }
        ViewPager pager = (ViewPager) viewer;
        pagerAdapter = new PhotoPagerAdapter(activity, pager);
        pagerAdapter.setItems(mediaItems);
        pagerAdapter.setActive(true);
        pager.setAdapter(pagerAdapter);
        // The page animation the settings chose (13, the parallax, by default).
        pager.setPageTransformer(true, AppUtils.createPageTransformer(activity,
                activity.app.prefs.getInt(PrefsManager.PrefKeys.ANIMATION_KEY, 13)));
        pager.setCurrentItem(getPosition(position), false);
        ((View) pager.getParent()).setVisibility(View.VISIBLE);
    }

    private boolean isViewerOpen() {
        return pagerAdapter != null && pagerAdapter.active;
    }

    private void closeViewer() {
        View pager = activity.findViewById(R.id.advanced_pager);
        ((View) pager.getParent()).setVisibility(View.GONE);
        pagerAdapter.setActive(false);
    }

    @Override
    public void onSelectionModeChanged(boolean selectionMode) {
        View toolbar = activity.findViewById(R.id.toolbar_delete);
        ((View) toolbar.getParent()).setVisibility(selectionMode ? View.VISIBLE : View.GONE);
    }

    /** The list index of an item at that position of the sectioned grid. */
    @Override
    public int getPosition(int position) {
        return sectionedAdapter.toWrappedPosition(position);
    }

    /** A delete-toolbar action; only the grid in selection mode carries it out. */
    @Override
    public boolean onMenuItemClick(int menuItemId) {
        if (mediaAdapter == null || !mediaAdapter.isSelectionMode()) {
            return false;
        }
        if (menuItemId == R.id.action_delete) {
            mediaAdapter.deleteSelected();
        } else if (menuItemId == R.id.action_select_all) {
            mediaAdapter.selectAll(SelectionMode.ALL);
        } else if (menuItemId == R.id.action_unselect_all) {
            mediaAdapter.selectAll(SelectionMode.NONE);
        } else if (menuItemId == R.id.action_share) {
            mediaAdapter.shareSelected();
        } else if (menuItemId == R.id.action_copy) {
            mediaAdapter.copySelectedTo();
        } else if (menuItemId == R.id.action_move) {
            mediaAdapter.moveSelectedTo();
        } else {
            return false;
        }
        return true;
    }

    /** Back first closes this grid's viewer, then leaves its selection mode. */
    @Override
    public boolean canGoBack() {
        if (isViewerOpen()) {
            closeViewer();
            return false;
        }
        if (mediaAdapter != null && mediaAdapter.isSelectionMode()) {
            mediaAdapter.setSelectionMode(false);
            return false;
        }
        return true;
    }
}
