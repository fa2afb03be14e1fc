/*
 * Declares the message centre's three requests: fetch the list, remove one message, and clear all
 * messages.
 */
package com.belderen.client.mine.mvp.interactor;

/**
 *
 * 消息中心API请求接口
 *
 */
public interface IMessageInteractor
{
    void getListData(String logTag);
    void removeMessage(int event_tag, int notifyId);
    void clearMessage(int event_tag);
}
