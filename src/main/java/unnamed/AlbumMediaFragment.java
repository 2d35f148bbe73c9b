package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.pelledex.gallery.pro.ui.activity.b.pick.media.IPActivity;

import java.io.File;
import java.util.Locale;

/** The media picker's second page: the images of one album; a tap returns the image's Uri. */
public class AlbumMediaFragment extends BucketImagesFragment {

    /** The device's media database gives a folder's images the hash of its lower-cased path as bucket id. */
    public void setAlbum(MediaAlbum album) {
        Bundle arguments = new Bundle();
        arguments.putInt("bucket", album.path.toLowerCase(Locale.ROOT).hashCode());
        arguments.putString("title", album.getName());
        setArguments(arguments);
    }

    @Override
    public void onItemClick(int position, View sharedView) {
        ((IPActivity) getActivity()).returnResultUri(Uri.fromFile(new File(items.get(position).path)));
    }
}
