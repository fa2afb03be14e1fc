package com.belderen.client.login.contract;

/**
 * SMS code contract, shared by the login, activation and modify-phone / modify-password screens.
 */
public interface SmsCodeContract {

    /**
     * Screen side. Only onSmsNetworkError is common to all screens; the other callbacks are no-ops
     * unless the screen overrides them.
     */
    interface SmsCodeView {
        void onSmsNetworkError();

        default void onSmsError(int code, String msg) {
        }

        default void onSmsFailure(int code, String msg) {
        }

        default void onSmsCodeError(int code, String msg) {
        }

        default void onSmsLimitReached(int sendTimes, String msg) {
        }

        default void onImageCodeError(int code, String msg) {
        }

        default void onRequestError(int code, String msg) {
        }

        default void onSendSmsNetworkError() {
        }

        default void setPresenter(SmsCodePresenter presenter) {
        }

        default void setSmsCodePresenter(SmsCodePresenter presenter) {
        }

        default void setSmsPresenter(SmsCodePresenter presenter) {
        }
    }

    /**
     * Sends SMS codes.
     */
    interface SmsCodePresenter {
        void sendSmsCode(String phone, String imageCode, String imageCodeKey);

        void sendModifyPhoneSmsCode(String phone, String imageCode, String imageCodeKey);

        void sendModifyPasswordSmsCode(String phone, String imageCode, String imageCodeKey);

        void detach();

        void unsubscribe();
    }
}
