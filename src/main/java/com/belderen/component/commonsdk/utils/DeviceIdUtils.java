/*
 * Resolves the id once and then serves the stored copy, so later calls return it even if
 * ANDROID_ID changes.
 */
package com.belderen.component.commonsdk.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.pixplicity.easyprefs.library.Prefs;

import java.util.UUID;

/**
 * 设备标识：优先用 ANDROID_ID，取不到时生成一个并保存
 */
public class DeviceIdUtils {

    private static final String KEY_DEVICE_ID = "deviceId";

    public static String getDeviceId(Context context) {
        String deviceId = Prefs.getString(KEY_DEVICE_ID, null);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // An empty or missing ANDROID_ID falls back to a random UUID, which only stays stable
            // because it is stored right after.
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString();
            }
            Prefs.putString(KEY_DEVICE_ID, deviceId);
        }
        return deviceId;
    }
}
