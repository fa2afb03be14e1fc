/*
 * Covers the password-login screen. A good login stores the user in UserInfoPrefs and a refresh
 * token in Prefs, then opens HomeActivity; it also works when phone-state permission is denied. A
 * wrong password shows the server's message and leaves the user logged out. Empty fields are
 * rejected locally, phone first, without any server call, and the forgotten-password link opens
 * ModifyPasswordActivity.
 */
package com.belderen.client.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.belderen.client.AppTestCase;
import com.belderen.client.R;
import com.belderen.client.login.ui.activity.HomeActivity;
import com.belderen.client.login.ui.activity.LoginPasswordActivity;
import com.belderen.client.mine.ui.activity.ModifyPasswordActivity;
import com.belderen.client.toolbox.prefs.UserInfo;
import com.belderen.client.toolbox.prefs.UserInfoPrefs;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;

/**
 * Password login (LoginPasswordActivity / LoginPasswordFragment, SmsLoginPresenter).
 */
public class LoginTest extends AppTestCase {

    @Test
    public void passwordLoginStoresTheSessionAndOpensHome() {
        Activity login = launch(LoginPasswordActivity.class);
        // loginWithPassword returns the next started intent on success and null on failure.
        Intent next = loginWithPassword(login, "13800000001", "secret123");

        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        UserInfo user = UserInfoPrefs.getInstance().getUserInfo();
        assertTrue(user.isLogin());
        assertEquals("李明", user.getRealName());
        assertEquals("西湖实验中学", user.getSchoolName());
        // An empty default makes a missing token fail the check.
        assertFalse(Prefs.getString("refreshToken", "").isEmpty());
        // Home is launched so its startup runs with the session just stored.
        follow(next);
    }

    @Test
    public void passwordLoginWorksWithoutThePhoneStatePermission() {
        // The shadowed TelephonyManager reports the phone-state permission as denied before the
        // screen is launched.
        shadowOf(app().getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        Intent next = loginWithPassword(launch(LoginPasswordActivity.class), "13800000001", "secret123");
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        Activity login = launch(LoginPasswordActivity.class);
        assertNull(loginWithPassword(login, "13800000001", "wrong-one"));
        assertEquals("账号或密码错误", lastToast());
        assertFalse(UserInfoPrefs.getInstance().getUserInfo().isLogin());
    }

    @Test
    public void emptyFieldsShowTheirHintAndSendNothing() {
        Activity login = launch(LoginPasswordActivity.class);
        // With both fields empty, only the phone hint shows, so the phone is validated before the
        // password.
        login.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.hint_phone), lastToast());

        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        login.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.hint_password), lastToast());
        // Neither rejected click reached the server.
        assertTrue(server.calls().isEmpty());
    }

    @Test
    public void forgottenPasswordOpensTheModifyPasswordScreen() {
        Activity login = launch(LoginPasswordActivity.class);
        login.findViewById(R.id.tv_forget_password).performClick();
        assertEquals(ModifyPasswordActivity.class.getName(), nextActivity(login).getComponent().getClassName());
    }
}
