// Stand-in for the Baijiayun live SDK's Switchable (the room screen's speaker list, not served): a video item that moves between the speaker list, the main screen and the full screen.
package com.baijiayun.live.ui.speakerlist.item;

public interface Switchable {

    SwitchableStatus getSwitchableStatus();

    void switchToSpeakList();

    void switchToMainScreen();

    void switchToMaxScreen();
}
