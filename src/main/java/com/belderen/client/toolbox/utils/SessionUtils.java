/*
 * Resets account-bound values through the ConfigPrefs, PracticeSettings and PracticeSession
 * singletons: counts and the practice position go to 0, the homework status to an empty string.
 */
package com.belderen.client.toolbox.utils;

import com.belderen.client.toolbox.common.PracticeSession;
import com.belderen.client.toolbox.prefs.ConfigPrefs;
import com.belderen.client.toolbox.prefs.PracticeSettings;

/**
 * Desc 退出登录时清除跟随账号的会话数据：未读数、学习进度与当前练习位置
 */
public final class SessionUtils {

    private SessionUtils() {
    }

    /**
     * 清除会话数据
     */
    public static void clear() {
        ConfigPrefs configPrefs = ConfigPrefs.getInstance();
        configPrefs.setTutorUnreadCount(0);
        configPrefs.setFinishedPracticeCount(0);
        configPrefs.setHomeworkStatus("");
        PracticeSettings.getInstance().setUnreadMessageCount(0);
        PracticeSession.getInstance().setCurrentPracticePosition(0);
    }
}
