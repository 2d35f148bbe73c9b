package unnamed;

import androidx.fragment.app.Fragment;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Three fixed tabs. Tab 0 holds showPosition(2), tab 1 showPosition(0) and tab 2 showPosition(1).
 */
public class TabPagerAdapter extends ci {
    private ArrayList<PhotoGridFragment> tabs = new ArrayList<>();
    private PhotoGridFragment selectedTab;

    public TabPagerAdapter(ce fm) {
        super(fm);
        this.tabs.clear();
        this.tabs.add(PhotoGridFragment.showPosition(2));
        this.tabs.add(PhotoGridFragment.showPosition(0));
        this.tabs.add(PhotoGridFragment.showPosition(1));
    }

    @Override
    public Fragment a(int position) {
        return getTab(position);
    }

    @Override
    public int b() {
        return this.tabs.size();
    }

    @Override
    public void b(ViewGroup container, int position, Object object) {
        // The field changes only when a different fragment is passed. getPrimaryItem returns null
        // until the first call.
        if (getPrimaryItem() != object) {
            this.selectedTab = (PhotoGridFragment) object;
        }
        super.b(container, position, object);
    }

    public PhotoGridFragment getPrimaryItem() {
        return this.selectedTab;
    }

    public PhotoGridFragment getTab(int position) {
        return this.tabs.get(position);
    }
}
