/*
 * View contract that receives the home pages together with their matching tab entries.
 */
package com.belderen.client.login.mvp.view;

import android.support.v4.app.Fragment;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.List;

/**
 * 主界面View抽象接口
 */
public interface IHomeView {

    public void initializeViews(List<Fragment> data, List<CustomTabEntity> tabEntities);

}
