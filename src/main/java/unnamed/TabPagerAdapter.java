/*
 * Holds three photo grid fragments, built once in the constructor, and hands the same instances to
 * the pager while remembering which one the pager last made primary.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Three fixed tabs. Tab 0 holds newInstance(2), tab 1 newInstance(0) and tab 2 newInstance(1).
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * Filled once in the constructor. getItem and getTab return these instances rather than new
     * ones, and a position outside 0 to 2 throws IndexOutOfBoundsException.
     */
    private ArrayList<PhotoGridFragment> tabs = new ArrayList<>();
    private PhotoGridFragment selectedTab;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
        this.tabs.clear();
        this.tabs.add(PhotoGridFragment.newInstance(2));
        this.tabs.add(PhotoGridFragment.newInstance(0));
        this.tabs.add(PhotoGridFragment.newInstance(1));
    }

    @Override
    public Fragment getItem(int position) {
        return getTab(position);
    }

    @Override
    public int getCount() {
        return this.tabs.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The field changes only when a different fragment becomes primary. getPrimaryItem returns
        // null until the pager first calls this method.
        if (getPrimaryItem() != object) {
            this.selectedTab = (PhotoGridFragment) object;
        }
        super.setPrimaryItem(container, position, object);
    }

    public PhotoGridFragment getPrimaryItem() {
        return this.selectedTab;
    }

    public PhotoGridFragment getTab(int position) {
        return this.tabs.get(position);
    }
}
