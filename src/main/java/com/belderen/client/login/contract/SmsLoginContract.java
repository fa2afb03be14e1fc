package com.belderen.client.login.contract;

/**
 * Login by password or by SMS code.
 */
public interface SmsLoginContract {

    /**
     * Login screens. Only onLoginSuccess is common to both; the other callbacks are no-ops unless
     * the screen overrides them.
     */
    interface View {
        void onLoginSuccess(String result);

        default void onLoginFailure(int errorCode, String errorMessage) {
        }

        default void onLoginError(String errorMessage) {
        }

        default void onErrorWithCode(int errorCode, String msg) {
        }

        default void onError(String msg) {
        }

        default void setPresenter(Presenter presenter) {
        }

        default void setLoginPresenter(Presenter presenter) {
        }
    }

    /**
     * Logs in with phone and password, or with phone, SMS code and the image-code keys.
     */
    interface Presenter {
        void login(String phone, String password);

        void login(String phone, String smsCode, String smsKey, String autoCodeKey);

        void detach();

        void unsubscribe();
    }
}
