package com.belderen.client.library.session;

import com.belderen.client.toolbox.prefs.UserInfo;
import com.belderen.client.toolbox.prefs.UserInfoPrefs;

/**
 * Desc 登录会话：当前用户从本地存储读出
 */
public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo() {
        return UserInfoPrefs.getInstance().getUserInfo();
    }

    /**
     * 退出登录：清除本地保存的用户
     */
    public void clear() {
        getUserInfo().logout();
    }
}
