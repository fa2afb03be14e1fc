/*
 * Stand-in for MVPArms' BaseImageLoaderStrategy (me.jessyan:arms is not served): the image
 * library behind ImageLoader.
 */
package com.jess.arms.http.imageloader;

import android.content.Context;
import android.support.annotation.NonNull;

public interface BaseImageLoaderStrategy<T extends ImageConfig> {

    void loadImage(@NonNull Context context, @NonNull T config);
}
