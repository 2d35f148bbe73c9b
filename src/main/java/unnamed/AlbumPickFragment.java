package unnamed;

import android.view.View;

import com.pelledex.gallery.pro.ui.activity.b.pick.media.IPActivity;

import java.io.File;

/** The media picker's first page: the albums of images; a tap hands the album to the picker. */
public class AlbumPickFragment extends BucketListFragment {

    @Override
    public void onItemClick(int position, View sharedView) {
        PickerBucket bucket = (PickerBucket) items.get(position);
        File folder = new File(bucket.path).getParentFile();
        ((IPActivity) getActivity()).showMedia(new MediaAlbum(bucket.name, folder.getPath(), bucket.path, folder.lastModified()));
    }
}
