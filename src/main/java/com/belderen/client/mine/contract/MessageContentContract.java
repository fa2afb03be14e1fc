/*
 * Pairs a message screen with a presenter for two separate requests, loading redirect info and
 * marking the message read. Each request has its own success and failure callbacks.
 */
package com.belderen.client.mine.contract;

import com.belderen.client.base.BaseEntity;
import com.belderen.client.login.model.entity.MessageRedirectEntity;

/**
 * 消息详情：跳转信息与标记已读
 */
public interface MessageContentContract {

    /**
     * Message content screen.
     */
    interface View {
        void showRedirectInfo(MessageRedirectEntity.DataEntity dataEntity);

        void showError(int errorCode, String errorString);

        void showLoadError();

        /**
         * Receives the plain BaseEntity reply, not a typed payload.
         */
        void onMessageReadSuccess(BaseEntity baseEntity);

        void onMarkReadException(int errorCode, String errorMsg);

        void onMarkReadError();

        void setPresenter(Presenter presenter);
    }

    /**
     * Loads the redirect info and marks the message read.
     */
    interface Presenter {
        void loadRedirectInfo();

        void markMessageRead();

        void unsubscribe();
    }
}
