/*
 * Links the activation screen (View) and the password-reset screen (View2) to one Presenter; both
 * flows submit the same eight fields and hear back with success, a coded error or a network
 * failure.
 */
package com.belderen.client.login.contract;

/**
 * Phone verification: account activation and password reset.
 */
public interface PhoneVerificationContract {

    /**
     * Activation screen.
     */
    interface View {
        void onActivateSuccess(String msg);

        void onSmsError(int code, String msg);

        void onNetworkError();

        void setPresenter(Presenter presenter);
    }

    /**
     * Password reset screen.
     */
    interface View2 {
        void onSuccess(String message);

        void onError(int code, String errorMsg);

        void onNetworkError();

        void setPresenter(Presenter presenter);
    }

    /**
     * Submits the activation or the password reset.
     */
    interface Presenter {
        /**
         * Takes the school id, account and real name, the image code with its key, the phone, the
         * new password and the SMS code.
         */
        void submitActivation(long schoolId, String userAccount, String name, String imgAuthCode,
                              String imageCodeKey, String phone, String newPassword, String smsCode);

        void resetPassword(long schoolId, String userAccount, String name, String imgAuthCode,
                           String imageCodeKey, String phone, String newPassword, String smsCode);

        void detach();

        void unsubscribe();
    }
}
