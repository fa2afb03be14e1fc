/*
 * Container for one nested value type that wraps an immutable integer category code read through
 * getCode.
 */
package com.belderen.client.library.message;

/**
 * Desc 消息相关类型：MessageType 为消息类别，以类别码区分
 */
public class MessageUtils {

    /**
     * 消息类别
     */
    public static class MessageType {

        private final int code;

        public MessageType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
