/*
 * Checks where the splash screen sends the user and that the guide records it was seen. With no
 * stored version code the splash opens the guide. Once the current version code is stored it opens
 * login, and with a saved token it opens home. Jumping out of the guide stores the version code
 * and opens login.
 */
package com.belderen.client.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.belderen.client.AppTestCase;
import com.belderen.client.R;
import com.belderen.client.app.BelderenApp;
import com.belderen.client.library.prefs.PhotoTipsPrefs;
import com.belderen.client.login.ui.activity.HomeActivity;
import com.belderen.client.login.ui.activity.LoginPasswordActivity;
import com.belderen.client.login.ui.activity.SplashActivity;
import com.belderen.client.login.ui.activity.UserGuideActivity;
import com.belderen.client.toolbox.prefs.UserInfo;
import com.belderen.client.toolbox.prefs.UserInfoPrefs;
import com.belderen.client.toolbox.utils.ImageUrlUtils;

import org.junit.Test;

import java.time.Duration;

public class SplashActivityTest extends AppTestCase {

    /**
     * Launches the splash screen and advances 2 seconds of looper time so its delayed routing
     * runs. It checks that the splash finishes and returns the class it started.
     */
    private String nextScreen() {
        SplashActivity splash = launch(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return nextActivity(splash).getComponent().getClassName();
    }

    @Test
    public void firstRunShowsTheGuide() {
        // Confirms the test application is the app's real application class and that its static
        // instance is set.
        assertTrue(app() instanceof com.taobao.sophix.SophixApplication);
        assertTrue(BelderenApp.getInstance() != null);
        assertEquals(UserGuideActivity.class.getName(), nextScreen());
    }

    @Test
    public void returningUserGoesHomeOrToLogin() {
        // Storing the current version code marks the guide as seen; with no token, login comes
        // next.
        PhotoTipsPrefs.getInstance().saveVersionCode(ImageUrlUtils.getVersionCode(app()));
        assertEquals(LoginPasswordActivity.class.getName(), nextScreen());

        UserInfo user = UserInfoPrefs.getInstance().getUserInfo();
        user.setToken("token-of-a-signed-in-student");
        // Saving a token in the user info is enough for the splash to go home.
        UserInfoPrefs.saveUserInfo();
        assertEquals(HomeActivity.class.getName(), nextScreen());
    }

    @Test
    public void guideJumpStoresTheVersionAndOpensLogin() {
        UserGuideActivity guide = launch(UserGuideActivity.class);
        ViewPager pages = guide.findViewById(R.id.view_pager);
        // The jump button is used from the last page, and idling lets the page change settle
        // first.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.tv_jump).performClick();

        assertEquals(ImageUrlUtils.getVersionCode(app()), PhotoTipsPrefs.getInstance().getVersionCode());
        assertEquals(LoginPasswordActivity.class.getName(), nextActivity(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
