package com.belderen.client.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.live.ui.LiveRoomTripleActivity;
import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.ascamera.error.ErrorFragment;
import com.belderen.client.AppTestCase;

import org.junit.Test;

/**
 * The live-room UI pieces on the stand-in room screen (LiveRoomTripleActivity), which hosts them
 * as the SDK's room screen does.
 */
public class LiveRoomPiecesTest extends AppTestCase {

    private static LiveRoomTripleActivity room(LPConstants.LPUserType type, String... students) {
        return launch(LiveRoomTripleActivity.class,
                LiveRoomTripleActivity.intent(app(), 1234L, "王老师", type, students));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether a text view under root shows text starting with prefix. */
    private static boolean shows(View root, String prefix) {
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(prefix)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), prefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void errorScreenReentersTheRoom() {
        LiveRoomTripleActivity room = room(LPConstants.LPUserType.Student);
        room.showError(ErrorFragment.ErrorType.ERROR_HANDLE_REENTER, "网络连接已断开");
        View error = room.findViewById(R.id.base_error_main_container);
        assertEquals("网络连接已断开", text(error, R.id.tv_error_content));
        assertEquals("继续连接", text(error, R.id.tv_error_positive));
        assertEquals("退出", text(error, R.id.tv_error_negative));

        error.findViewById(R.id.tv_error_positive).performClick();
        idle();
        assertNull(room.findViewById(R.id.base_error_main_container));
        assertTrue(shows(room.getWindow().getDecorView(), "已重新进入直播教室"));
    }
}
