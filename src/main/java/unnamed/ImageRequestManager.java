/*
 * Glide RequestManager whose builders are ImageRequestBuilder instances and whose default options
 * are always stored as ImageRequestOptions. The parent's load, asBitmap and asDrawable build
 * through as, so overriding as is what lets the other methods cast their results.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class ImageRequestManager extends RequestManager {

    public ImageRequestManager (Glide glideInstance, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context) {
        super(glideInstance, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    protected void setRequestOptions (RequestOptions options) {
        // Options of another class are applied onto a new ImageRequestOptions, so the stored
        // object always has that class.
        if (options instanceof ImageRequestOptions)
             super.setRequestOptions(options);
        else
             super.setRequestOptions(new ImageRequestOptions().apply(options));
    }

    public ImageRequestBuilder<Drawable> load (Object model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    public ImageRequestBuilder<Drawable> load (Uri uri) {
        return (ImageRequestBuilder<Drawable>) super.load(uri);
    }

    public ImageRequestBuilder<Drawable> load (String string) {
        return (ImageRequestBuilder<Drawable>) super.load(string);
    }

    /**
     * Passes this manager, plus the parent's glide and context fields, to the new builder.
     */
    public <ResourceType> ImageRequestBuilder<ResourceType> as (Class<ResourceType> resourceClass) {
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    public ImageRequestBuilder<Bitmap> asBitmap () {
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    public ImageRequestBuilder<Drawable> asDrawable () {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }
}
