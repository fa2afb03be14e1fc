/*
 * Drives the room screen's UI pieces and asserts what each one shows and what its clicks do. The
 * pieces are the error screen, the roll-call dialog, the line-switch dialog, the lottery egg, the
 * settings window, the @-user picker, the QR-code dialog and the picture viewer. Each test first
 * launches LiveRoomTripleActivity through room() with a user type and optional student names.
 * Timers are driven by hand in two ways: Rx schedulers are swapped for a TestScheduler and
 * advanced explicitly, and Robolectric's main looper is advanced with pass(). The @After hook
 * clears both Rx plugin registries, so a swapped scheduler does not leak into later tests.
 */
package com.belderen.client.liveroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baijiayun.live.ui.LiveRoomTripleActivity;
import com.baijiayun.livecore.context.LPConstants.LPUserType;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.ascamera.error.ErrorFragment;
import com.baijiayun.liveuibase.chat.ChooseAtUserDialog;
import com.baijiayun.liveuibase.toolbox.lottery.LotteryAnimFragment;
import com.baijiayun.liveuibase.widgets.PictureWatcherFragment;
import com.baijiayun.liveuibase.widgets.dialog.CDNSwitchDialog;
import com.baijiayun.liveuibase.widgets.dialog.QRcodeDialog;
import com.belderen.client.AppTestCase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * The live-room UI pieces on the stand-in room screen (LiveRoomTripleActivity), which hosts them
 * as the SDK's room screen does; the app opens that screen when a room is entered (LiveCourseTest).
 */
public class LiveRoomPiecesTest extends AppTestCase {

    /**
     * Builds the intent with room id "1234", the teacher name, the user type's enum name and the
     * student names. With no names, the varargs array is empty, so the room starts with no
     * students. A fresh activity is launched on every call, which lets a test open a second room
     * after finishing the first.
     */
    private static LiveRoomTripleActivity room(LPUserType type, String... students) {
        return launch(LiveRoomTripleActivity.class,
                LiveRoomTripleActivity.intent(app(), "1234", null, "王老师", null, type.name(), students));
    }

    /** Whether a visible text view under root shows text starting with prefix. */
    private static boolean shows(View root, String prefix) {
        // An invisible or gone node prunes its whole subtree. A match therefore needs every
        // ancestor down from root to be visible, not only the text view itself.
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        // This is a prefix match. For example, "已重新进入" also matches the longer "已重新进入直播教室".
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(prefix)) {
            return true;
        }
        // The instanceof check sits in the loop condition, so a plain view runs zero iterations.
        // The search is depth-first and returns at the first matching child.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (shows(((ViewGroup) root).getChildAt(i), prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The tag is null, so the dialog cannot be found by tag later. Idling after show() lets the
     * fragment create its view; without it getView() could still return null.
     */
    private static View show(LiveRoomTripleActivity room, DialogFragment dialog) {
        dialog.show(room.getSupportFragmentManager(), null);
        idle();
        return dialog.getView();
    }

