package unnamed;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Declares no members; everything it does is inherited from AppGlideModule.
 */
@GlideModule
public final class GalleryGlideModule extends AppGlideModule {
}
