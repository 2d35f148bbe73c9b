package unnamed;

import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options type: ImageRequestManager hands every request its options as one.
 */
public final class ImageRequestOptions extends RequestOptions {
}
