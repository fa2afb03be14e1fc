// Stand-in for the Baijiayun live SDK's room screen LiveRoomTripleActivity (its rooms are driven by the vendor's servers, not served): the screen LiveSDKWithUI.enterRoom opens, showing the room, the code or sign and the user it was given, over a stand-in LiveRoom that hosts the live-room pieces as the SDK's screen does (a plain 设置 button opens the setting window).
// A room that the same user already holds open in this application is a conflict: the account is in the room on another client (reported as the Android end), and this room is left.
package com.baijiayun.live.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.listener.OnPhoneRollCallListener;
import com.baijiayun.livecore.models.LPRoomRollCallResultModel;
import com.baijiayun.livecore.models.LPUserModel;
import com.baijiayun.livecore.models.imodels.IUserModel;
import com.baijiayun.livecore.ppt.PPTView;
import com.baijiayun.livecore.utils.LPRxUtils;
import com.baijiayun.liveuibase.ascamera.AsCameraListener;
import com.baijiayun.liveuibase.ascamera.error.ErrorFragment;
import com.baijiayun.liveuibase.ascamera.error.ErrorViewModel;
import com.baijiayun.liveuibase.base.LiveRoomBaseActivity;
import com.baijiayun.liveuibase.base.RouterListener;
import com.baijiayun.liveuibase.base.RouterViewModel;
import com.baijiayun.liveuibase.toolbox.responder.ResponderWindow;
import com.baijiayun.liveuibase.toolbox.rollcall.AdminRollCallDialogFragment;
import com.baijiayun.liveuibase.toolbox.rollcall.RollCallStatus;
import com.baijiayun.liveuibase.widgets.setting.SettingWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Builds a room held in memory from the intent extras: a missing user type becomes Student and a
 * missing room id becomes 0. It adds the given students to the online list, marks the class
 * started and draws the room text over a PPTView. Roll calls run on a local one-second countdown.
 * The conflict check compares a room-and-user key against the other open screens of this
 * application, not anything a server reports.
 */
public class LiveRoomTripleActivity extends LiveRoomBaseActivity implements RouterListener, AsCameraListener {

    private static final String EXTRA_ROOM_ID = "roomId";
    private static final String EXTRA_CODE = "code";
    private static final String EXTRA_USER_NAME = "userName";
    private static final String EXTRA_USER_NUMBER = "userNumber";
    private static final String EXTRA_USER_TYPE = "userType";
    private static final String EXTRA_STUDENTS = "students";
    private static final String ROLL_CALL_TAG = "rollCall";

    public RouterViewModel routerViewModel;
    public LiveRoomViewModel liveRoomViewModel;
    public ViewGroup pptContainerViewGroup;
    public FrameLayout pptContainer;
    public FrameLayout fullScreenContainer;
    public View mainScreenNoticeContainer;
    public TextView marqueeBlinkTextView;
    public ObjectAnimator marqueeAnimatorDouble;
    public ResponderWindow responderWindow;
    public Disposable responderButtonDelayDisposable;
    public AdminRollCallDialogFragment adminRollCallDlg;
    public LPRoomRollCallResultModel lpRoomRollCallResultModel;
    public int rollCallTime;
    public Disposable rollcallCdTimer;

    private RelativeLayout background;
    private TextView roomView;
    private TextView responderButton;
    private FrameLayout errorContainer;
    private ErrorFragment errorFragment;
    private SettingWindow settingWindow;
    private boolean reconnecting;
    private int entries;
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    /** The room screens on display, to find an account that is in a room already. */
    private static final List<LiveRoomTripleActivity> OPEN = new ArrayList<>();

    private String seat;

    /** Opens the room roomId (or the room of code) as the user; students names the students present. */
    public static Intent intent(Context context, String roomId, String code, String userName, String userNumber,
                                String userType, String... students) {
        Intent intent = new Intent(context, LiveRoomTripleActivity.class)
                .putExtra(EXTRA_ROOM_ID, roomId)
                .putExtra(EXTRA_CODE, code)
                .putExtra(EXTRA_USER_NAME, userName)
                .putExtra(EXTRA_USER_NUMBER, userNumber)
                .putExtra(EXTRA_USER_TYPE, userType)
                .putExtra(EXTRA_STUDENTS, students);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String typeName = intent.getStringExtra(EXTRA_USER_TYPE);
        LPConstants.LPUserType type = typeName == null ? LPConstants.LPUserType.Student : LPConstants.LPUserType.valueOf(typeName);
        String room = intent.getStringExtra(EXTRA_ROOM_ID);
        LiveRoom liveRoom = new LiveRoom(room == null ? 0 : Long.parseLong(room),
                new LPUserModel(intent.getStringExtra(EXTRA_USER_NAME), type));
        String[] students = intent.getStringArrayExtra(EXTRA_STUDENTS);
        for (int i = 0; students != null && i < students.length; i++) {
            liveRoom.getOnlineUserVM().addUser(new LPUserModel(students[i], LPConstants.LPUserType.Student));
        }
        liveRoom.classStarted = true;
        ViewModelProvider provider = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory());
        routerViewModel = provider.get(RouterViewModel.class);
        routerViewModel.liveRoom = liveRoom;
        liveRoomViewModel = provider.get(LiveRoomViewModel.class);

