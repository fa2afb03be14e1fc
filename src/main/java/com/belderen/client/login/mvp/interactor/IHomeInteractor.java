package com.belderen.client.login.mvp.interactor;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.List;

/**
 * 主页面Interactor 接口抽象类
 */
public interface IHomeInteractor {

    /**
     * 获取Pager数据
     *
     * @return List<Fragment>
     */
    public List<Fragment> getPagerFragments();

    /**
     * 获取Tab数据
     *
     * @param context
     * @return List<CustomTabEntity>
     */
    public List<CustomTabEntity> getTabListData(Context context);
}
