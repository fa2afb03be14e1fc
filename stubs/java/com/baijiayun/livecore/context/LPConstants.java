/*
 * Stand-in for the Baijiayun live SDK's LPConstants (com.baijiayun live SDK, not served): the
 * user types, the client types a room conflict names, and the room kinds the live-room UI
 * pieces read.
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

    /** The room's class type. */
    public enum LPRoomType {
        Multi, NewSmallGroup
    }

    /** The room's page template. */
    public enum TemplateType {
        LIVE, VIDEO
    }

    /** How the courseware fits the whiteboard. */
    public enum LPPPTShowWay {
        SHOW_FULL_SCREEN, SHOW_COVERED
    }
}
