/*
 * Stand-in for the Baijiayun live SDK's room screens (com.baijiayun live SDK, not served; the
 * real rooms are driven by the vendor's servers): a plain screen that shows the room it was
 * asked to open, the code or token it was given and the user. LiveSDKWithUI and PBRoomUI open it.
 * A live room that the same user already holds open in this application is a conflict: the
 * account is in the room on another client (reported as the Android end), and this room is left.
 */
package com.baijiayun.live.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.baijiayun.livecore.context.LPConstants;

import java.util.ArrayList;
import java.util.List;

public class RoomActivity extends Activity {

    private static final String EXTRA_PLAYBACK = "playback";
    private static final String EXTRA_ROOM_ID = "roomId";
    private static final String EXTRA_CODE = "code";
    private static final String EXTRA_USER_NAME = "userName";
    private static final String EXTRA_USER_NUMBER = "userNumber";
    private static final String EXTRA_USER_TYPE = "userType";

    /** The room screens on display, to find an account that is in a room already. */
    private static final List<RoomActivity> OPEN = new ArrayList<>();

    private String seat;

    public static Intent intent(Context context, boolean playback, String roomId, String code,
                         String userName, String userNumber, String userType) {
        Intent intent = new Intent(context, RoomActivity.class)
                .putExtra(EXTRA_PLAYBACK, playback)
                .putExtra(EXTRA_ROOM_ID, roomId)
                .putExtra(EXTRA_CODE, code)
                .putExtra(EXTRA_USER_NAME, userName)
                .putExtra(EXTRA_USER_NUMBER, userNumber)
                .putExtra(EXTRA_USER_TYPE, userType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        boolean playback = intent.getBooleanExtra(EXTRA_PLAYBACK, false);
        StringBuilder text = new StringBuilder(playback ? "回放教室" : "直播教室");
        appendLine(text, "房间号", intent.getStringExtra(EXTRA_ROOM_ID));
        appendLine(text, playback ? "回放凭证" : "参加码", intent.getStringExtra(EXTRA_CODE));
        appendLine(text, "用户", intent.getStringExtra(EXTRA_USER_NAME));
        appendLine(text, "用户编号", intent.getStringExtra(EXTRA_USER_NUMBER));
        appendLine(text, "身份", intent.getStringExtra(EXTRA_USER_TYPE));
        setTitle(playback ? "回放教室" : "直播教室");

        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        setContentView(view);

        if (!playback) {
            String room = intent.getStringExtra(EXTRA_ROOM_ID);
            String user = intent.getStringExtra(EXTRA_USER_NUMBER);
            seat = (room != null ? room : intent.getStringExtra(EXTRA_CODE)) + "|"
                    + (user != null ? user : intent.getStringExtra(EXTRA_USER_NAME));
        }
        boolean taken = false;
        for (RoomActivity other : OPEN) {
            taken |= seat != null && seat.equals(other.seat) && other.getApplication() == getApplication()
                    && !other.isFinishing();
        }
        OPEN.add(this);
        if (taken) {
            LiveSDKWithUI.reportConflict(this, LPConstants.LPEndType.Android, this::finish);
        }
    }

    @Override
    protected void onDestroy() {
        OPEN.remove(this);
        super.onDestroy();
    }

    private static void appendLine(StringBuilder text, String label, String value) {
        if (!TextUtils.isEmpty(value)) {
            text.append('\n').append(label).append('：').append(value);
        }
    }
}
