/*
 * Decodes images from a file path or a byte array and rotates them to match the EXIF orientation;
 * getRotateDegree yields the angle that rotateBitmap takes. Both decoders turn an OutOfMemoryError
 * into a logged null instead of letting it escape.
 */
package com.belderen.client.toolbox.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.belderen.client.library.logger.Logger;

import java.io.IOException;

/**
 * Desc 图片解码与旋转
 */
public final class BitmapUtils {

    private static final String TAG = "BitmapUtils";

    private BitmapUtils() {
    }

    /**
     * 解码图片文件，失败或内存不足时返回 null
     */
    public static Bitmap decodeFile(String path) {
        try {
            // BitmapFactory also returns null for a missing or undecodable file, so null covers
            // both cases.
            return BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError e) {
            Logger.e(TAG, "decodeFile out of memory: " + path);
            return null;
        }
    }

    /**
     * 按宽度不小于 reqWidth 的最大 2 次幂缩小比例解码，失败时返回 null
     */
    public static Bitmap decodeByteArray(byte[] data, int reqWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only options.outWidth, without allocating pixels. If it fails, the
        // width is not positive, and the loop leaves sampleSize at 1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sampleSize = 1;
        // Doubles the sample size while half the current scaled width still reaches reqWidth. For
        // width 4000 and reqWidth 1000, 2000 and 1000 pass and 500 fails, so sampleSize is 4 and
        // the result is 1000 px wide. A reqWidth of 0 or less keeps full size.
        while (reqWidth > 0 && options.outWidth / (sampleSize * 2) >= reqWidth) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        try {
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (OutOfMemoryError e) {
            Logger.e(TAG, "decodeByteArray out of memory");
            return null;
        }
    }

    /**
     * 图片文件 EXIF 记录的旋转角度（0、90、180、270），读不到时为 0
     */
    public static int getRotateDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only plain rotations are mapped; mirrored or transposed orientations fall to the
            // default and give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            Logger.e(TAG, "getRotateDegree " + path, e);
            return 0;
        }
    }

    /**
     * 顺时针旋转；角度为 0 或 bitmap 为 null 时原样返回
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        // Any multiple of 360, negatives included, returns the same object; 450 still turns 90
        // degrees through postRotate.
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // Once a new bitmap exists the source is recycled, so callers must use only the returned
        // one afterwards.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
