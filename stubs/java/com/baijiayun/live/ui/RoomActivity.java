/*
 * Stand-in for the Baijiayun player SDK's playback room screen (com.baijiayun player SDK, not
 * served; the real playback is driven by the vendor's servers): a plain screen that shows the
 * room it was asked to play back and the token it was given. PBRoomUI opens it.
 */
package com.baijiayun.live.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class RoomActivity extends Activity {

    private static final String EXTRA_ROOM_ID = "roomId";
    private static final String EXTRA_CODE = "code";

    public static Intent intent(Context context, String roomId, String code) {
        Intent intent = new Intent(context, RoomActivity.class)
                .putExtra(EXTRA_ROOM_ID, roomId)
                .putExtra(EXTRA_CODE, code);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setTitle("回放教室");

        TextView view = new TextView(this);
        view.setGravity(Gravity.CENTER);
        view.setText("回放教室\n房间号：" + intent.getStringExtra(EXTRA_ROOM_ID)
                + "\n回放凭证：" + intent.getStringExtra(EXTRA_CODE));
        setContentView(view);
    }
}
