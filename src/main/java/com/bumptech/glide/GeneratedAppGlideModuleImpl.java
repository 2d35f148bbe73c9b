/*
 * Hands Glide's setup to the app's GalleryGlideModule, unchanged: options go to its applyOptions
 * and components go to its registerComponents. No module is read from the manifest and none is
 * excluded. The factory makes every request manager an ImageRequestManager.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

import unnamed.GalleryGlideModule;
import unnamed.ImageRequestManager;

/**
 * The glue Glide's annotation processor writes for the app's GlideModule: Glide finds this class
 * by name, applies GalleryGlideModule, and builds every request manager as an ImageRequestManager.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    private final GalleryGlideModule appGlideModule = new GalleryGlideModule();

    /**
     * The context is not used. Glide passes one when it creates this class.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // With false, Glide does not look for modules declared in the manifest, so only
        // GalleryGlideModule's setup is applied here.
        return false;
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                        @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                // Called for each manager Glide creates. The subclass receives the same four
                // arguments unchanged.
                return new ImageRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
