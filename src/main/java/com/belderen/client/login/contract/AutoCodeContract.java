package com.belderen.client.login.contract;

import com.belderen.client.login.model.entity.AutoCodeKeyEntity;

/**
 * Image-code key (图形验证码key) contract, shared by the login, activation and modify-phone /
 * modify-password screens.
 */
public interface AutoCodeContract {

    /**
     * Screen side. The screens name their callbacks differently, so only onAutoCodeError is
     * required; the other callbacks are no-ops unless the screen overrides them.
     */
    interface AutoCodeView {
        void onAutoCodeError(int code, String msg);

        default void onAutoCodeSuccess(AutoCodeKeyEntity entity) {
        }

        default void onAutoCodeLoaded(AutoCodeKeyEntity entity) {
        }

        default void onAutoCodeKey(AutoCodeKeyEntity entity) {
        }

        default void onAutoCodeNetworkError() {
        }

        default void onNetworkError() {
        }

        default void setPresenter(AutoCodePresenter presenter) {
        }

        default void setAutoCodePresenter(AutoCodePresenter presenter) {
        }

        default void setLoginPresenter(AutoCodePresenter presenter) {
        }
    }

    /**
     * Loads the image-code key.
     */
    interface AutoCodePresenter {
        void getAutoCodeKey();

        void loadAutoCodeKey();

        void requestCodeKey();

        void detach();

        void unsubscribe();
    }
}
