/*
 * Pairs a change-password screen with a presenter that submits the phone, SMS code, new password
 * and two keys in one call. The view hears back through a success, error or network-error
 * callback.
 */
package com.belderen.client.mine.contract;

/**
 * 修改密码
 */
public interface ModifyPasswordContract {

    /**
     * Modify-password screen.
     */
    interface ModifyPasswordView {
        void onModifySuccess(String result);

        void onModifyError(int code, String error);

        void onNetworkError();

        void setMinePresenter(ModifyPasswordPresenter presenter);
    }

    /**
     * Submits the new password.
     */
    interface ModifyPasswordPresenter {
        void modifyPassword(String phone, String smsCode, String password, String smsKey, String codeKey);

        void detach();
    }
}
