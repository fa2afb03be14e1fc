/*
 * Covers SMS-code login on LoginSmsActivity. Each code request disables the request button while a
 * countdown runs, and 61 seconds of main-looper time re-enable it. The server store sends two
 * codes on request; the third request opens ImageCodeDialog, whose captcha comes from the store by
 * key. The last code sent then logs in to HomeActivity. Opening activation while the countdown
 * runs neither resets nor stops it.
 */
package com.belderen.client.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.belderen.client.AppTestCase;
import com.belderen.client.R;
import com.belderen.client.login.ui.activity.HomeActivity;
import com.belderen.client.login.ui.activity.LoginSmsActivity;
import com.belderen.client.toolbox.dialog.ImageCodeDialog;

import org.junit.Test;

import java.time.Duration;

/**
 * SMS-code login (LoginSmsActivity / LoginSmsFragment): two codes are sent on request, the
 * third needs the image code first (ImageCodeDialog), then the last code logs in.
 */
public class SmsLoginTest extends AppTestCase {

    private static final String PHONE = "13800000002";

    @Test
    public void codesThenImageCodeThenLogin() {
        AppCompatActivity sms = launch(LoginSmsActivity.class);
        ((EditText) sms.findViewById(R.id.et_phone)).setText(PHONE);
        for (int sent = 1; sent <= 2; sent++) {
            // The lambda needs an effectively final copy of the loop counter.
            final int expected = sent;
            sms.findViewById(R.id.tv_get_sms_code).performClick();
            // The test waits for both the store's count and the disabled button, so the next click
            // happens only after the countdown has started.
            waitFor(() -> server.store().smsCount(PHONE) == expected
                    && !sms.findViewById(R.id.tv_get_sms_code).isEnabled());   // the countdown runs
            // 61 seconds outlast the countdown, so the button is usable for the next request.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        }

        sms.findViewById(R.id.tv_get_sms_code).performClick();
        waitFor(() -> sms.getSupportFragmentManager().findFragmentByTag("imageCode") != null);
        ImageCodeDialog imageCode = (ImageCodeDialog) sms.getSupportFragmentManager().findFragmentByTag("imageCode");
        Dialog dialog = imageCode.getDialog();
        // The dialog argument is the store's key for the captcha text.
        String key = imageCode.getArguments().getString("image_code_md5");
        ((EditText) dialog.findViewById(R.id.et_image_code)).setText(server.store().captcha(key));
        dialog.findViewById(R.id.btn_ok).performClick();
        // A third stored code shows that the image code was accepted.
        waitFor(() -> server.store().smsCount(PHONE) == 3);

        ((EditText) sms.findViewById(R.id.et_sms_code)).setText(server.store().lastSms(PHONE));
        sms.findViewById(R.id.btn_login_register).performClick();
        // Login answers asynchronously, so the test polls for the started screen before reading
        // it.
        waitFor(() -> shadowOf(sms).peekNextStartedActivity() != null);
        Intent next = shadowOf(sms).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theCountdownGoesOnWhileActivatingAndThenFrees() {
        AppCompatActivity sms = launch(LoginSmsActivity.class);
        ((EditText) sms.findViewById(R.id.et_phone)).setText(PHONE);
        sms.findViewById(R.id.tv_get_sms_code).performClick();
        waitFor(() -> !sms.findViewById(R.id.tv_get_sms_code).isEnabled());
        // Tapping activation during the countdown leaves the button disabled.
        sms.findViewById(R.id.tv_activate).performClick();
        assertFalse(sms.findViewById(R.id.tv_get_sms_code).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // The same 61 seconds still free the button, so the countdown kept running.
        assertTrue(sms.findViewById(R.id.tv_get_sms_code).isEnabled());
    }
}
