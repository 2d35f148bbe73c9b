/*
 * Reuses the album page's grid, background refresh and shared items list, swapping in its own load
 * and tap handler. The arguments must hold the int "bucket" and the string "title" before the view
 * is made.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelledex.gallery.pro.ui.activity.PickImageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The image picker's second page: the images of the album given as "bucket" (titled "title"),
 * newest first. A tap on an image picks it.
 */
public class BucketImagesFragment extends BucketListFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle(getArguments().getString("title"));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected List<PickerItem> load(Context context) {
        List<PickerItem> images = new ArrayList<>();
        // Selection arguments are strings, so the bucket id goes to the query as text, e.g. bucket
        // 42 becomes "42".
        String bucket = String.valueOf(getArguments().getInt("bucket"));
        try (Cursor cursor = queryImages(context, MediaStore.Images.Media.BUCKET_ID + "=?", new String[]{bucket})) {
            while (cursor != null && cursor.moveToNext()) {
                // Columns follow the projection of queryImages: index 2 is the file path and 3 the
                // display name.
                images.add(new PickerItem(cursor.getString(2), cursor.getString(3)));
            }
        }
        return images;
    }

    /**
     * The position indexes the same items list that the parent's refresh fills from load.
     */
    @Override
    public void onItemClick(int position, View sharedView) {
        ((PickImageActivity) getActivity()).returnPickedFile(items.get(position).path);
    }
}
