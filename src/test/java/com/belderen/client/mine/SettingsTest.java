/*
 * Robolectric tests for the message centre and the settings screens, using helpers imported from
 * MineTest plus the local fill and click. They check shown text and toasts, the next started
 * activity, the preference singletons, and the test server's store and call log. Form tests submit
 * several times in a row: they check the toast after each invalid try and the server state only
 * after the valid one.
 */
package com.belderen.client.mine;

import static com.belderen.client.mine.MineTest.next;
import static com.belderen.client.mine.MineTest.nextFrame;
import static com.belderen.client.mine.MineTest.row;
import static com.belderen.client.mine.MineTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;

import com.belderen.client.AppTestCase;
import com.belderen.client.R;
import com.belderen.client.homework.ui.activity.HomeworkReportActivity;
import com.belderen.client.library.prefs.PhotoTipsPrefs;
import com.belderen.client.login.ui.activity.LoginPasswordActivity;
import com.belderen.client.login.ui.activity.WebViewActivity;
import com.belderen.client.mine.ui.activity.*;
import com.belderen.client.mine.ui.fragment.MessageFragment;
import com.belderen.client.toolbox.prefs.UserInfoPrefs;

import org.junit.Test;

/**
 * The message centre and the settings: password, phone, help pages, photo tips, about, logout.
 */
public class SettingsTest extends AppTestCase {

    /**
     * The cast is unchecked, so the id must name an EditText in the activity's current layout.
     */
    private static void fill(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Lets a frame pass after the click, so the next click on the same screen is not dropped and
     * delayed work started by this one runs.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        nextFrame();
    }

