package com.belderen.client.toolbox.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belderen.client.library.logger.Logger;

/**
 * Desc 打开应用市场中本应用的详情页
 */
public final class AppMarketUtils {

    private static final String TAG = "AppMarketUtils";

    private AppMarketUtils() {
    }

    /**
     * 打开应用市场；没有可用的应用市场时不处理
     */
    public static void openMarket(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // Needed when context is not an Activity, since starting an activity from any other
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.e(TAG, "no app market", e);
        }
    }
}
