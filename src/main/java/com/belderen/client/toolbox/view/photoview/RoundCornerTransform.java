package com.belderen.client.toolbox.view.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 变换：保留整张图片（不裁剪），只把四角裁成圆角。半径以变换后位图的像素计，最大为短边的一半。
 */
public class RoundCornerTransform extends BitmapTransformation {

    private static final String ID = "com.belderen.client.toolbox.view.photoview.RoundCornerTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final float radius;

    /**
     * context 只为与调用方的写法一致；radius 为像素。
     */
    public RoundCornerTransform(Context context, float radius) {
        super();
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int maxRadius = Math.min(toTransform.getWidth(), toTransform.getHeight()) / 2;
        int roundingRadius = Math.max(1, Math.min(maxRadius, Math.round(radius)));
        return TransformationUtils.roundedCorners(pool, toTransform, roundingRadius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundCornerTransform && ((RoundCornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Float.floatToIntBits(radius);
    }
}