    @Test
    public void aMessageShowsItsContentMarksItReadAndOpensWhatItPointsTo() {
        signedInHome();
        MessageActivity messages = launch(MessageActivity.class);
        nextFrame();
        // The first row's view is taken before the refresh and clicked after it.
        View first = row(messages, 0);
        SwipeRefreshLayout pulled = messages.findViewById(R.id.swipeLayout);
        ((MessageFragment) messages.getSupportFragmentManager().findFragmentById(R.id.content)).onRefresh();
        // The refresh is over once the swipe layout stops refreshing; the list must then hold
        // exactly three items.
        waitFor(() -> !pulled.isRefreshing());
        assertEquals(3, ((RecyclerView) messages.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        first.findViewById(R.id.rl_item).performClick();

        MessageContentActivity content = next(messages, MessageContentActivity.class);
        waitForText(content, "查看报告");
        assertTrue(MineTest.text(content).contains("|你的数学作业《整式的加减》已批改，快去看看报告吧。|"));
        // Opening the content must mark message 9002 as read in the store.
        assertTrue(server.store().rows("messages", "msgId", 9002).get(0).get("hasRead").getAsBoolean());
        content.findViewById(R.id.tv_check).performClick();
        Intent report = nextActivity(content);
        assertEquals(HomeworkReportActivity.class.getName(), report.getComponent().getClassName());
        // The check button must open the homework report with task 9003 as a long extra.
        assertEquals(9003, report.getLongExtra("taskId", 0));
    }

    @Test
    public void clearedMessagesLeaveAnEmptyListAndNoContent() {
        signedInHome();
        MessageActivity messages = launch(MessageActivity.class);
        nextFrame();
        row(messages, 0).findViewById(R.id.rl_item).performClick();
        // The intent is captured but not followed yet, so the content screen opens only after the
        // messages are cleared.
        Intent opened = nextActivity(messages);

        shadowOf(messages).clickMenuItem(R.id.action_clear);
        // Clearing must remove every message row of user 1001 on the server, after which the list
        // shows its empty text.
        waitFor(() -> server.store().rows("messages", "userId", 1001).isEmpty());
        waitForText(messages, "无数据");

        // Following the earlier intent now must show the missing-message text instead of the
        // content.
        Activity content = follow(opened);
        waitForText(content, "消息不存在或已删除");
    }

    @Test
    public void settingsOpenHelpAndAboutKeepThePhotoTipsSwitchAndLogOut() {
        signedInHome();
        SettingActivity settings = launch(SettingActivity.class);
        assertTrue(MineTest.text(settings).contains("13800000001"));
        ((SwitchCompat) settings.findViewById(R.id.slide_switch)).setChecked(false);
        assertFalse(PhotoTipsPrefs.getInstance().isSwitchOpen());

        click(settings, R.id.tv_freq_question);
        Intent help = nextActivity(settings);
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        // Only the scheme of the help URL is checked.
        assertTrue(help.getStringExtra("url").startsWith("http"));
        click(settings, R.id.rl_about);
        AboutActivity about = next(settings, AboutActivity.class);
        assertTrue(MineTest.text(about).contains("版本 1.0.0"));

        // Logout asks for confirmation, then must close settings, open the password login, clear
        // the logged-in flag and call the logout API.
        click(settings, R.id.tv_logout);
        confirm();
        waitFor(settings::isFinishing);
        assertEquals(LoginPasswordActivity.class.getName(), nextActivity(settings).getComponent().getClassName());
        assertFalse(UserInfoPrefs.getInstance().getUserInfo().isLogin());
        assertTrue(server.calls().contains("api/wireless/logout"));
    }

    @Test
    public void passwordChangeChecksTheFormThenTheCurrentPassword() {
        signedInHome();
        ModifyPasswordActivity screen = launch(ModifyPasswordActivity.class);
        // Local checks run in order: first the new password's length (5 characters is too short),
        // then whether the two new entries match. Neither invalid try reaches the server, which
        // the call-log check proves.
        fill(screen, R.id.et_current_password, "secret123");
        fill(screen, R.id.et_new_password, "12345");
        click(screen, R.id.btn_ok);
        assertEquals("密码长度为6到26位", lastToast());
        fill(screen, R.id.et_new_password, "newpass88");
        fill(screen, R.id.et_new_password_again, "newpass89");
        click(screen, R.id.btn_ok);
        assertEquals("两次输入的密码不一致", lastToast());
        assertTrue(server.calls().stream().noneMatch(path -> path.contains("modifyPassword")));

        fill(screen, R.id.et_new_password_again, "newpass88");
        fill(screen, R.id.et_current_password, "wrong-one");
        // With the form now valid, a wrong current password is rejected by the server with its own
        // toast.
        click(screen, R.id.btn_ok);
        waitFor(() -> "当前密码错误".equals(lastToast()));

        fill(screen, R.id.et_current_password, "secret123");
        click(screen, R.id.btn_ok);
        // A successful change starts the login screen, drops the local login, and stores the new
        // password on the server.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(LoginPasswordActivity.class.getName(), nextActivity(screen).getComponent().getClassName());
        assertEquals("newpass88", server.store().userById(1001).password);
        assertFalse(UserInfoPrefs.getInstance().getUserInfo().isLogin());
    }

    @Test
    public void phoneChangeNeedsTheCodeSentToTheNewPhoneAndThePassword() {
        signedInHome();
        SettingActivity settings = launch(SettingActivity.class);
        click(settings, R.id.rl_phone);
        ModifyPhoneActivity screen = next(settings, ModifyPhoneActivity.class);
        // The phone field may appear only after layout, so wait for it before filling.
        waitFor(() -> screen.findViewById(R.id.et_phone) != null);
        fill(screen, R.id.et_phone, "13900000009");
        click(screen, R.id.tv_get_sms_code);
        waitFor(() -> "验证码已发送至13900000009".equals(lastToast()));

        // The code is read from the store for the new number, so the form is given exactly the
        // code sent to that phone.
        fill(screen, R.id.et_sms_code, server.store().lastSms("13900000009"));
        fill(screen, R.id.et_password, "not-mine");
        click(screen, R.id.btn_ok);
        // Even with a valid code, a wrong login password is rejected by the server.
        waitFor(() -> "登录密码错误".equals(lastToast()));

        fill(screen, R.id.et_password, "secret123");
        click(screen, R.id.btn_ok);
        waitFor(screen::isFinishing);
        assertEquals(LoginPasswordActivity.class.getName(), nextActivity(screen).getComponent().getClassName());
        assertEquals("13900000009", server.store().userById(1001).phone);
    }
}
