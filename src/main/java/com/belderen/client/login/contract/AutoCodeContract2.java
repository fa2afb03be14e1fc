package com.belderen.client.login.contract;

/**
 * SMS request made together with an image code (图形验证码对话框).
 */
public interface AutoCodeContract2 {

    /**
     * Image-code dialog side.
     */
    interface SmsCodeView {
        void onSmsLimitReached(int restSmsCount, String msg);

        void onImageCodeError(int code, String msg);

        void onNetworkError();

        void setPresenter(SmsCodePresenter presenter);
    }

    /**
     * Sends the SMS request with the image code, one method per request type.
     */
    interface SmsCodePresenter {
        void requestSmsCode(String phone, String imageCode, String imageCodeKey);

        void requestActivateSmsCode(String phone, String imageCode, String imageCodeKey);

        void requestSmsCodeForType5(String phone, String imageCode, String imageCodeKey);

        void requestSmsCodeForType6(String phone, String imageCode, String imageCodeKey);

        void release();
    }
}