    /**
     * Runs main-looper tasks posted with delays up to the given time. Rx timers on a TestScheduler
     * do not move with it; they need advanceTimeBy.
     */
    private static void pass(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    @Test
    public void errorScreenReentersTheRoom() {
        LiveRoomTripleActivity room = room(LPUserType.Student);
        // REENTER pairs a "继续连接" positive button with a "退出" negative one, and the message fills
        // the content line.
        room.showError(ErrorFragment.ErrorType.ERROR_HANDLE_REENTER, "网络连接已断开");
        View error = room.findViewById(R.id.base_error_main_container);
        assertEquals("网络连接已断开", text(error, R.id.tv_error_content));
        assertEquals("继续连接", text(error, R.id.tv_error_positive));
        assertEquals("退出", text(error, R.id.tv_error_negative));

        error.findViewById(R.id.tv_error_positive).performClick();
        idle();
        // Clicking the positive button removes the error container from the hierarchy. It also
        // puts a text beginning with "已重新进入直播教室" somewhere visible under the decor view.
        assertEquals(null, room.findViewById(R.id.base_error_main_container));
        assertTrue(shows(room.getWindow().getDecorView(), "已重新进入直播教室"));
    }

    @Test
    public void errorScreenButtonsFollowTheHandlingWay() {
        LiveRoomTripleActivity room = room(LPUserType.Student);
        // An empty message hides the content line (GONE) rather than leaving it blank.
        room.showError(ErrorFragment.ErrorType.ERROR_HANDLE_NOTHING, "");
        assertEquals(View.GONE, room.findViewById(R.id.tv_error_content).getVisibility());
        room.findViewById(R.id.tv_error_positive).performClick();
        idle();
        assertEquals(null, room.findViewById(R.id.base_error_main_container));
        // With NOTHING, the positive button only closes the error screen. No re-entry text
        // appears, unlike with REENTER.
        assertFalse(shows(room.getWindow().getDecorView(), "已重新进入"));

        room.showError(ErrorFragment.ErrorType.ERROR_HANDLE_FINISH, "你已被移出教室");
        room.findViewById(R.id.tv_error_positive).performClick();
        // With FINISH, the positive button finishes the activity directly; no idle is needed
        // before the check.
        assertTrue(room.isFinishing());

        // The first room is already finishing, so RECONNECT is checked on a new one; its negative
        // button also finishes.
        LiveRoomTripleActivity other = room(LPUserType.Student);
        other.showError(ErrorFragment.ErrorType.ERROR_HANDLE_RECONNECT, "连接中断");
        other.findViewById(R.id.tv_error_negative).performClick();
        assertTrue(other.isFinishing());
    }

    /** The room's main-thread timers (the roll-call countdown) on a test clock. */
    private static TestScheduler mainThreadClock() {
        // The handler returns the test clock for whatever scheduler is asked for. It is installed
        // before the room is launched, so timers created during launch or later run only on
        // triggerActions or advanceTimeBy.
        TestScheduler clock = new TestScheduler();
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> clock);
        return clock;
    }

    @After
    public void resetSchedulers() {
        // RxJavaPlugins is reset as well because the lottery tests replace the computation
        // scheduler there.
        RxAndroidPlugins.reset();
        RxJavaPlugins.reset();
    }

    @Test
    public void rollCallCountsDownAndListsWhoAnswered() {
        TestScheduler clock = mainThreadClock();
        LiveRoomTripleActivity room = room(LPUserType.Teacher, "小明", "小红");
        // The dialog opens with the 10-second default; idle() lets its view exist before
        // getView().
        room.showAdminRollCallDlg(0);
        idle();
        View dialog = room.adminRollCallDlg.getView();
        assertEquals("学生需在10秒内签到", text(dialog, R.id.tv_roll_call_time));
        // Choosing 30 seconds rewrites the label at once, without idling.
        dialog.findViewById(R.id.tv_30s).performClick();
        assertEquals("学生需在30秒内签到", text(dialog, R.id.tv_roll_call_time));
        dialog.findViewById(R.id.tv_confirm).performClick();
        // triggerActions runs only what is due at clock time zero. That is enough to show the full
        // 30-second countdown without moving time.
        clock.triggerActions();
        assertEquals("30秒后结束点名", text(dialog, R.id.tv_countdown_tip));

        // Moving the clock 10 seconds takes the countdown from 30 to 20.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        assertEquals("20秒后结束点名", text(dialog, R.id.tv_countdown_tip));
        LiveRoom liveRoom = room.getLiveRoom();
        // One user answers before the end. Afterwards the answered list shows 小明, so index 1 of
        // the online users is 小明 in this room.
        liveRoom.getToolBoxVM().rollCallOf(liveRoom.getOnlineUserVM().users.get(1)).call();
        // The remaining 20 seconds end the roll call, and idle() lets the result lists render. Of
        // the two students, one answered and one did not, giving counts of 1 and 1.
        clock.advanceTimeBy(20, TimeUnit.SECONDS);
        idle();
        assertEquals("未签到（1）", text(dialog, R.id.tv_roll_call_nack_count));
        assertEquals("已签到（1）", text(dialog, R.id.tv_roll_call_ack_count));
        // After the roll call ends, the not-answered list is shown by default; clicking the
        // answered count switches the list.
        assertTrue(shows(dialog, "小红") && !shows(dialog, "小明"));
        dialog.findViewById(R.id.tv_roll_call_ack_count).performClick();
        assertTrue(shows(dialog, "小明") && !shows(dialog, "小红"));

        // Once a roll call has ended, the button is enabled again. Starting a new one keeps the 30
        // seconds chosen earlier instead of going back to 10.
        assertTrue(dialog.findViewById(R.id.tv_roll_call).isEnabled());
        dialog.findViewById(R.id.tv_roll_call).performClick();
        assertEquals("学生需在30秒内签到", text(dialog, R.id.tv_roll_call_time));
        dialog.findViewById(R.id.iv_close).performClick();
        idle();
        // Closing the dialog clears the activity's adminRollCallDlg field, not just the view.
        assertEquals(null, room.adminRollCallDlg);
    }

