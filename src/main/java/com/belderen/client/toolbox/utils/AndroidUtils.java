/*
 * Static helpers that ask the platform whether external storage is mounted, where its root is, and
 * whether a package is installed. No state is kept between calls.
 */
package com.belderen.client.toolbox.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.belderen.client.library.logger.Logger;

/**
 * Android相关的工具方法。
 */
public class AndroidUtils {

    private static final String TAG = "AndroidUtils";


    /**
     * 判断是否有SD卡插入
     *
     * @return 如果有，则返回true，否则返回false
     */
    public static boolean isSDCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 获得SD卡路径
     *
     * @return 返回SD卡所在路径
     */
    public static String getSdDirectory() {
        // Returns the external storage root path without checking whether storage is mounted, so
        // pair it with isSDCardMounted when the path must be usable.
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * 判断应用是否已经安装
     *
     * @param context     context
     * @param packageName 应用程序所在包名
     * @param flag        0
     * @return 如果已经安装，返回true，否则，返回false。
     */
    public static boolean isPackageExists(Context context, String packageName, int flag) {
        boolean isExist = false;
        try {
            PackageManager pm = context.getPackageManager();
            // Only the absence of an exception matters here: getPackageInfo throws
            // NameNotFoundException for a package that is not installed, which is logged and
            // leaves the result false.
            pm.getPackageInfo(packageName, flag);
            isExist = true;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "isPackageExists", e);
        }
        return isExist;
    }

    public static boolean isSDCardAvailable() {
        boolean isAvailable = false;

        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            isAvailable = true;
        }

        return isAvailable;
    }


}
