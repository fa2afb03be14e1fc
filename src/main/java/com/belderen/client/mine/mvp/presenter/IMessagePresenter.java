/*
 * Declares the message screen's presenter actions: load the list, remove one message, and clear
 * all messages.
 */
package com.belderen.client.mine.mvp.presenter;

/**
 *
 * 消息中心Presenter接口
 *
 */
public interface IMessagePresenter
{
    void loadListData(String logTag);
    void removeMessage(int event_tag, int notifyId);
    void clearMessage(int event_tag);
}
