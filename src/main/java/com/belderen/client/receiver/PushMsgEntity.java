/*
 * Holds a pushed message: a business code and a data part that carries a user id, read through
 * getters.
 */
package com.belderen.client.receiver;

/**
 * 个推透传消息
 */
public class PushMsgEntity {

    /**
     * 业务码，见 PushMsgCode
     */
    public int businessCode;
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {

        private int userId;

        public int getUserId() {
            return userId;
        }
    }
}
