/*
 * Checks token renewal through the real service stack: each test signs in on the password screen,
 * makes the server's store reject tokens, then calls the user-info API built by
 * ApiUrls.createService. Results are judged by the accessToken kept in Prefs, by counting
 * exchangetoken paths the server recorded, and, when renewal fails, by the finishing home screen,
 * the toast and the started login intent.
 */
package com.belderen.client.library.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.belderen.client.AppTestCase;
import com.belderen.client.analysis.Screens;
import com.belderen.client.library.base.BaseParams;
import com.belderen.client.login.mvp.model.UserInfoEntity;
import com.belderen.client.login.ui.activity.LoginPasswordActivity;
import com.belderen.client.mine.ui.activity.MessageActivity;
import com.belderen.client.rest.UserSystemAPI;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * An expired access token (status 10) is refreshed with the refresh token and the call retried
 * once (commonsdk TokenInterceptor, installed by ApiUrls), and the older version's calls keep the
 * token given at login; when the refresh fails, the app logs out through the intent action
 * com.belderen.client.student.login.
 */
public class SessionExpiryTest extends AppTestCase {

    /**
     * The screen reached after sign-in; the tests check whether it is finishing.
     */
    private Activity home;

    @Before
    public void signIn() {
        // Signs in with phone and password, then follows the intent to the screen that opens next.
        home = follow(loginWithPassword(launch(LoginPasswordActivity.class), "13800000001", "secret123"));
    }

    private UserInfoEntity fetchProfile() {
        // blockingFirst runs the call on the test thread and returns its first result.
        return ApiUrls.createService(UserSystemAPI.class).fetchUserInfo(new BaseParams()).blockingFirst();
    }

    @Test
    public void expiredAccessTokenIsRefreshedAndTheCallRetried() {
        // Read before expiring, so it can be compared with the token stored after the refresh.
        String oldToken = Prefs.getString("accessToken", null);
        server.store().expireAccessTokens();

        UserInfoEntity profile = fetchProfile();

        assertTrue(profile.isSuccess());
        assertEquals("李明", profile.getData().getStudentInfo().getRealName());
        assertNotEquals(oldToken, Prefs.getString("accessToken", null));
        // Exactly one refresh call, so the retry did not trigger another exchange.
        assertEquals(1, server.calls().stream().filter(p -> p.endsWith("exchangetoken")).count());

        // the older version's calls still go with the token given at login
        MessageActivity messages = launch(MessageActivity.class);
        // Advances the main looper by one second, so delayed work on the messages screen runs
        // before its text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> Screens.text(messages).contains("整式的加减"));
    }

    @Test
    public void callsThatExpireTogetherShareOneRefresh() throws Exception {
        server.store().expireAccessTokens();
        UserSystemAPI api = ApiUrls.createService(UserSystemAPI.class);
        // Four calls run at once on separate threads, all meeting the expired token together.
        ExecutorService pool = Executors.newFixedThreadPool(4);
        List<Future<UserInfoEntity>> calls = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Each call gets its own BaseParams instance.
            BaseParams params = new BaseParams();
            calls.add(pool.submit(() -> api.fetchUserInfo(params).blockingFirst()));
        }
        for (Future<UserInfoEntity> call : calls) {
            assertTrue(call.get().isSuccess());
        }
        pool.shutdown();
        // Four expired calls still lead to a single exchangetoken request.
        assertEquals(1, server.calls().stream().filter(p -> p.endsWith("exchangetoken")).count());
        // A successful shared refresh must not log out.
        assertFalse(home.isFinishing());
    }

    @Test
    public void failedRefreshLogsOut() {
        server.store().expireAccessTokens();
        // With both tokens expired the refresh itself fails.
        server.store().expireRefreshTokens();

        UserInfoEntity profile = fetchProfile();
        // Lets the logout work posted to the main looper run before its effects are checked.
        shadowOf(Looper.getMainLooper()).idle();

        // The caller still receives the status 10 response.
        assertEquals(10, profile.getStatus());
        assertNull(Prefs.getString("accessToken", null));
        assertTrue(home.isFinishing());
        assertEquals("登录已过期，请重新登录...", lastToast());
        Intent login = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.belderen.client.student.login", login.getAction());
        // Resolves the action through the package manager to check it lands on the password login
        // screen.
        List<ResolveInfo> screens = app().getPackageManager().queryIntentActivities(login, 0);
        assertEquals(LoginPasswordActivity.class.getName(), screens.get(0).activityInfo.name);
    }
}
