/*
 * Supplies one slide for the slide flow built on BaseSlideFragment: it inflates its own layout,
 * uses the primary color for both background and foreground, and never holds the user back from
 * moving forward.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.library.wv.WV;

public class CustomSlideFragment extends BaseSlideFragment {
    WV waveView;
    private CheckBox checkBox;

    @Override
    public int getBackgroundColorRes() {
        return R.color.colorPrimary;
    }

    @Override
    public int getForegroundColorRes() {
        return R.color.colorPrimary;
    }

    @Override
    public boolean canMoveForward() {
        return true;
    }

    @Override
    public String getErrorMessage() {
        // The permission error text is returned here even though canMoveForward above always
        // answers true.
        return getString(R.string.error_permission);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_slide, container, false);
        waveView = (WV) view.findViewById(R.id.waveView);
        checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        // The WV view gets progress 40 once, when the view is built; nothing later in this class
        // changes it.
        waveView.setProgress(40);
        return view;
    }
}
