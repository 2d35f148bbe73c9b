/*
 * Narrows the return types of Glide's RequestBuilder so a chain of options keeps this type,
 * including the extra names it adds, noCrossFade and placeholderDrawable. Each method calls the
 * parent's version and casts the result. The casts hold because the parent hands back this builder
 * or a clone of it, and a clone keeps the runtime class. ImageRequestManager creates instances
 * through its as method.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

/**
 * Typed builder: every option setter applies the option to this request and returns the builder
 * itself for chaining.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private: ImageRequestManager.as builds these and passes itself as the request
     * manager.
     */
    ImageRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public ImageRequestBuilder<TranscodeType> placeholder (int resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    public ImageRequestBuilder<TranscodeType> override (int width, int height) {
        return (ImageRequestBuilder<TranscodeType>) super.override(width, height);
    }

    /**
     * Has its own name, apart from placeholder(int), and calls the parent's Drawable overload.
     */
    public ImageRequestBuilder<TranscodeType> placeholderDrawable (Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    public ImageRequestBuilder<TranscodeType> diskCacheStrategy (DiskCacheStrategy diskCacheStrategy) {
        return (ImageRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    public ImageRequestBuilder<TranscodeType> error (int id) {
        return (ImageRequestBuilder<TranscodeType>) super.error(id);
    }

    public ImageRequestBuilder<TranscodeType> load (Object model) {
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }

    /**
     * A String argument selects the parent's String overload instead of load(Object).
     */
    public ImageRequestBuilder<TranscodeType> load (String string) {
        return (ImageRequestBuilder<TranscodeType>) super.load(string);
    }

    public ImageRequestBuilder<TranscodeType> listener (RequestListener<TranscodeType> listener) {
        return (ImageRequestBuilder<TranscodeType>) super.listener(listener);
    }

    public ImageRequestBuilder<TranscodeType> apply (BaseRequestOptions<?> options) {
        return (ImageRequestBuilder<TranscodeType>) super.apply(options);
    }

    /**
     * dontAnimate turns off every transition when the image is shown, not only the cross fade.
     */
    public ImageRequestBuilder<TranscodeType> noCrossFade() {
        return (ImageRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    /**
     * clone() goes through copy(), so every duplication path returns the same kind of object.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> clone () {
        return copy();
    }

    public ImageRequestBuilder<TranscodeType> centerCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.centerCrop();
    }

    /**
     * Object.clone underneath keeps the runtime class, so the cast is valid; clone() delegates
     * here.
     */
    public ImageRequestBuilder<TranscodeType> copy() {
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }
}
