package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.palette.graphics.Palette;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Stand-in for the image-palette library the app vendored (not served here): a request listener
 * that works out the colour palette of each image once it has loaded and hands it, with the
 * media item, to a callback.
 */
public class GlidePalette implements RequestListener<Drawable> {

    public interface CallBack {
        void onPaletteLoaded(Palette palette, MediaItem item, int position);
    }

    private final MediaItem item;
    private CallBack callBack;

    private GlidePalette(MediaItem item) {
        this.item = item;
    }

    public static GlidePalette with(MediaItem item) {
        return new GlidePalette(item);
    }

    public GlidePalette intoCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                   DataSource dataSource, boolean isFirstResource) {
        if (callBack != null && resource instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
            // Worked out off the main thread; the callback runs on it.
            Palette.from(bitmap).generate(palette -> callBack.onPaletteLoaded(palette, item, -1));
        }
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
