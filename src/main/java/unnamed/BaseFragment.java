package unnamed;

import androidx.fragment.app.Fragment;

/** A page of the newer screens' pagers: it loads its list again on refresh (or reload). */
public abstract class BaseFragment extends Fragment {

    public abstract void refresh();

    public void reload() {
        refresh();
    }
}
