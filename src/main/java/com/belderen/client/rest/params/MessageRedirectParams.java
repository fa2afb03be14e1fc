/*
 * Unset fields stay 0. A read-mark request therefore holds msgCode and extraId of 0, and a
 * redirect lookup holds msgId 0.
 */
package com.belderen.client.rest.params;

import com.belderen.client.library.base.BaseParams;

/**
 * 消息参数：标记已读用消息id，查询跳转信息用消息编码与附加id
 */
public class MessageRedirectParams extends BaseParams {

    private long msgId;
    private int msgCode;
    private long extraId;

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }

    public void setExtraId(long extraId) {
        this.extraId = extraId;
    }
}
