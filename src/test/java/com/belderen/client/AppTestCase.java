package com.belderen.client;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.belderen.client.app.AppInitializer;
import com.belderen.client.R;
import com.belderen.client.login.ui.activity.HomeActivity;
import com.belderen.client.login.ui.activity.LoginPasswordActivity;
import com.belderen.client.toolbox.prefs.UserInfoPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    @Before
    public void startProcess() throws Exception {
        synchronized (AppTestCase.class) {
            if (server == null) {
                server = StubServer.start(0);
                System.setProperty("belderen.server", server.url());
            }
        }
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
            // Screens a test leaves open stay subscribed to the process-wide event buses; the
            // next process starts with empty ones.
            dropDefault(org.greenrobot.eventbus.EventBus.class);
            dropDefault(de.greenrobot.event.EventBus.class);
        }
    }

    private static void dropDefault(Class<?> bus) {
        try {
            java.lang.reflect.Field field = bus.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            field.set(null, null);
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

    protected static String lastToast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }
}
