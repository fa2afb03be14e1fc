// Stand-in for the Baijiayun live SDK's LiveRoomViewModel (the room screen's state, not served): held by the room screen.
package com.baijiayun.live.ui;

import androidx.lifecycle.ViewModel;

public class LiveRoomViewModel extends ViewModel {
}
