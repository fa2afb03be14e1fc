/*
 * Parameters holding only the id of the notification to remove.
 */
package com.belderen.client.rest.params;

/**
 *  删除消息超链接
 */
public class RemoveMessageParams extends BaseParams {

    private int notifyId;

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }
}
