/*
 * Starts Glide requests that put an image into an ImageView: from a full address, from a file key
 * and size turned into an address by ImageUrlUtils.getImageUrl, from a local path, or cropped to a
 * circle. loadImageByKey and the six-argument displayImage forward to the key-based loadImage, and
 * the three-argument displayImage forwards to the plain one, so changing a target method changes
 * its aliases too. Glide.with ties each request to the given context's lifecycle.
 */
package com.belderen.client.toolbox.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Desc 用 Glide 加载图片：完整地址、文件 key（按尺寸拼成图片地址）、本地路径与圆形头像
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /**
     * 加载完整地址
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        // No placeholder or error drawable is set, unlike the overload below.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载完整地址，加载中与失败时显示 defaultRes
     */
    public static void loadImage(Context context, ImageView imageView, String url, int defaultRes) {
        // One resource serves as both the loading placeholder and the failure image.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(defaultRes).error(defaultRes))
                .into(imageView);
    }

    /**
     * 按文件 key 与尺寸（如 "P256"）加载
     */
    public static void loadImage(Context context, ImageView imageView, String fileKey, String size,
                                 int placeholderRes, int errorRes) {
        // The model is the built address, for example SHOW_IMAGE_URL + key + "&psize=P256" for
        // size "P256".
        Glide.with(context)
                .load(ImageUrlUtils.getImageUrl(fileKey, size))
                .apply(new RequestOptions().placeholder(placeholderRes).error(errorRes))
                .into(imageView);
    }

    /**
     * 同 loadImage(Context, ImageView, String, String, int, int)
     */
    public static void loadImageByKey(Context context, ImageView imageView, String fileKey, String size,
                                      int placeholderRes, int errorRes) {
        loadImage(context, imageView, fileKey, size, placeholderRes, errorRes);
    }

    /**
     * 同 loadImage(Context, ImageView, String)
     */
    public static void displayImage(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    /**
     * 同 loadImage(Context, ImageView, String, String, int, int)
     */
    public static void displayImage(Context context, ImageView imageView, String fileKey, String size,
                                    int placeholderRes, int errorRes) {
        loadImage(context, imageView, fileKey, size, placeholderRes, errorRes);
    }

    /**
     * 加载本地路径（或原样的地址）
     */
    public static void loadLocalImage(Context context, ImageView imageView, String path) {
        // The string goes to Glide unchanged; nothing here tells a file path from a network
        // address.
        Glide.with(context).load(path).into(imageView);
    }

    /**
     * 加载本地路径（或原样的地址），带占位图与失败图
     */
    public static void loadLocalImage(Context context, ImageView imageView, String path,
                                      int placeholderRes, int errorRes) {
        Glide.with(context)
                .load(path)
                .apply(new RequestOptions().placeholder(placeholderRes).error(errorRes))
                .into(imageView);
    }

    /**
     * 圆形头像
     */
    public static void loadHead(Context context, ImageView imageView, String url) {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }

    /**
     * 圆形头像，加载中与失败时显示 defaultRes
     */
    public static void loadHeadWithDefault(Context context, ImageView imageView, String url, int defaultRes) {
        // Glide applies the circle crop only to the loaded image, so the placeholder and error
        // drawables appear uncropped.
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(defaultRes).error(defaultRes))
                .into(imageView);
    }
}
