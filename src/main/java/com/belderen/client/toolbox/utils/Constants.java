/*
 * Holds the external-storage directories for photos, crops and cache, all under one root read from
 * Environment once when the class loads, plus the back-key interval. Each alias shares its value
 * with the original name.
 */
package com.belderen.client.toolbox.utils;

import android.os.Environment;

/**
 * Desc 拍照、裁剪与缓存的目录，以及返回键连按间隔。目录以分隔符结尾，可直接拼接文件名
 */
public final class Constants {

    /**
     * 本应用在外部存储上的根目录
     */
    private static final String ROOT_DIR = Environment.getExternalStorageDirectory().getPath() + "/huiKe/";

    /**
     * 裁剪后的作答图片目录；列表据路径中含 "huiKe/crop_pic" 认出本地裁剪图
     */
    public static final String CROP_PIC_DIR = ROOT_DIR + "crop_pic/";

    /**
     * 同 CROP_PIC_DIR
     */
    public static final String CROP_PHOTO_DIR = CROP_PIC_DIR;

    /**
     * 自定义相机拍照的保存目录
     */
    public static final String PHOTO_DIR = ROOT_DIR + "photo/";

    /**
     * 作答缓存目录
     */
    public static final String CACHE_DIR = ROOT_DIR + "cache/";

    /**
     * 连按两次返回键退出的间隔（毫秒）
     */
    public static final long EXIT_INTERVAL = 2000;

    /**
     * 同 EXIT_INTERVAL
     */
    public static final long DOUBLE_CLICK_INTERVAL = EXIT_INTERVAL;

    private Constants() {
    }
}
