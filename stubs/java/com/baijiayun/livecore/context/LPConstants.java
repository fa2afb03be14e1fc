/*
 * Stand-in for the Baijiayun live SDK's LPConstants (com.baijiayun live SDK, not served): the
 * user types and the client types a room conflict names.
 */
package com.baijiayun.livecore.context;

public class LPConstants {

    public enum LPUserType {
        Student, Teacher, Assistant, Visitor
    }

    /** The kind of client that holds the same account in the room. */
    public enum LPEndType {
        PC_Client, PC_HTML, PC_H5, iOS, Android, PC_MAC_Client, Unknown
    }
}
