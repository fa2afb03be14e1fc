package com.belderen.client.receiver;

/**
 * Codes matched against businessCode of the parsed push payload.
 */
public class PushMsgCode {

    /**
     * student is kicked out by teacher
     */
    public static final int KICKED_OUT = 5100000;

    /**
     * new homework is published
     */
    public static final int NEW_HOMEWORK = 2000001;

    /**
     * homework was checked
     */
    public static final int HOMEWORK_CHECKED = 2000005;
}
