/*
 * Generic response envelope holding status, message and typed data. isSuccess and getCode both
 * read the same status field.
 */
package com.belderen.client.base;

/**
 * Desc 服务端返回的统一结构：status 为 0 表示成功，msg 为提示，data 为数据
 */
public class BaseEntity<T> {

    private int status;
    private String msg;
    private T data;

    /**
     * An int field defaults to 0, so a response without a status also counts as success.
     */
    public boolean isSuccess() {
        return status == 0;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Same value as getStatus under another name.
     */
    public int getCode() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
