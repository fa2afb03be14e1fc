/*
 * Walks the account-activation form against the test server's store and checks which screen each
 * step opens. The school is chosen on SearchSchoolActivity, either by searching its name or
 * through three region lists. Student number, name, phone and an SMS code follow; two codes are
 * sent first, so the third request needs the image code. The password is then set on
 * VerificationPhoneActivity before logging in with it. Each new screen is reached by taking the
 * intent the previous one started and launching it with follow(). Results that return to the form
 * are checked through its tv_school text.
 */
package com.belderen.client.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belderen.client.AppTestCase;
import com.belderen.client.R;
import com.belderen.client.login.ui.activity.ActivateNewAccountActivity;
import com.belderen.client.login.ui.activity.HomeActivity;
import com.belderen.client.login.ui.activity.LoginPasswordActivity;
import com.belderen.client.login.ui.activity.SearchSchoolActivity;
import com.belderen.client.login.ui.activity.VerificationPhoneActivity;
import com.belderen.client.toolbox.dialog.ImageCodeDialog;

import org.junit.Test;

/**
 * Activating a new account: school picked on the search screen the form opens (by name, or by
 * province, city and district), name, phone and SMS code (the third needs the image code), then the
 * password (VerificationPhoneActivity), then login with it.
 */
public class ActivationTest extends AppTestCase {

    /**
     * The same phone is used for the store's SMS counts and for the final login.
     */
    private static final String PHONE = "13900000003";

    @Test
    public void activateSetPasswordThenLogIn() {
        Activity form = launch(ActivateNewAccountActivity.class);
        form.findViewById(R.id.tv_school).performClick();
        Intent searchIntent = nextActivity(form);
        assertEquals(SearchSchoolActivity.class.getName(), searchIntent.getComponent().getClassName());
        Activity search = follow(searchIntent);
        RecyclerView schools = search.findViewById(R.id.recycler_view);
        ((EditText) search.findViewById(R.id.et_search)).setText("滨江");
        // The search is asynchronous; the test polls until exactly one school matches "滨江".
        waitFor(() -> schools.getChildCount() == 1);
        schools.getChildAt(0).performClick();
        // Idling delivers the picked school back to the form before its label is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("滨江育才中学", ((TextView) form.findViewById(R.id.tv_school)).getText().toString());

        ((EditText) form.findViewById(R.id.et_student_no)).setText("20230201");
        ((EditText) form.findViewById(R.id.et_real_name)).setText("张伟");
        ((EditText) form.findViewById(R.id.et_phone)).setText(PHONE);
        server.store().sendSms(PHONE);   // two codes were sent before: this one needs the image code
        server.store().sendSms(PHONE);
        // This is the third code request. It opens the image-code dialog tagged "imageCode"
        // instead of sending an SMS.
        form.findViewById(R.id.tv_get_sms_code).performClick();
        FragmentManager fragments = ((FragmentActivity) form).getSupportFragmentManager();
        waitFor(() -> fragments.findFragmentByTag("imageCode") != null);
        ImageCodeDialog imageCode = (ImageCodeDialog) fragments.findFragmentByTag("imageCode");
        // The dialog's "image_code_md5" argument is the key under which the store keeps the
        // captcha text, so the right answer can be typed.
        String key = imageCode.getArguments().getString("image_code_md5");
        ((EditText) imageCode.getDialog().findViewById(R.id.et_image_code)).setText(server.store().captcha(key));
        imageCode.getDialog().findViewById(R.id.btn_ok).performClick();
        // A count of 3 shows that the image code was accepted and the SMS went out.
        waitFor(() -> server.store().smsCount(PHONE) == 3);
        ((EditText) form.findViewById(R.id.et_sms_code)).setText(server.store().lastSms(PHONE));
        form.findViewById(R.id.btn_activate).performClick();
        // Activation answers asynchronously, so the test polls until the form starts its next
        // screen.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent verifyIntent = nextActivity(form);
        assertEquals(VerificationPhoneActivity.class.getName(), verifyIntent.getComponent().getClassName());

        Activity verify = follow(verifyIntent);
        ((EditText) verify.findViewById(R.id.et_password)).setText("newpass88");
        ((EditText) verify.findViewById(R.id.et_password_again)).setText("newpass88");
        verify.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> shadowOf(verify).peekNextStartedActivity() != null);
        Intent loginIntent = nextActivity(verify);
        assertEquals(LoginPasswordActivity.class.getName(), loginIntent.getComponent().getClassName());

