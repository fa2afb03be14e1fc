/*
 * Contract for a message screen: loaded message data, single or bulk removal, and operation error
 * messages.
 */
package com.belderen.client.mine.mvp.view;

import com.belderen.client.base.BaseView;
import com.belderen.client.mine.mvp.model.MessageEntity;

/**
 * 消息view
 */
public interface IMessageView extends BaseView {

    void loadListData(MessageEntity data);

    void removeSingleMessage();

    void removeAllMessage();

    void showOperaError(String message);

}