    @Test
    public void rollCallNobodyPresentShowsTheEmptyList() {
        TestScheduler clock = mainThreadClock();
        // A teacher with no students runs the default 10-second roll call to its end.
        LiveRoomTripleActivity room = room(LPUserType.Teacher);
        room.showAdminRollCallDlg(0);
        idle();
        View dialog = room.adminRollCallDlg.getView();
        dialog.findViewById(R.id.tv_confirm).performClick();
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        idle();
        assertEquals("未签到（0）", text(dialog, R.id.tv_roll_call_nack_count));
        // With zero users not answering, the list shows its empty-state text instead of rows.
        assertTrue(shows(dialog, "暂无数据"));
    }

    @Test
    public void cdnDialogReportsTheLineChosen() {
        LiveRoomTripleActivity room = room(LPUserType.Student);
        CDNSwitchDialog cdn = new CDNSwitchDialog();
        // Three lines are offered and line index 0 is preselected.
        cdn.setCount(3);
        cdn.setIndex(0);
        // A one-element array lets the lambda write the reported position, which a plain local
        // could not. It starts at -1 to show that no report is made on opening.
        int[] chosen = {-1};
        cdn.setItemClickListener(position -> chosen[0] = position);
        RadioGroup lines = show(room, cdn).findViewById(R.id.radio_group);
        assertEquals(3, lines.getChildCount());
        // The first line is labelled as the main line, and the checked button follows setIndex(0).
        assertEquals("线路1（主线路）", ((RadioButton) lines.getChildAt(0)).getText().toString());
        assertTrue(((RadioButton) lines.getChildAt(0)).isChecked());
        assertEquals(-1, chosen[0]);

        // Clicking the third button reports position 2 and closes the dialog in the same step.
        lines.getChildAt(2).performClick();
        idle();
        assertEquals(2, chosen[0]);
        assertFalse(cdn.isAdded());
    }

    @Test
    public void lotteryEggCountsDownThenBursts() {
        TestScheduler clock = new TestScheduler();
        // The egg's countdown uses the computation scheduler, so that handler is replaced before
        // the fragment exists.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        LiveRoomTripleActivity room = room(LPUserType.Student);
        LotteryAnimFragment lottery = new LotteryAnimFragment();
        boolean[] dismissed = {false};
        lottery.setAnimListener(() -> dismissed[0] = true);
        // commitNow attaches the fragment synchronously, so its view exists right after this line.
        room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, lottery).commitNow();
        // Half a second of main-looper time passes before the countdown is read; the countdown
        // starts at 3.
        pass(Duration.ofMillis(500));
        View view = lottery.getView();
        assertEquals("3", text(view, R.id.tvCountDown));

