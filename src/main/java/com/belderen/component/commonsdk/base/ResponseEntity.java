/*
 * Envelope each call is parsed into; isSuccess checks only the status, so a successful response
 * may still be empty.
 */
package com.belderen.component.commonsdk.base;

import java.util.Collection;

/**
 * 服务端返回的统一结构：status 为 0 表示成功，msg 为提示，data 为数据
 */
public class ResponseEntity<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return status == 0;
    }

    /**
     * data 为 null 或空集合时返回 true
     */
    public boolean isEmpty() {
        // Non-collection data counts as empty only when null; an empty String, for example,
        // returns false.
        return data == null || (data instanceof Collection && ((Collection<?>) data).isEmpty());
    }
}
