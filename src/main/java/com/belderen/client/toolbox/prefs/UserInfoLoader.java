/*
 * Forwards both calls to UserInfoPrefs and keeps no state of its own. getUserInfo therefore
 * returns whatever UserInfoPrefs holds after the latest loadUserInfo.
 */
package com.belderen.client.toolbox.prefs;

/**
 * Desc 读取当前用户：与 UserInfoPrefs 共用同一个 UserInfo
 */
public class UserInfoLoader {

    private static final UserInfoLoader INSTANCE = new UserInfoLoader();

    public static UserInfoLoader getInstance() {
        return INSTANCE;
    }

    /**
     * 当前用户
     */
    public UserInfo getUserInfo() {
        return UserInfoPrefs.getInstance().getUserInfo();
    }

    /**
     * 从本地存储重新读入当前用户
     */
    public static void loadUserInfo() {
        UserInfoPrefs.loadUserInfo();
    }
}
