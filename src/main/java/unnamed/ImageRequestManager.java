package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Request manager whose builders are ImageRequestBuilder instances.
 */
public class ImageRequestManager extends nx {

    public ImageRequestManager (nr glideInstance, ue lifecycle, uj requestManagerTreeNode) {
        super(glideInstance, lifecycle, requestManagerTreeNode);
    }

    @Override
    public nw a (Class resourceClass) {
        return as(resourceClass);
    }

    @Override
    public nw a (Object model) {
        return load(model);
    }

    @Override
    protected void a (vc options) {
        // Options that are not already ImageRequestOptions are wrapped in a new one. The
        // superclass therefore only ever receives ImageRequestOptions.
        if (options instanceof ImageRequestOptions)
             super.a(options);
        else
             super.a(new ImageRequestOptions().b(options));
    }

    public ImageRequestBuilder<Drawable> load (Object model) {
        return (ImageRequestBuilder<Drawable>) super.a(model);
    }

    public <ResourceType> ImageRequestBuilder<ResourceType> as (Class<ResourceType> resourceClass) {
        // Each call creates a new builder bound to this manager.
        return new ImageRequestBuilder<>(a, this, resourceClass);
    }

    @Override
    public nw f () {
        return asBitmap();
    }

    @Override
    public nw g () {
        return asDrawable();
    }

    public ImageRequestBuilder<Bitmap> asBitmap () {
        return (ImageRequestBuilder<Bitmap>) super.f();
    }

    public ImageRequestBuilder<Drawable> asDrawable () {
        return (ImageRequestBuilder<Drawable>) super.g();
    }
}
