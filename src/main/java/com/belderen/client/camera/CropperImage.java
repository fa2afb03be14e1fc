/*
 * Holds the bitmap produced by a crop, set once at construction and read back unchanged.
 */
package com.belderen.client.camera;

import android.graphics.Bitmap;

/**
 * 裁剪结果：裁剪框内的图片
 */
public class CropperImage {

    private final Bitmap bitmap;

    public CropperImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
