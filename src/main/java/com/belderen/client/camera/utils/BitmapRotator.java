/*
 * Rotates a bitmap with a matrix into a new, filtered bitmap sized to hold the turned image.
 */
package com.belderen.client.camera.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 图片旋转
 */
public class BitmapRotator {

    /**
     * 按角度（顺时针为正）旋转图片，角度为0或图片为空时原样返回
     */
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        // Any multiple of 360, negative ones included, skips the work.
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
