/*
 * Robolectric tests that feed push broadcasts to the app, and that check the version check run
 * when the home screen opens. push sends a broadcast with an action code and a string or byte
 * extra; settle then sleeps and idles the main looper so a request and its reply can finish.
 * message wraps a business code and user id into a JSON payload. Results are read from the
 * preference singletons, the test server's store and call log, an EventBus listener, and the
 * dialogs on screen. offer stores a release on the server before signing in, so the check on home
 * start finds it.
 */
package com.belderen.client.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belderen.client.AppTestCase;
import com.belderen.client.R;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.mine.ui.activity.AboutActivity;
import com.belderen.client.toolbox.prefs.ConfigPrefs;
import com.belderen.client.toolbox.prefs.UserInfoPrefs;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import de.greenrobot.event.EventBus;

/**
 * Getui's broadcasts to PushReceiver, and the version check when the home screen opens.
 */
public class PushAndUpgradeTest extends AppTestCase {

    /** Hands the receiver what Getui would: a pass-through payload (10001) or the client id (10002). */
    private static void push(int action, String key, Object value) {
        Intent intent = new Intent("com.igexin.sdk.action.belderen").putExtra("action", action);
        // Strings go in as String extras; anything else is cast to byte[], so other value types
        // throw ClassCastException.
        if (value instanceof String) intent.putExtra(key, (String) value);
        else intent.putExtra(key, (byte[]) value);
        app().sendBroadcast(intent);
        // Settles after every broadcast, so callers can check the effect directly or with a short
        // wait.
        settle();
    }

    /** Gives a request the app might send time to reach the server and its answer time to come. */
    private static void settle() {
        try {
            // Real time passes for work off the main thread, then the looper runs whatever was
            // posted back.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            // An interrupt fails the test rather than being swallowed.
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void message(int code, long userId) {
        // The code and user id are spliced in unquoted, so both become JSON numbers in the
        // payload.
        push(10001, "payload", ("{\"businessCode\":" + code + ",\"data\":{\"userId\":" + userId + "}}")
                .getBytes(StandardCharsets.UTF_8));
    }

    public static class Listener {
        /**
         * Holds the code of the last EventCenter event received while registered; EventBus
         * delivers to the public onEvent method by its name.
         */
        int code;

        public void onEvent(EventCenter event) {
            code = event.getEventCode();
        }
    }

    @Test
    public void theClientIdIsBoundOnceThroughTheServer() {
        signedInHome();
        push(10002, "clientid", "cid-1");
        waitFor(() -> "cid-1".equals(ConfigPrefs.getInstance().getPushMsgClientId()));
        assertEquals(1001, server.store().table("push_clients").get(0).getAsJsonObject().get("userId").getAsLong());
        // A second broadcast with the same id must not call the bind endpoint again, so the call
        // count stays 1.
        push(10002, "clientid", "cid-1");
        assertEquals(1, server.calls().stream().filter(path -> path.endsWith("add_tuisong_clientid")).count());
    }

    @Test
    public void homeworkPushesRefetchTheCountsAndOthersTheTutorCount() {
        signedInHome();
        message(PushMsgCode.NEW_HOMEWORK, 1001);
        // New homework must make the app refetch the status and the per-subject counts; only
        // subject 2 has new items in this data.
        waitFor(() -> "1".equals(ConfigPrefs.getInstance().getHomeworkStatus()));
        assertEquals(0, ConfigPrefs.getInstance().getSubjectNewMsgCount(1));
        assertEquals(2, ConfigPrefs.getInstance().getSubjectNewMsgCount(2));
        assertEquals(0, ConfigPrefs.getInstance().getSubjectNewMsgCount(3));

        // A copy of message 9001, with a new id and redirect type 20, is added so that the unknown
        // business code leads to a tutor unread count of one.
        JsonObject tutorial = server.store().rows("messages", "msgId", 9001).get(0).deepCopy();
        tutorial.addProperty("msgId", 9009);
        tutorial.addProperty("redirectType", 20);
        server.store().table("messages").add(tutorial);
        message(1234567, 1001);
        waitFor(() -> ConfigPrefs.getInstance().getTutorUnreadCount() == 1);
    }

    @Test
    public void kickedOutLeavesTheClassOnlyForTheStudentNamed() {
        signedInHome();
        // A kick naming another user id must change nothing and fetch no statistics.
        message(PushMsgCode.KICKED_OUT, 1002);
        assertTrue(UserInfoPrefs.getInstance().getUserInfo().isJoinedClass());
        assertFalse(server.calls().contains("api/wireless/v200/task/statistic"));

        ConfigPrefs.getInstance().setSubjectNewMsgCount(2, 4);
        // The server now reports no class for the user, matching the kick.
        server.store().userById(1001).classId = 0;
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        message(PushMsgCode.KICKED_OUT, 1001);
        EventBus.getDefault().unregister(listener);
        // Event code 296 must be posted on the bus when the named student is kicked.
        assertEquals(296, listener.code);
        assertEquals("你已被老师移出班级", lastToast());
        assertFalse(UserInfoPrefs.getInstance().getUserInfo().isJoinedClass());
        // The subject count set to 4 above must drop back to 0.
        waitFor(() -> ConfigPrefs.getInstance().getSubjectNewMsgCount(2) == 0);
    }

    private static MaterialDialog offer(String version, boolean force) {
        JsonObject release = new JsonObject();
        release.addProperty("version", version);
        release.addProperty("force", force);
        // The version builds the download URL; for example, 1.2.0 gives student-1.2.0.apk.
        release.addProperty("url", "http://download.eduapp.example/student-" + version + ".apk");
        release.addProperty("info", "修复问题");
        server.store().table("app_versions").add(release);
        // Signing in after storing the release lets the home screen's version check see it.
        signedInHome();
        waitFor(() -> upgradeDialog() != null);
        return upgradeDialog();
    }

    /** The upgrade offer on screen, if any. */
    private static MaterialDialog upgradeDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Among all shown dialogs, the upgrade offer is recognised by its positive button
            // text.
            if (dialog instanceof MaterialDialog && dialog.isShowing() && "立即升级".equals(
                    ((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE).getText().toString())) {
                return (MaterialDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void aForcedNewerVersionOffersOnlyUpgradeOrExit() {
        MaterialDialog dialog = offer("1.2.0", true);
        assertEquals("立即升级", dialog.getActionButton(DialogAction.POSITIVE).getText().toString());
        assertEquals("退出", dialog.getActionButton(DialogAction.NEGATIVE).getText().toString());
        // A forced upgrade must not be cancelable by back or an outside touch.
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void anOptionalNewerVersionCanWaitAndShowsInAbout() {
        MaterialDialog dialog = offer("1.1.0", false);
        assertEquals("以后再说", dialog.getActionButton(DialogAction.NEGATIVE).getText().toString());
        // Postponing closes the dialog, yet the about screen must still report the newer version.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        AboutActivity about = launch(AboutActivity.class);
        assertEquals("发现新版本 1.1.0", ((TextView) about.findViewById(R.id.tv_check_version)).getText().toString());
    }

    @Test
    public void anUpToDateAppShowsNoUpgrade() {
        signedInHome();
        // Waits for the version request, then settles so its answer arrives before checking that
        // no dialog appeared.
        waitFor(() -> server.calls().contains("api/wireless/v200/system/fetchLastVersion"));
        settle();
        assertNull(upgradeDialog());
    }
}
