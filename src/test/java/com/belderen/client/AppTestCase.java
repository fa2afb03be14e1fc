package com.belderen.client;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belderen.client.app.AppInitializer;
import com.belderen.client.R;
import com.belderen.client.login.ui.activity.HomeActivity;
import com.belderen.client.login.ui.activity.LoginPasswordActivity;
import com.belderen.client.toolbox.prefs.UserInfoPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the app as the host does (the manifest's Application, then the screens), against the
 * backend replacement in stubs/server started once in this JVM and reset before each test.
 * App code keeps process-wide state in statics, and Robolectric keeps one class loader for all
 * tests, so the process start each test stands for is completed here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static StubServer server;

    /** Before the first Application is made: it reads the server's address when it starts. */
    @BeforeClass
    public static void startServer() throws Exception {
        synchronized (AppTestCase.class) {
            if (server == null) {
                server = StubServer.start(0);
                System.setProperty("belderen.server", server.url());
            }
        }
    }

    @Before
    public void startProcess() throws Exception {
        server.reset();
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        UserInfoPrefs.loadUserInfo();
    }

    @After
    public void endProcess() {
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            AppInitializer.dispose();
            // the screens a test left open stop hearing the next test's events
            endDefaultInstance(org.greenrobot.eventbus.EventBus.class);
            endDefaultInstance(de.greenrobot.event.EventBus.class);
        }
    }

    private static void endDefaultInstance(Class<?> eventBus) {
        try {
            java.lang.reflect.Field instance = eventBus.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Builds and shows the activity an intent names, as the system would. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app(), type));
    }

    /** The next activity an activity started, or fails. */
    protected static Intent nextActivity(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) fail("no activity was started from " + from.getClass().getSimpleName());
        return intent;
    }

    /** Opens the activity the intent names (the way the system would follow it). */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return launch(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the main thread run until the condition holds (network answers arrive on it). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in on the password login screen; returns the intent of the screen it opened. */
    protected static Intent loginWithPassword(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ShadowToast.reset();
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || lastToast() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Signs the seeded student 李明 in on the login screen and opens the home screen it leads to.
     */
    protected static HomeActivity signedInHome() {
        return follow(loginWithPassword(launch(LoginPasswordActivity.class), "13800000001", "secret123"));
    }

    /** The position of the home screen's tab that shows the given page. */
    protected static int tabIndex(HomeActivity home, Class<?> page) {
        ViewPager pager = home.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (page.isInstance(((FragmentPagerAdapter) pager.getAdapter()).getItem(i))) return i;
        }
        throw new AssertionError("no tab shows " + page.getSimpleName());
    }

    protected static String lastToast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /** The text of the text view with this id under parent. */
    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Runs what the main thread has due now. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the list row at this adapter position, as a finger would give it (the BRVAH listeners read touches). */
    protected static void tap(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Presses the positive button of the dialog shown last. */
    protected static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }
}
