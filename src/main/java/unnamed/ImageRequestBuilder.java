package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Typed builder whose option setters all follow one pattern. If a() is already an
 * ImageRequestOptions, the setting is applied to it. Otherwise a new ImageRequestOptions is built
 * from b first. Either way the result is stored back in b, and the builder returns itself for
 * chaining.
 */
public class ImageRequestBuilder<TranscodeType> extends nw<TranscodeType> implements Cloneable {

    ImageRequestBuilder(nr glide, nx requestManager, Class<TranscodeType> transcodeClass) {
        super(glide, requestManager, transcodeClass);
    }

    public ImageRequestBuilder<TranscodeType> placeholder (int resourceId) {
        if (a() instanceof ImageRequestOptions)
             b = ((ImageRequestOptions) a()).c(resourceId);
        else
             b = new ImageRequestOptions().b(b).c(resourceId);

        return this;
    }

    public ImageRequestBuilder<TranscodeType> override (int width, int height) {
        if (a() instanceof ImageRequestOptions)
             b = ((ImageRequestOptions) a()).b(width, height);
        else
             b = new ImageRequestOptions().b(b).b(width, height);

        return this;
    }

    public ImageRequestBuilder<TranscodeType> placeholderDrawable (Drawable drawable) {
        if (a() instanceof ImageRequestOptions)
             b = ((ImageRequestOptions) a()).b(drawable);
        else
             b = new ImageRequestOptions().b(b).b(drawable);

        return this;
    }

    public ImageRequestBuilder<TranscodeType> diskCacheStrategy (pr diskCacheStrategy) {
        if (a() instanceof ImageRequestOptions)
             b = ((ImageRequestOptions) a()).c(diskCacheStrategy);
        else
             b = new ImageRequestOptions().b(b).c(diskCacheStrategy);

        return this;
    }

    /**
     * These overrides route the inherited entry points to the typed load methods. Calls made
     * through the base type therefore return this builder type as well.
     */
    @Override
    public nw a (Object model) {
        return load(model);
    }

    @Override
    public nw a (String string) {
        return load(string);
    }

    @Override
    public nw a (vb model) {
        return load(model);
    }

    @Override
    public nw a (vc options) {
        return load(options);
    }

    public ImageRequestBuilder<TranscodeType> error (int id) {
        if (a() instanceof ImageRequestOptions)
             b = ((ImageRequestOptions) a()).d(id);
        else
             b = new ImageRequestOptions().b(b).d(id);

        return this;
    }

    public ImageRequestBuilder<TranscodeType> load (Object model) {
        return (ImageRequestBuilder<TranscodeType>) super.a(model);
    }

    public ImageRequestBuilder<TranscodeType> load (String string) {
        return (ImageRequestBuilder<TranscodeType>) super.a(string);
    }

    public ImageRequestBuilder<TranscodeType> load (vb<TranscodeType> model) {
        return (ImageRequestBuilder<TranscodeType>) super.a(model);
    }

    public ImageRequestBuilder<TranscodeType> load (vc options) {
        return (ImageRequestBuilder<TranscodeType>) super.a(options);
    }

    /**
     * Both b() and clone() go through copy(), so every duplication path returns the same kind of
     * object.
     */
    @Override
    public nw b () {
        return copy();
    }

    public ImageRequestBuilder<TranscodeType> noCrossFade() {
        if (a() instanceof ImageRequestOptions)
             b = ((ImageRequestOptions) a()).J();
        else
             b = new ImageRequestOptions().b(b).J();

        return this;
    }

    @Override
    public Object clone () {
        return copy();
    }

    public ImageRequestBuilder<TranscodeType> centerCrop() {
        if (a() instanceof ImageRequestOptions)
             b = ((ImageRequestOptions) a()).M();
        else
             b = new ImageRequestOptions().b(b).M();

        return this;
    }

    public ImageRequestBuilder<TranscodeType> copy() {
        return (ImageRequestBuilder<TranscodeType>) super.b();
    }
}
