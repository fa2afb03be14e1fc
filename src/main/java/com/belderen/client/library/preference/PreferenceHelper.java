/*
 * Hands the practice-tips switch over to PhotoTipsPrefs, so both classes read and write one stored
 * value through its shared instance.
 */
package com.belderen.client.library.preference;

import com.belderen.client.library.prefs.PhotoTipsPrefs;

/**
 * Desc 偏好设置入口：练习须知开关与 PhotoTipsPrefs 共用同一个键
 */
public class PreferenceHelper {

    private static final PreferenceHelper INSTANCE = new PreferenceHelper();

    public static PreferenceHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 是否在智能练习前显示练习须知
     */
    public void setShowPracticeTips(boolean show) {
        PhotoTipsPrefs.getInstance().setShowPracticeTips(show);
    }
}
