/*
 * Stand-in for MVPArms' ImageLoader (me.jessyan:arms is not served): loads images through the
 * strategy set with GlobalConfigModule.Builder.imageLoaderStrategy.
 */
package com.jess.arms.http.imageloader;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public final class ImageLoader {

    @Nullable
    private final BaseImageLoaderStrategy strategy;

    public ImageLoader(@Nullable BaseImageLoaderStrategy strategy) {
        this.strategy = strategy;
    }

    @SuppressWarnings("unchecked")
    public <T extends ImageConfig> void loadImage(@NonNull Context context, @NonNull T config) {
        // MVPArms fails here with a NullPointerException from a precondition check; this stub
        // throws IllegalStateException.
        if (strategy == null) {
            throw new IllegalStateException("Please set an image loader strategy with GlobalConfigModule.Builder.imageLoaderStrategy");
        }
        strategy.loadImage(context, config);
    }
}
