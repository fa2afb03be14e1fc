/*
 * Stand-in for the Baijiayun player SDK's PBRoomUI (com.baijiayun player SDK, not served; its
 * playback is driven by the vendor's servers): enterPBRoom opens a plain room screen
 * (com.baijiayun.live.ui.RoomActivity) showing the room and token it was given; an empty room id
 * or token is reported to the listener instead.
 */
package com.baijiayun.videoplayer.ui.playback;

import android.content.Context;
import android.text.TextUtils;

import com.baijiayun.live.ui.RoomActivity;

public class PBRoomUI {

    private PBRoomUI() {
    }

    public static void enterPBRoom(Context context, String roomId, String roomToken, String sessionId,
                                   OnEnterPBRoomFailedListener listener) {
        if (TextUtils.isEmpty(roomId) || "0".equals(roomId)) {
            if (listener != null) {
                listener.onEnterPBRoomFailed("房间号错误");
            }
            return;
        }
        if (TextUtils.isEmpty(roomToken)) {
            if (listener != null) {
                listener.onEnterPBRoomFailed("回放凭证不能为空");
            }
            return;
        }
        context.startActivity(RoomActivity.intent(context, roomId, roomToken));
    }

    public interface OnEnterPBRoomFailedListener {
        void onEnterPBRoomFailed(String msg);
    }
}
