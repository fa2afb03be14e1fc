/*
 * Holds thin forwarders with no logic of their own. Version code and text size spans go to
 * ImageUrlUtils, the three size getters all return CommonUtils.getRelativeSize, and both image
 * methods call ImageLoader.loadImage with the same arguments. Any change in behaviour therefore
 * belongs in those classes.
 */
package com.belderen.client.toolbox.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Desc 版本号、题目接口的字号参数、文字字号样式与按 key 加载图片
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * 应用版本号
     */
    public static int getVersionCode(Context context) {
        return ImageUrlUtils.getVersionCode(context);
    }

    /**
     * 题目接口的 size 参数：12dp 对应的像素（同 CommonUtils.getRelativeSize）
     */
    public static int getSize() {
        return CommonUtils.getRelativeSize();
    }

    /**
     * 同 getSize，用于错题、笔记列表
     */
    public static int getListSize() {
        // Returns the same value as getSize for every list, so giving one list a different size
        // means changing this body.
        return CommonUtils.getRelativeSize();
    }

    /**
     * 同 getSize，用于收藏列表
     */
    public static int getFavoriteListSize() {
        return CommonUtils.getRelativeSize();
    }

    /**
     * 把 start 到 end 的文字设为 textSize（px）
     */
    public static void setTextSizeSpan(TextView textView, String text, int textSize, int start, int end) {
        ImageUrlUtils.setSizeSpan(textView, text, textSize, start, end);
    }

    /**
     * 按文件 key 与尺寸加载图片
     */
    public static void displayImage(Context context, ImageView imageView, String fileKey, String size,
                                    int placeholderRes, int errorRes) {
        ImageLoader.loadImage(context, imageView, fileKey, size, placeholderRes, errorRes);
    }

    /**
     * 同 displayImage
     */
    public static void loadImg(Context context, ImageView imageView, String fileKey, String size,
                               int placeholderRes, int errorRes) {
        ImageLoader.loadImage(context, imageView, fileKey, size, placeholderRes, errorRes);
    }
}
