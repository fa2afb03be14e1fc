/*
 * Keeps small local settings in the Prefs key-value store: guide and tip switches, two counters, a
 * saved version code, the latest version name and an environment number. Each getter and setter
 * touches exactly one key. The class holds no state of its own, so every call reads or writes the
 * store directly. Switches default to true and counters to 0 when their key was never written.
 */
package com.belderen.client.library.prefs;

import com.belderen.client.app.BelderenApp;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.pixplicity.easyprefs.library.Prefs;

/**
 * Desc 引导、提示开关、消息数与版本等本地设置
 */
public class PhotoTipsPrefs {

    /**
     * These strings are the stored key names; renaming one makes values saved under the old name
     * unreachable, because nothing reads the old key any more.
     */
    private static final String ENVIRONMENT = "environment";
    private static final String SWITCH_OPEN = "switchOpen";
    private static final String SHOW_CROP_GUIDE = "showCropGuide";
    private static final String SHOW_UPLOAD_GUIDE = "showUploadGuide";
    private static final String SHOW_ROTATE_GUIDE = "showRotateGuide";
    private static final String SHOW_TAKE_PHOTO_TIPS = "showTakePhotoTips";
    private static final String SHOW_DRAWING_BOARD_TIPS = "showDrawingBoardTips";
    /**
     * PreferenceHelper.setShowPracticeTips also ends up writing this key, so both entry points
     * change one value.
     */
    private static final String SHOW_PRACTICE_TIPS = "showPracticeTips";
    private static final String UNREAD_COUNT = "unreadCount";
    private static final String PENDING_COUNT = "pendingCount";
    private static final String VERSION_CODE = "versionCode";
    private static final String LATEST_VERSION_NAME = "latestVersionName";

    private static final PhotoTipsPrefs INSTANCE = new PhotoTipsPrefs();

    public static PhotoTipsPrefs getInstance() {
        return INSTANCE;
    }

    /**
     * Only written here; nothing in this class reads the environment value back.
     */
    public void setEnvironment(int environment) {
        Prefs.putInt(ENVIRONMENT, environment);
    }

    public boolean isSwitchOpen() {
        return Prefs.getBoolean(SWITCH_OPEN, true);
    }

    public void setSwitchOpen(boolean open) {
        Prefs.putBoolean(SWITCH_OPEN, open);
    }

    public boolean isShowCropGuide() {
        return Prefs.getBoolean(SHOW_CROP_GUIDE, true);
    }

    public void setShowCropGuide(boolean show) {
        Prefs.putBoolean(SHOW_CROP_GUIDE, show);
    }

    public boolean isShowUploadGuide() {
        return Prefs.getBoolean(SHOW_UPLOAD_GUIDE, true);
    }

    public void setShowUploadGuide(boolean show) {
        Prefs.putBoolean(SHOW_UPLOAD_GUIDE, show);
    }

    public boolean isShowRotateGuide() {
        return Prefs.getBoolean(SHOW_ROTATE_GUIDE, true);
    }

    public void setShowRotateGuide(boolean show) {
        Prefs.putBoolean(SHOW_ROTATE_GUIDE, show);
    }

    public boolean isShowTakePhotoTips() {
        return Prefs.getBoolean(SHOW_TAKE_PHOTO_TIPS, true);
    }

    public void setShowTakePhotoTips(boolean show) {
        Prefs.putBoolean(SHOW_TAKE_PHOTO_TIPS, show);
    }

    public boolean isShowDrawingBoardTips() {
        return Prefs.getBoolean(SHOW_DRAWING_BOARD_TIPS, true);
    }

    public void setShowDrawingBoardTips(boolean show) {
        Prefs.putBoolean(SHOW_DRAWING_BOARD_TIPS, show);
    }

    public boolean isShowPracticeTips() {
        return Prefs.getBoolean(SHOW_PRACTICE_TIPS, true);
    }

    public void setShowPracticeTips(boolean show) {
        Prefs.putBoolean(SHOW_PRACTICE_TIPS, show);
    }

    /**
     * Counters are stored exactly as given, with no range check, so negative values are kept as
     * they are.
     */
    public int getUnreadCount() {
        return Prefs.getInt(UNREAD_COUNT, 0);
    }

    public void setUnreadCount(int count) {
        Prefs.putInt(UNREAD_COUNT, count);
    }

    public int getPendingCount() {
        return Prefs.getInt(PENDING_COUNT, 0);
    }

    public void setPendingCount(int count) {
        Prefs.putInt(PENDING_COUNT, count);
    }

    /**
     * 上次看过引导页时的版本号，0 表示从未看过
     */
    public int getVersionCode() {
        return Prefs.getInt(VERSION_CODE, 0);
    }

    public void saveVersionCode(int versionCode) {
        Prefs.putInt(VERSION_CODE, versionCode);
    }

    /**
     * 服务器上的最新版本名；还没有检查过时为当前版本
     */
    public String getLatestVersionName() {
        // The fallback argument is evaluated on every call, even when a stored name exists,
        // because Java evaluates arguments before getString runs; it therefore needs
        // BelderenApp.getInstance() to be ready.
        return Prefs.getString(LATEST_VERSION_NAME, ImageUrlUtils.getVersionName(BelderenApp.getInstance()));
    }

    public void setLatestVersionName(String versionName) {
        Prefs.putString(LATEST_VERSION_NAME, versionName);
    }

    /**
     * 退出登录时清除用户相关的计数
     */
    public void clear() {
        // Only the two counters are removed; switches, version code and latest version name
        // survive, and afterwards both counter getters return 0.
        Prefs.remove(UNREAD_COUNT);
        Prefs.remove(PENDING_COUNT);
    }
}
