/*
 * Immutable value holding an integer event code and a message string, both fixed at construction
 * and read through getters.
 */
package com.belderen.client.library.event;

/**
 * Desc 页面之间传递的消息事件：事件码 + 消息内容
 */
public class MessageEvent {

    private final int code;
    private final String message;

    public MessageEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
