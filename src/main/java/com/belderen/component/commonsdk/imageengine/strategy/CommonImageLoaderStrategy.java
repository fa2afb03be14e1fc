/*
 * Turns an ImageConfig into a Glide request that loads the URL into the config's ImageView.
 */
package com.belderen.component.commonsdk.imageengine.strategy;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.http.imageloader.BaseImageLoaderStrategy;
import com.jess.arms.http.imageloader.ImageConfig;

/**
 * 用 Glide 加载图片
 */
public class CommonImageLoaderStrategy implements BaseImageLoaderStrategy<ImageConfig> {

    @Override
    public void loadImage(@NonNull Context context, @NonNull ImageConfig config) {
        // Fails before any Glide work when there is no target view.
        if (config.getImageView() == null) {
            throw new NullPointerException("ImageView is required");
        }
        RequestOptions options = new RequestOptions();
        // A resource id of 0 means unset, so no placeholder or error image is applied; options is
        // reassigned because each call returns the options to keep.
        if (config.getPlaceholder() != 0) {
            options = options.placeholder(config.getPlaceholder());
        }
        if (config.getErrorPic() != 0) {
            options = options.error(config.getErrorPic());
        }
        Glide.with(context)
                .load(config.getUrl())
                .apply(options)
                .into(config.getImageView());
    }
}
