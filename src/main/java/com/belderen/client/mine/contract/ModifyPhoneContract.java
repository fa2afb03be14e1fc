/*
 * Has the same shape as the password contract. One submit sends the phone, SMS code, password and
 * two keys, and it is answered by a success, error or network-error callback.
 */
package com.belderen.client.mine.contract;

/**
 * 修改手机号
 */
public interface ModifyPhoneContract {

    /**
     * Modify-phone screen.
     */
    interface ModifyPhoneView {
        void onModifySuccess(String result);

        void onModifyError(int code, String error);

        void onNetworkError();

        void setMinePresenter(ModifyPhonePresenter presenter);
    }

    /**
     * Submits the new phone number.
     */
    interface ModifyPhonePresenter {
        void modifyPhone(String phone, String smsCode, String password, String smsKey, String codeKey);

        void detach();
    }
}
