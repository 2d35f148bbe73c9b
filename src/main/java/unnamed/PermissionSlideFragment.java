/*
 * Supplies a slide that holds the flow back until storage write and read permissions are granted.
 * hasMissingPermissions and requestPermissions build the same list of permissions not yet granted.
 * The first decides canMoveForward and whether the action button starts out visible. The second
 * asks the system for only the missing permissions when that button is pressed.
 */
package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelledex.gallery.pro.R;
import com.pelledex.gallery.pro.library.wv.WV;

import java.util.ArrayList;
import java.util.List;

public class PermissionSlideFragment extends BaseSlideFragment {
    Button actionButton;
    WV waveView;
    private CheckBox checkBox;

    private boolean hasMissingPermissions() {
        List<String> permissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // Read permission is checked only on API level JELLY_BEAN and above; below that, only
        // write permission counts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        // True while at least one permission is still denied, which keeps canMoveForward false.
        return !permissions.isEmpty();
    }

    private void requestPermissions() {
        List<String> permissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        // Nothing is requested when all permissions are granted. The request goes through the host
        // activity, so the result arrives in that activity's permission callback under request
        // code 15621, not in this fragment.
        if (!permissions.isEmpty())
            ActivityCompat.requestPermissions(getActivity(),
                    permissions.toArray(new String[permissions.size()]),
                    15621);
    }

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
        return !hasMissingPermissions();
    }

    @Override
    public String getErrorMessage() {
        return getString(R.string.error_permission);
    }

    /**
     * The button's visibility is set only in onCreateView, so after a grant it stays shown until
     * this method is called.
     */
    public void hideActionButton() {
        actionButton.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_slide_permission, container, false);
        actionButton = (Button) view.findViewById(R.id.btnAction);
        waveView = (WV) view.findViewById(R.id.waveView);
        checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        waveView.setProgress(40);


        // This is evaluated once, when the view is built.
        actionButton.setVisibility(hasMissingPermissions() ? View.VISIBLE : View.GONE);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestPermissions();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