        background = new RelativeLayout(this);
        background.setId(R.id.activity_live_room_pad_background);
        pptContainerViewGroup = new FrameLayout(this);
        pptContainer = new FrameLayout(this);
        PPTView pptView = new PPTView(this);
        pptContainer.addView(pptView);
        routerViewModel.getPptViewData().setValue(pptView);
        pptContainerViewGroup.addView(pptContainer);
        background.addView(pptContainerViewGroup, match());
        roomView = new TextView(this);
        roomView.setGravity(Gravity.CENTER);
        background.addView(roomView, match());
        Button settings = new Button(this);
        settings.setText("设置");
        settings.setOnClickListener(v -> showSettingWindow());
        background.addView(settings);
        fullScreenContainer = new FrameLayout(this);
        background.addView(fullScreenContainer, match());
        errorContainer = new FrameLayout(this);
        errorContainer.setId(View.generateViewId());
        background.addView(errorContainer, match());
        setContentView(background);
        enterRoom();

        subscriptions.add(liveRoom.getToolBoxVM().getObservableOfRollCallStart()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRollCallStarted));

        String user = intent.getStringExtra(EXTRA_USER_NUMBER);
        // The key is the room id, or else the code, then the user number, or else the name; room
        // "123" with number "u7" gives "123|u7", and code "abc" with only the name "Tom" gives
        // "abc|Tom".
        seat = (room != null ? room : intent.getStringExtra(EXTRA_CODE)) + "|"
                + (user != null ? user : intent.getStringExtra(EXTRA_USER_NAME));
        boolean taken = false;
        for (LiveRoomTripleActivity other : OPEN) {
            // A screen counts only if it shares the Application object and is not finishing, so a
            // screen already closing never causes a conflict; this screen is listed before the
            // report, and onDestroy removes it.
            taken |= seat.equals(other.seat) && other.getApplication() == getApplication() && !other.isFinishing();
        }
        OPEN.add(this);
        if (taken) {
            LiveSDKWithUI.reportConflict(this, LPConstants.LPEndType.Android, this::finish);
        }
    }

    private static RelativeLayout.LayoutParams match() {
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void enterRoom() {
        entries++;
        Intent intent = getIntent();
        StringBuilder text = new StringBuilder(entries > 1 ? "已重新进入直播教室" : "直播教室");
        appendLine(text, "房间号", intent.getStringExtra(EXTRA_ROOM_ID));
        appendLine(text, "参加码", intent.getStringExtra(EXTRA_CODE));
        appendLine(text, "用户", intent.getStringExtra(EXTRA_USER_NAME));
        appendLine(text, "用户编号", intent.getStringExtra(EXTRA_USER_NUMBER));
        appendLine(text, "身份", intent.getStringExtra(EXTRA_USER_TYPE));
        roomView.setText(text);
    }

    private static void appendLine(StringBuilder text, String label, String value) {
        if (!TextUtils.isEmpty(value)) {
            text.append('\n').append(label).append('：').append(value);
        }
    }

    // ---- the error screen (ErrorFragment) ----

    /** Shows the error screen over the room: its content, and what its confirm button does. */
    public void showError(ErrorFragment.ErrorType type, String content) {
        reconnecting = type == ErrorFragment.ErrorType.ERROR_HANDLE_RECONNECT;
        ErrorViewModel model = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ErrorViewModel.class);
        model.init(type, content, "", "");
        errorFragment = new ErrorFragment();
        getSupportFragmentManager().beginTransaction().replace(errorContainer.getId(), errorFragment).commitNow();
    }

    @Override
    public void reEnterRoom(boolean checkUnique, boolean reconnect) {
        dismissErrorDlg();
        enterRoom();
    }

    @Override
    public boolean isReconnect() {
        return reconnecting;
    }

    @Override
    public void dismissErrorDlg() {
        if (errorFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(errorFragment).commitNow();
            errorFragment = null;
        }
    }

    // ---- roll calls (AdminRollCallDialogFragment for a teacher, a plain dialog for a student) ----

    public void showAdminRollCallDlg(int duration) {
        showAdminRollCallDlg(duration, null);
    }

    /** Opens the roll-call dialog in the router's roll-call state, or moves the open one to it. */
    public void showAdminRollCallDlg(int duration, LPRoomRollCallResultModel result) {
        lpRoomRollCallResultModel = result;
        if (adminRollCallDlg != null && adminRollCallDlg.isAdded()) {
            adminRollCallDlg.setLpRoomRollCallResultModel(result);
            adminRollCallDlg.showRollCallState(getRollCallStatus(), duration);
            return;
        }
        adminRollCallDlg = new AdminRollCallDialogFragment();
        adminRollCallDlg.setRouterListener(this);
        adminRollCallDlg.setDuration(duration);
        adminRollCallDlg.setLpRoomRollCallResultModel(result);
        adminRollCallDlg.show(getSupportFragmentManager(), ROLL_CALL_TAG);
    }

    /** A roll call reaching a student: one button answers it. */
    public void showRollCallDlg(int time, OnPhoneRollCallListener.RollCall rollCall) {
        new AlertDialog.Builder(this)
                .setTitle("点名")
                .setMessage("老师发起了点名，请在 " + time + " 秒内签到")
                .setPositiveButton("签到", (dialog, which) -> rollCall.call())
                .show();
    }

    private void onRollCallStarted(int seconds) {
        LPRxUtils.dispose(rollcallCdTimer);
        setRollCallStatus(RollCallStatus.Going);
        rollCallTime = seconds;
        showAdminRollCallDlg(seconds);
        startRollCallTimer(true);
    }

    /**
     * Counts rollCallTime down each second on the open dialog: a running roll call (running) ends
     * with its result, a cool-down with the roll call ended.
     */
    public void startRollCallTimer(boolean running) {
        LPRxUtils.dispose(rollcallCdTimer);
        int total = rollCallTime;
        rollcallCdTimer = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .take(total)
                .subscribe(tick -> {
                    // With total 3, ticks 0, 1 and 2 give left 2, 1 and 0. At 0, a running roll
                    // call is ended locally by endRollCall and the dialog is shown again with its
                    // result, while a cool-down only sets End. A total of 0 emits no tick, so the
                    // status is left as it was.
                    int left = (int) (total - tick - 1);
                    if (adminRollCallDlg != null && adminRollCallDlg.isAdded()) {
                        adminRollCallDlg.setRollCallCountDown(left, running);
                    }
                    if (left == 0 && running) {
                        LPRoomRollCallResultModel result = routerViewModel.liveRoom.getToolBoxVM().endRollCall();
                        setRollCallStatus(RollCallStatus.End);
                        showAdminRollCallDlg(total, result);
                    } else if (left == 0) {
                        setRollCallStatus(RollCallStatus.End);
                    }
                });
    }

    // ---- the responder ----

    public void showResponderWindow() {
        if (responderWindow == null) {
            responderWindow = new ResponderWindow(this);
            background.addView(responderWindow.getView());
        }
    }

    public void showResponderPrepare(int seconds) {
        responderButton().setText(seconds + " 秒后开始抢答");
    }

    public void showResponderButton() {
        responderButton().setText("抢答");
    }

    private TextView responderButton() {
        if (responderButton == null) {
            responderButton = new TextView(this);
            background.addView(responderButton);
        }
        return responderButton;
    }

    // ---- the setting window ----

    public void showSettingWindow() {
        if (settingWindow == null) {
            settingWindow = new SettingWindow(this, getSupportFragmentManager());
            background.addView(settingWindow.getView(), match());
        }
    }

    public SettingWindow getSettingWindow() {
        return settingWindow;
    }

    // ---- RouterListener ----

    @Override
    public RouterListener getRouterListener() {
        return this;
    }

    @Override
    public LiveRoom getLiveRoom() {
        return routerViewModel.liveRoom;
    }

    @Override
    public boolean isLiveEE() {
        return routerViewModel.isLiveEE();
    }

    @Override
    public RollCallStatus getRollCallStatus() {
        return routerViewModel.getRollCallStatus();
    }

    @Override
    public void setRollCallStatus(RollCallStatus status) {
        routerViewModel.setRollCallStatus(status);
    }

    @Override
    public MutableLiveData<IUserModel> getChooseAtUser() {
        return routerViewModel.getChooseAtUser();
    }

    @Override
    public void onDismissRollCall() {
        if (adminRollCallDlg != null) {
            adminRollCallDlg.dismissAllowingStateLoss();
            adminRollCallDlg = null;
        }
    }

    @Override
    public void onDismissSetting() {
        if (settingWindow != null) {
            background.removeView(settingWindow.getView());
            settingWindow = null;
        }
    }

    @Override
    protected void onDestroy() {
        OPEN.remove(this);
        subscriptions.dispose();
        LPRxUtils.dispose(rollcallCdTimer);
        super.onDestroy();
    }
}