        // The intent returned after logging in with the new password must open HomeActivity.
        Intent home = loginWithPassword(follow(loginIntent), PHONE, "newpass88");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void aSchoolIsPickedByProvinceCityAndDistrict() {
        Activity form = launch(ActivateNewAccountActivity.class);
        form.findViewById(R.id.tv_school).performClick();
        Activity search = follow(nextActivity(form));
        // This button leads to region picking instead of a text search.
        search.findViewById(R.id.tv_search).performClick();
        Activity districts = follow(nextActivity(search));
        // Each level waits until the first row shows the expected name and then picks it, which
        // loads the next level into the same list. After the district, the picker finishes.
        for (String region : new String[]{"浙江省", "杭州市", "西湖区"}) {
            waitFor(() -> row(districts, 0) != null && ((TextView) row(districts, 0)).getText().toString().equals(region));
            row(districts, 0).performClick();
        }
        assertTrue(districts.isFinishing());

        Activity bySchool = follow(nextActivity(districts));   // the schools of 西湖区
        // Rows 0 and 1 exist and row 2 does not, so the district lists exactly two schools; the
        // second is picked.
        waitFor(() -> row(bySchool, 1) != null && row(bySchool, 2) == null);
        row(bySchool, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("西湖第二中学", ((TextView) form.findViewById(R.id.tv_school)).getText().toString());
    }

    @Test
    public void anActivationRefusedAfterTheCheckSaysWhy() throws InterruptedException {
        server.store().userByAccount(201, "20230201").password = "secret88";   // activated as it is
        Activity form = launch(ActivateNewAccountActivity.class);
        form.findViewById(R.id.tv_school).performClick();
        Activity search = follow(nextActivity(form));
        RecyclerView schools = search.findViewById(R.id.recycler_view);
        ((EditText) search.findViewById(R.id.et_search)).setText("滨江");
        waitFor(() -> schools.getChildCount() == 1);
        schools.getChildAt(0).performClick();
        ((EditText) form.findViewById(R.id.et_student_no)).setText("20230201");
        ((EditText) form.findViewById(R.id.et_real_name)).setText("张伟");
        ((EditText) form.findViewById(R.id.et_phone)).setText(PHONE);
        form.findViewById(R.id.tv_get_sms_code).performClick();
        waitFor(() -> server.store().smsCount(PHONE) == 1);
        ((EditText) form.findViewById(R.id.et_sms_code)).setText(server.store().lastSms(PHONE));
        // Idling applies the picked school to the form before activating.
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.btn_activate).performClick();
        // This busy-waits on the server's call log in 5 ms steps, so the newer code is sent only
        // after the check request has arrived.
        while (!server.calls().contains("api/v100/user_new/check/teacherOrStudent/active/info")) {   // the check, not yet its answer
            Thread.sleep(5);
        }
        // The entered code must pass the check but be stale by the time of the activation call.
        // The order of wait, sleep and send is what separates the two, so the test is
        // timing-dependent.
        Thread.sleep(200);
        server.store().sendSms(PHONE);   // a newer code was sent meanwhile: the one entered is stale
        waitFor(() -> "验证码错误".equals(lastToast()));
        // The refusal comes from the activation call itself, which was made. The form stays open
        // with the toast.
        assertTrue(server.calls().contains("api/v100/user_new/active/account"));
        assertFalse(form.isFinishing());
    }

    /** The row at this position of the screen's list, or null while the list is loading. */
    private static View row(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // getChildAt returns null for a position past the last laid-out row, which the waitFor
        // conditions use to count rows.
        return list == null ? null : list.getChildAt(position);
    }
}
