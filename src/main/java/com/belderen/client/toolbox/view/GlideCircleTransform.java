/*
 * A Glide bitmap transformation that crops each image to a centred circle by handing the work to
 * TransformationUtils.circleCrop. The cache key, equals and hashCode all come from the fixed ID
 * string, so every instance counts as the same transformation in Glide's memory and disk caches.
 */
package com.belderen.client.toolbox.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 变换：把图片裁成居中的圆形（头像用）。
 */
public class GlideCircleTransform extends BitmapTransformation {

    private static final String ID = "com.belderen.client.toolbox.view.GlideCircleTransform";
    /**
     * Encoded once, then fed to the digest on every cache key update.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    /**
     * context 只为与调用方的写法一致，变换本身不需要它。
     */
    public GlideCircleTransform(Context context) {
        super();
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        // The class has no per-instance state, so any two instances are equal, which matches the
        // constant hashCode and disk cache key.
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
