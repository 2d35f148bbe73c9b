package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Entry point to the app's image loading: Glide's request managers, typed as the app's
 * ImageRequestManager (GalleryGlideModule's generated glue makes Glide build those).
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static ImageRequestManager with(Context context) {
        return (ImageRequestManager) Glide.with(context);
    }

    public static ImageRequestManager with(Activity activity) {
        return (ImageRequestManager) Glide.with(activity);
    }

    public static ImageRequestManager with(View view) {
        return (ImageRequestManager) Glide.with(view);
    }
}
