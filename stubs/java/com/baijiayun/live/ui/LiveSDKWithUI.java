/*
 * Stand-in for the Baijiayun live SDK's LiveSDKWithUI (com.baijiayun live SDK, not served; its
 * rooms are driven by the vendor's servers): enterRoom opens the room screen
 * (LiveRoomTripleActivity) with the room, the code or sign and the user it was given; an empty
 * code or sign is reported to the listener instead. An account that enters a room it is already
 * in (a room screen of it is open) meets the enter-room conflict: the conflict listener is told,
 * and the exit it is handed leaves the new room.
 */
package com.baijiayun.live.ui;

import android.content.Context;
import android.text.TextUtils;

import com.baijiayun.livecore.context.LPConstants;

public class LiveSDKWithUI {

    private static boolean shouldShowTechSupport = true;
    private static RoomEnterConflictListener enterRoomConflictListener;

    private LiveSDKWithUI() {
    }

    /** Enters a room by its participation code, as a student named name. */
    public static void enterRoom(Context context, String code, String name, LiveSDKEnterRoomListener listener) {
        if (TextUtils.isEmpty(code)) {
            if (listener != null) {
                listener.onError("参加码不能为空");
            }
            return;
        }
        if (TextUtils.isEmpty(name)) {
            if (listener != null) {
                listener.onError("用户名不能为空");
            }
            return;
        }
        context.startActivity(LiveRoomTripleActivity.intent(context, null, code, name, null,
                LPConstants.LPUserType.Student.name()));
    }

    /** Enters room roomId with the sign the server gave, as user. */
    public static void enterRoom(Context context, long roomId, String sign, LiveRoomUserModel user,
                                 LiveSDKEnterRoomListener listener) {
        if (roomId <= 0) {
            if (listener != null) {
                listener.onError("房间号错误");
            }
            return;
        }
        if (TextUtils.isEmpty(sign)) {
            if (listener != null) {
                listener.onError("签名不能为空");
            }
            return;
        }
        context.startActivity(LiveRoomTripleActivity.intent(context, String.valueOf(roomId), sign,
                user == null ? null : user.name, user == null ? null : user.number,
                user == null || user.type == null ? null : user.type.name()));
    }

    public static void setShouldShowTechSupport(boolean show) {
        shouldShowTechSupport = show;
    }

    /** Called when the same account enters the room from another client. */
    public static void setEnterRoomConflictListener(RoomEnterConflictListener listener) {
        enterRoomConflictListener = listener;
    }

    /** The room screen found the account already in the room on another client. */
    static void reportConflict(Context context, LPConstants.LPEndType type, LPRoomExitCallback exit) {
        if (enterRoomConflictListener != null) {
            enterRoomConflictListener.onConflict(context, type, exit);
        } else {
            exit.exit();
        }
    }

    public interface LiveSDKEnterRoomListener {
        void onError(String msg);
    }

    public interface RoomEnterConflictListener {
        void onConflict(Context context, LPConstants.LPEndType type, LPRoomExitCallback callback);
    }

    public interface LPRoomExitCallback {
        void exit();
    }

    public static class LiveRoomUserModel {
        final String name;
        final String avatar;
        final String number;
        final LPConstants.LPUserType type;

        public LiveRoomUserModel(String name, String avatar, String number, LPConstants.LPUserType type) {
            this.name = name;
            this.avatar = avatar;
            this.number = number;
            this.type = type;
        }
    }
}
