/*
 * Presenter contract whose one method prepares the resources a view needs.
 */
package com.belderen.client.login.mvp.presenter;

public interface IPresenter {

    /**
     * 主线程初始化View需要的资源，比如加载Views
     */
    public void initialized();
}
