/*
 * Groups two nested value types, each wrapping one immutable integer code that is set in its
 * constructor and read through getCode. The outer class holds nothing itself.
 */
package com.belderen.client.library.handler;

/**
 * Desc 页面内部事件的承载类型：ActivityEvent 为页面事件，EventType 为事件类别，都以事件码区分
 */
public class EventHandlerHost {

    /**
     * 页面事件
     */
    public static class ActivityEvent {

        private final int code;

        public ActivityEvent(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * 事件类别
     */
    public static class EventType {

        private final int code;

        public EventType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
