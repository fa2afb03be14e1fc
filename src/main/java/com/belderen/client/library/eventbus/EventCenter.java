/*
 * Immutable generic event carrying an integer code and optional data; the one-argument constructor
 * leaves data null.
 */
package com.belderen.client.library.eventbus;

/**
 * Desc 事件总线传递的事件：事件码 + 数据
 */
public class EventCenter<T> {

    private final int eventCode;
    private final T data;

    public EventCenter(int eventCode) {
        this(eventCode, null);
    }

    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    /**
     * Returns the same field as getEventCode.
     */
    public int getCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }
}
