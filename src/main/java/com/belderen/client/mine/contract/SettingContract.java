/*
 * Pairs a settings screen with a presenter whose logout reports a result string on success or on
 * failure.
 */
package com.belderen.client.mine.contract;

/**
 * 设置：退出登录
 */
public interface SettingContract {

    /**
     * Settings screen.
     */
    interface View2 {
        void showLogoutSuccess(String result);

        void showLogoutError(String result);

        void setPresenter(Presenter presenter);
    }

    /**
     * Logs out.
     */
    interface Presenter {
        void logout();

        void unsubscribe();
    }
}
