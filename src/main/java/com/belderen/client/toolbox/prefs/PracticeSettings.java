/*
 * Reads and writes three practice values through the Prefs key-value store, each under its own
 * fixed key, via one shared instance. Both tip switches read true until something sets them, so
 * the notices show on first use.
 */
package com.belderen.client.toolbox.prefs;

import com.pixplicity.easyprefs.library.Prefs;

/**
 * Desc 练习相关的本地设置：练习须知开关与客服未读消息数
 */
public class PracticeSettings {

    /**
     * Values are stored under these strings, so renaming a key loses what was saved under the old
     * one.
     */
    private static final String SHOW_INTELLIGENT_TIPS = "showIntelligentTips";
    private static final String SHOW_WRONG_TIPS = "showWrongTips";
    private static final String UNREAD_MESSAGE_COUNT = "unreadMessageCount";

    private static final PracticeSettings INSTANCE = new PracticeSettings();

    public static PracticeSettings getInstance() {
        return INSTANCE;
    }

    /**
     * 智能提分前是否显示练习须知，默认显示
     */
    public boolean shouldShowIntelligentTips() {
        return Prefs.getBoolean(SHOW_INTELLIGENT_TIPS, true);
    }

    public void setIntelligentTipsEnabled(boolean enabled) {
        Prefs.putBoolean(SHOW_INTELLIGENT_TIPS, enabled);
    }

    /**
     * 错题重练前是否显示练习须知，默认显示
     */
    public boolean shouldShowWrongTips() {
        return Prefs.getBoolean(SHOW_WRONG_TIPS, true);
    }

    public void setWrongTipsEnabled(boolean enabled) {
        Prefs.putBoolean(SHOW_WRONG_TIPS, enabled);
    }

    /**
     * 客服会话的未读消息数
     */
    public void setUnreadMessageCount(int count) {
        Prefs.putInt(UNREAD_MESSAGE_COUNT, count);
    }
}
