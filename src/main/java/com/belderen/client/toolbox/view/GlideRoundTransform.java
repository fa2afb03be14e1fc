/*
 * A Glide transformation that centre-crops to the requested size and then rounds the corners,
 * using a radius converted once from dp to pixels in the constructor. The pixel radius is part of
 * the disk cache key, equals and hashCode, so transforms with different radii cache separately and
 * equal radii share entries.
 */
package com.belderen.client.toolbox.view;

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
 * Glide 变换：先居中裁剪到目标尺寸，再把四角裁成圆角。圆角半径以 dp 给出。
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.belderen.client.toolbox.view.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int radiusPx;

    /**
     * @param radiusDp 圆角半径，单位 dp，例如 10 在 xxhdpi 屏上是 30px
     */
    public GlideRoundTransform(Context context, int radiusDp) {
        super();
        // The float product is rounded to the nearest int: 10dp at density 3.0 gives 30, and 3dp
        // at density 1.5 gives 4.5, which rounds to 5.
        this.radiusPx = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Cropping first means the radius applies to the final output size; rounding before the
        // crop would let the crop cut the corners away.
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is appended as four big-endian bytes after the ID, so radii of 30 and 31 give
        // different disk cache keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusPx).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        // For example, a radius of 30 gives ID.hashCode() * 31 + 30, so the hash stays consistent
        // with the radius-based equals.
        return ID.hashCode() * 31 + radiusPx;
    }
}
