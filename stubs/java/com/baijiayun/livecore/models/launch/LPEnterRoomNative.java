// Stand-in for the Baijiayun live SDK's LPEnterRoomNative (not served): the room's launch settings; only the marquee ("horse lamp") type is read.
package com.baijiayun.livecore.models.launch;

public class LPEnterRoomNative {

    /** A marquee text the room rolls over the courseware. */
    public static class LPHorseLamp {
    }
}