        // Each second on the computation clock lowers the number by one: 1 second gives 2, and 2
        // more give 0.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        idle();
        assertEquals("2", text(view, R.id.tvCountDown));
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        idle();
        assertEquals("0", text(view, R.id.tvCountDown));
        // At zero, the number and the egg image both turn INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.tvCountDown).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.ivEgg).getVisibility());
        // Another 400 ms on the main looper hides the burst image and calls the listener, which
        // flips dismissed[0].
        pass(Duration.ofMillis(400));
        assertEquals(View.GONE, view.findViewById(R.id.ivEggBoom).getVisibility());
        assertTrue(dismissed[0]);
    }

    @Test
    public void lotteryClosedWhileTheEggFallsStartsNoCountdown() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        LiveRoomTripleActivity room = room(LPUserType.Student);
        LotteryAnimFragment lottery = new LotteryAnimFragment();
        room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, lottery).commitNow();
        // The fragment is removed before any looper time passes. Advancing 3 seconds afterwards
        // must not act on the removed fragment, and the room must stay open.
        room.getSupportFragmentManager().beginTransaction().remove(lottery).commitNow();
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        idle();
        assertFalse(room.isFinishing());
    }

    @Test
    public void settingWindowBackShowsTheListAgainInPortrait() {
        LiveRoomTripleActivity room = room(LPUserType.Teacher);
        // This runs in the default portrait configuration, where the window opens on its list of
        // setting types.
        room.showSettingWindow();
        idle();
        View window = room.getSettingWindow().getView();
        window.findViewById(R.id.bjy_base_setting_type_mic).performClick();
        idle();
        // The back arrow returns from the microphone page to the list titled "设置", and the
        // microphone entry is present again.
        window.findViewById(R.id.iv_complex_window_back).performClick();
        idle();
        assertEquals("设置", text(window, R.id.tv_complex_window_title));
        assertTrue(window.findViewById(R.id.bjy_base_setting_type_mic) != null);
    }

    @Test
    @Config(qualifiers = "land")
    public void settingWindowOpensItsPages() {
        LiveRoomTripleActivity room = room(LPUserType.Teacher);
        room.showSettingWindow();
        idle();
        View window = room.getSettingWindow().getView();
        assertEquals("摄像头", text(window, R.id.tv_complex_window_title));
        assertEquals("开启摄像头", text(window, R.id.bjy_base_setting_switch_text));

        window.findViewById(R.id.bjy_base_setting_type_mic).performClick();
        idle();
        assertEquals("声音", text(window, R.id.tv_complex_window_title));
        Switch mic = window.findViewById(R.id.bjy_base_setting_switch);
        assertEquals("开启麦克风", text(window, R.id.bjy_base_setting_switch_text));
        // Clicking the switch on the microphone page turns the room recorder's audio on.
        mic.performClick();
        assertTrue(room.getLiveRoom().getRecorder().audioOn);

        window.findViewById(R.id.iv_complex_window_back).performClick();
        idle();
        assertEquals("设置", text(window, R.id.tv_complex_window_title));
        // After going back, the page's switch is gone from the window, so that page's views are
        // not kept.
        assertEquals(null, window.findViewById(R.id.bjy_base_setting_switch));
        window.findViewById(R.id.iv_complex_window_exit).performClick();
        // Exiting clears the activity's settings-window reference.
        assertEquals(null, room.getSettingWindow());
    }

    @Test
    public void chooseAtUserSearchesAndPicks() {
        LiveRoomTripleActivity room = room(LPUserType.Student, "小明", "小红", "李雷");
        ChooseAtUserDialog choose = new ChooseAtUserDialog();
        View view = show(room, choose);
        RecyclerView users = view.findViewById(R.id.recycler_view);
        // All three students are listed before any search.
        assertEquals(3, users.getAdapter().getItemCount());
        EditText search = view.findViewById(R.id.user_search_et);
        search.setText("小");
        // The filter runs on the IME search action, not on typing. "小" matches 小明 and 小红 but not
        // 李雷, giving 2.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(2, users.getAdapter().getItemCount());
        // The clear icon is visible once there is search text.
        assertEquals(View.VISIBLE, view.findViewById(R.id.close_iv).getVisibility());

        // A RecyclerView creates row views only during layout. Without measure and layout at
        // 480×480, getChildAt(1) would return null.
        users.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        users.layout(0, 0, 480, 480);
        // Row 1 of the filtered list is 小红. Picking it sets the room's chooseAtUser value and
        // closes the dialog.
        users.getChildAt(1).performClick();
        idle();
        assertEquals("小红", room.getChooseAtUser().getValue().getName());
        assertFalse(choose.isAdded());
    }

    @Test
    public void qrCodeAndPictureDialogsShowWhatTheyAreGiven() {
        LiveRoomTripleActivity room = room(LPUserType.Student);
        QRcodeDialog qr = new QRcodeDialog();
        Bundle args = new Bundle();
        // The URL is passed in under the "url" argument key before the dialog is shown.
        args.putString("url", "https://example.com/room/1234");
        qr.setArguments(args);
        View view = show(room, qr);
        ImageView code = view.findViewById(R.id.ivQRcode);
        // The test polls until the image view has a drawable instead of asserting right after
        // show().
        waitFor(() -> code.getDrawable() != null);
        view.findViewById(R.id.ivClose).performClick();
        idle();
        assertFalse(qr.isAdded());

        PictureWatcherFragment pictures = new PictureWatcherFragment(
                Arrays.asList("file:///sdcard/1.png", "file:///sdcard/2.png", "file:///sdcard/3.png"), 1, true);
        view = show(room, pictures);
        assertEquals("2/3", text(view, R.id.tv_page));
        ((ViewPager) view.findViewById(R.id.picture_view_page)).setCurrentItem(2);
        // Moving the pager updates the label without idling.
        assertEquals("3/3", text(view, R.id.tv_page));
        view.findViewById(R.id.iv_close).performClick();
        idle();
        assertFalse(pictures.isAdded());
    }
}
