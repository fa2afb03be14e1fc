// Stand-in for the Baijiayun live SDK's SwitchableStatus (the room screen's speaker list, not served): where a video item shows.
package com.baijiayun.live.ui.speakerlist.item;

public enum SwitchableStatus {
    SpeakList, MainVideo, MaxScreen
}
