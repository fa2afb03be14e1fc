/*
 * Gives one shared access point to the logged-in user and the practice materials. The user is read
 * from UserInfoPrefs on every call. The materials live only in this object's field, so they are
 * lost when the process ends. clear resets both.
 */
package com.belderen.client.library.session;

import com.belderen.client.login.mvp.model.UserInfoEntity;
import com.belderen.client.toolbox.prefs.UserInfo;
import com.belderen.client.toolbox.prefs.UserInfoPrefs;

import java.util.List;

/**
 * Desc 登录会话：当前用户从本地存储读出
 */
public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    private List<UserInfoEntity.DataEntity.StudentInfoEntity.PracticeMaterialEntity> practiceMaterials;

    public UserInfo getUserInfo() {
        return UserInfoPrefs.getInstance().getUserInfo();
    }

    /**
     * 各科练习所用教材（练习首页取到后保存），未取到时为 null
     */
    public List<UserInfoEntity.DataEntity.StudentInfoEntity.PracticeMaterialEntity> getPracticeMaterials() {
        return practiceMaterials;
    }

    public void setPracticeMaterials(List<UserInfoEntity.DataEntity.StudentInfoEntity.PracticeMaterialEntity> practiceMaterials) {
        this.practiceMaterials = practiceMaterials;
    }

    /**
     * 退出登录：清除本地保存的用户
     */
    public void clear() {
        // logout runs on the freshly read user before the in-memory materials are dropped.
        getUserInfo().logout();
        practiceMaterials = null;
    }
}
