/*
 * Keeps the pages and their tab titles as two lists in step. addFragment appends to both and tells
 * the pager that the count changed. getItem and getPageTitle read the same position from each
 * list.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** The pages of the recycle bin, vault and album screens, each with its tab title. */
public class AlbumPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final ArrayList<BaseFragment> fragments = new ArrayList<>();
    /**
     * String resource ids, resolved with the context only when a title is asked for.
     */
    private final List<Integer> titles = new ArrayList<>();

    public AlbumPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    public void addFragment(BaseFragment fragment, int titleId) {
        fragments.add(fragment);
        titles.add(titleId);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(titles.get(position));
    }

    /**
     * Both methods return the adapter's own list. Add pages through addFragment so the titles and
     * the count stay in step.
     */
    public ArrayList<BaseFragment> getFragments() {
        return fragments;
    }

    public List<BaseFragment> fragmentList() {
        return fragments;
    }

    /**
     * Returns -1 when no page has been added.
     */
    public int lastIndex() {
        return fragments.size() - 1;
    }
}
