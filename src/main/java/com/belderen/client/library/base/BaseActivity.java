/*
 * Gives every activity a fixed startup sequence. onCreate registers the page with AppManager and
 * passes the intent extras (an empty Bundle when absent) to the extras hooks. It then registers
 * with the event bus if asked, resolves and sets the layout, registers a connectivity receiver and
 * runs the init hooks in a set order. Each setContentView rebinds ButterKnife, finds the toolbar
 * and picks the view that loading, empty and error states cover; the toggle methods act only when
 * such a view was found. onDestroy undoes the registrations, and synonym hooks are all called in
 * turn, so overriding any one of them is enough.
 */
package com.belderen.client.library.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.belderen.client.R;
import com.belderen.client.app.BelderenApp;
import com.belderen.client.library.event.MessageEvent;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.handler.EventHandlerHost;
import com.belderen.client.library.message.MessageUtils;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.library.permission.PermissionHelper;
import com.belderen.client.toolbox.dialog.ProgressBarDialog;
import com.belderen.client.toolbox.prefs.UserInfoPrefs;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

/**
 * Desc Activity基类：布局、ButterKnife、事件总线、网络变化、加载/错误视图与页面跳转。
 * 子类只覆盖自己用到的钩子，各钩子的默认实现什么也不做。
 */
public abstract class BaseActivity extends AppCompatActivity implements ProgressBarDialog.Callback,
        Handler.Callback, PermissionHelper.PermissionCallbacks {

    /**
     * Static, so it holds the simple class name of whichever activity's onCreate ran last, shared
     * by all instances.
     */
    protected static String TAG_LOG = null;
    protected final String TAG = getClass().getSimpleName();

    protected Context mContext;
    protected Context context;
    protected BelderenApp mApplication;
    protected UserInfoPrefs mUserInfoPrefs;
    protected Toolbar mToolbar;
    protected Toolbar toolbar;
    /**
     * Created while the activity is constructed, so it posts to that thread's looper; uiHandler is
     * the same object, and onDestroy removes everything still queued on it.
     */
    protected final Handler mHandler = new Handler();
    protected final Handler uiHandler = mHandler;
    /**
     * 页面是否在前台（onResume 与 onPause 之间）
     */
    protected boolean mIsForeground;

    private Unbinder unbinder;
    /**
     * Null when no target hook returned a view; every status toggle then does nothing.
     */
    private StatusViewHelper statusViewHelper;
    /**
     * The dialog shown by showProgressDialog, cleared on dismiss or cancel.
     */
    private ProgressBarDialog progressDialog;
    /**
     * Lets onDestroy unregister only when onCreate actually registered.
     */
    private boolean eventBusRegistered;
    private BroadcastReceiver netReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TAG_LOG = TAG;
        mContext = context = this;
        mApplication = BelderenApp.getInstance();
        mUserInfoPrefs = UserInfoPrefs.getInstance();
        AppManager.getInstance().addActivity(this);

        // Missing extras are replaced with an empty Bundle, so none of the hooks below gets null.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        // The extras hooks run before any layout exists, so they can read values but not touch
        // views.
        getBundleExtras(extras);
        handleBundleExtras(extras);
        readExtras(extras);
        getIntentData(extras);
        readArguments(extras);
        parseArguments(extras);
        initData(extras);
        initPresenters();

        // The event bus hooks are read only here, so changing their result after onCreate has no
        // effect.
        if (isEventBusOn()) {
            EventBusBridge.register(this);
            eventBusRegistered = true;
        }

        // The first non-zero layout id wins. When all four hooks return 0, createContentView is
        // asked for a view; if that returns null too, no content is set, bindViews never runs, and
        // the toolbar and status view stay null.
        int layoutId = layoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        } else {
            View content = createContentView();
            if (content != null) {
                setContentView(content);
            }
        }

        // Registered before the view hooks run, and unregistered in onDestroy.
        registerNetReceiver();
        // The view hooks run after the layout is set and bound, in this fixed order, ending with
        // initData() and afterInit().
        initViewsAndEvents();
        initView();
        initViews();
        initContent();
        setupContent();
        initFragment();
        initListener();
        initListeners();
        initData();
        afterInit();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every layout change rebinds, so a subclass calling setContentView again gets fresh
        // bindings, a fresh toolbar and a fresh status view.
        bindViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindViews();
    }

    private void bindViews() {
        // The earlier binding is released before the new one replaces it.
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = ButterKnife.bind(this);
        // R.id.toolbar is looked up in the new layout and becomes the action bar only when
        // hasToolbar or shouldShowToolbar returns true.
        mToolbar = toolbar = findViewById(R.id.toolbar);
        if (mToolbar != null && (hasToolbar() || shouldShowToolbar())) {
            setSupportActionBar(mToolbar);
        }
        // Resolved after ButterKnife has bound, so the target hooks can return bound view fields.
        View target = loadingTargetView();
        statusViewHelper = target == null ? null : new StatusViewHelper(target);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The foreground flag is already false when the onPauseView hook runs.
        mIsForeground = false;
        onPauseView();
    }

    /**
     * 以 new Handler(this) 创建的 Handler 的消息由子类覆盖处理；不处理的返回 false
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, so nothing posted to mHandler
        // runs after destruction.
        mHandler.removeCallbacksAndMessages(null);
        if (netReceiver != null) {
            // Skipped only when registerNetReceiver has not run.
            unregisterReceiver(netReceiver);
        }
        if (eventBusRegistered) {
            EventBusBridge.unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        AppManager.getInstance().removeActivity(this);
    }

    /**
     * EventBus 2 和 EventBus 3 发来的 EventCenter 都从这里分发给子类的钩子
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        // Null events are dropped before any hook sees them.
        if (eventCenter == null) {
            return;
        }
        // Every hook gets the same event in this fixed order, so overriding two of them handles
        // one event twice.
        onEvent(eventCenter);
        onEventReceived(eventCenter);
        onEventCenter(eventCenter);
        onEventComing(eventCenter);
        eventOnMainThread(eventCenter);
        handleEvent(eventCenter);
        onEventMessage(eventCenter);
        initEventCenter(eventCenter);
    }

    private boolean isEventBusOn() {
        // True when any one hook returns true.
        return useEventBus() || isBindEventBusHere() || isBindEventBus() || isEventBusEnabled()
                || isRegisterEventBus() || needsEventBus();
    }

    private int layoutId() {
        // Checked in this order, stopping at the first non-zero id; if getLayoutId returns 0 and
        // getContentViewLayoutID returns a layout, that layout is used.
        int id = getLayoutId();
        if (id == 0) id = getContentViewLayoutID();
        if (id == 0) id = getContentViewLayoutId();
        if (id == 0) id = getLayoutResId();
        return id;
    }

    private View loadingTargetView() {
        // The first non-null view in this order is used; createLoadingView is called only when
        // every earlier hook returns null.
        View view = getLoadingTargetView();
        if (view == null) view = getLoadingView();
        if (view == null) view = getContentView();
        if (view == null) view = getStatusView();
        if (view == null) view = getEmptyView();
        if (view == null) view = createLoadingView();
        return view;
    }

    private void registerNetReceiver() {
        netReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                // The broadcast only signals a change, so the current type is read fresh from
                // NetUtils on each receipt.
                NetUtils.NetType type = NetUtils.getNetType(ctx);
                onNetworkChanged(type);
                onNetStatus(type);
                onNetStatusChanged(type);
                onNetChange(type);
                // NONE goes to the three disconnected hooks; any other type goes to the two
                // connected hooks along with that type.
                if (type == NetUtils.NetType.NONE) {
                    onNetworkDisConnected();
                    onNetworkDisconnected();
                    onNetDisconnected();
                } else {
                    onNetworkConnected(type);
                    onNetConnected(type);
                }
            }
        };
        // Registered without a handler, so onReceive runs on the main thread.
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    // ---------------------------------------------------------------- hooks: layout

    protected int getLayoutId() {
        return 0;
    }

    protected int getContentViewLayoutID() {
        return 0;
    }

    protected int getContentViewLayoutId() {
        return 0;
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected View createContentView() {
        return null;
    }

    protected boolean hasToolbar() {
        return false;
    }

    protected boolean shouldShowToolbar() {
        return false;
    }

    /**
     * Sets the given toolbar as the action bar; bindViews calls setSupportActionBar directly
     * instead of this hook.
     */
    protected void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    // ---------------------------------------------------------------- hooks: extras

    protected void getBundleExtras(Bundle extras) {
    }

    /**
     * All six extras hooks get the same Bundle, in the order onCreate calls them.
     */
    protected void handleBundleExtras(Bundle extras) {
    }

    protected void readExtras(Bundle extras) {
    }

    protected void getIntentData(Bundle extras) {
    }

    protected void readArguments(Bundle extras) {
    }

    protected void parseArguments(Bundle extras) {
    }

    // ---------------------------------------------------------------- hooks: initialisation

    /**
     * 页面参数（没有时为空 Bundle），在设置布局之前调用
     */
    protected void initData(Bundle extras) {
    }

    /**
     * Runs after initData(Bundle), and before event bus registration and the layout.
     */
    protected void initPresenters() {
    }

    protected void initViewsAndEvents() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initContent() {
    }

    protected void setupContent() {
    }

    protected void initFragment() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    /**
     * This no-argument initData runs near the end of onCreate, after the views exist, while
     * initData(Bundle) runs before the layout.
     */
    protected void initData() {
    }

    /**
     * The last hook onCreate calls.
     */
    protected void afterInit() {
    }

    /**
     * Called from onPause once mIsForeground is false.
     */
    protected void onPauseView() {
    }

    /**
     * 重新加载当前页面的数据
     */
    protected void onReload() {
    }

    // ---------------------------------------------------------------- hooks: event bus

    protected boolean useEventBus() {
        // Returning true from this hook or any of the five below makes onCreate register the page
        // with the event bus.
        return false;
    }

    protected boolean isBindEventBusHere() {
        return false;
    }

    protected boolean isBindEventBus() {
        return false;
    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    protected boolean isRegisterEventBus() {
        return false;
    }

    protected boolean needsEventBus() {
        return false;
    }

    protected void onEvent(EventCenter eventCenter) {
    }

    protected void onEventReceived(EventCenter eventCenter) {
    }

    protected void onEventCenter(EventCenter eventCenter) {
    }

    protected void onEventComing(EventCenter eventCenter) {
    }

    protected void eventOnMainThread(EventCenter eventCenter) {
    }

    protected void handleEvent(EventCenter eventCenter) {
    }

    protected void onEventMessage(EventCenter eventCenter) {
    }

    protected void handleEventBus(MessageEvent messageEvent) {
    }

    protected void handleEvent(EventHandlerHost.ActivityEvent event) {
    }

    protected void onEventMessage(MessageUtils.MessageType messageType) {
    }

    protected void initEventCenter(EventCenter eventCenter) {
    }

    protected void onHandlerEvent(EventHandlerHost.EventType eventType) {
    }

    protected void onLocalEvent(EventHandlerHost.ActivityEvent event) {
    }

    protected void onEventMessage(EventHandlerHost.ActivityEvent event) {
    }

    protected void onEventPosted(EventHandlerHost.ActivityEvent event) {
    }

    // ---------------------------------------------------------------- hooks: network

    protected void onNetworkChanged(NetUtils.NetType type) {
    }

    protected void onNetStatus(NetUtils.NetType type) {
    }

    protected void onNetStatusChanged(NetUtils.NetType type) {
    }

    protected void onNetChange(NetUtils.NetType type) {
    }

    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    protected void onNetConnected(NetUtils.NetType type) {
    }

    protected void onNetworkDisConnected() {
    }

    protected void onNetworkDisconnected() {
    }

    protected void onNetDisconnected() {
    }

    // ---------------------------------------------------------------- hooks: the view that
    // loading, empty and error states replace

    protected View getLoadingTargetView() {
        // The first hook asked for the status target view; the later ones are asked only while the
        // answer is still null.
        return null;
    }

    protected View getLoadingView() {
        return null;
    }

    protected View getContentView() {
        return null;
    }

    protected View getStatusView() {
        return null;
    }

    protected View createLoadingView() {
        return null;
    }

    protected View getEmptyView() {
        return null;
    }

    protected View getHeaderView() {
        return null;
    }

    protected boolean isSwipeBackEnabled() {
        return false;
    }

    // ---------------------------------------------------------------- loading, empty, error

    protected void toggleShowLoading(boolean toggle, String msg) {
        // With no status view nothing happens; toggle false restores the covered view and ignores
        // msg.
        if (statusViewHelper != null) {
            if (toggle) statusViewHelper.showLoading(msg);
            else statusViewHelper.restore();
        }
    }

    protected void toggleShowEmpty(boolean toggle, String msg, View.OnClickListener onClickListener) {
        toggleStatus(toggle, msg, onClickListener);
    }

    protected void toggleShowEmpty(boolean toggle, int imageRes, String msg, View.OnClickListener onClickListener) {
        toggleStatus(toggle, msg, onClickListener);
    }

    protected void showEmpty(int imageRes, String title, String msg, View.OnClickListener onClickListener) {
        // Joins title and message with a newline: title "Empty" and msg "No data" give "Empty\nNo
        // data", and a null msg leaves just the title.
        toggleStatus(true, msg == null ? title : title + "\n" + msg, onClickListener);
    }

    protected void toggleShowError(boolean toggle, String msg, View.OnClickListener onClickListener) {
        toggleStatus(toggle, msg, onClickListener);
    }

    protected void toggleNetworkError(boolean toggle, View.OnClickListener onClickListener) {
        // The message comes from the network_error string resource, and it is read even when
        // toggle is false.
        toggleStatus(toggle, getString(R.string.network_error), onClickListener);
    }

    protected void showError(boolean toggle, String msg, View.OnClickListener onClickListener) {
        toggleShowError(toggle, msg, onClickListener);
    }

    protected void showError(boolean toggle, int imageRes, String msg, View.OnClickListener onClickListener) {
        toggleShowError(toggle, msg, onClickListener);
    }

    protected void showError(int code, String msg) {
        // Always shows msg as an error, with no click listener.
        toggleShowError(true, msg, null);
    }

    protected void showNetworkError(boolean toggle, View.OnClickListener onClickListener) {
        toggleNetworkError(toggle, onClickListener);
    }

    /**
     * Shared by the empty, error and network toggles, which differ only in the message they pass.
     */
    private void toggleStatus(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (statusViewHelper != null) {
            if (toggle) statusViewHelper.showMessage(msg, onClickListener);
            else statusViewHelper.restore();
        }
    }

    public void showLoading() {
        toggleShowLoading(true, null);
    }

    public void showLoading(String msg) {
        toggleShowLoading(true, msg);
    }

    public void hideLoading() {
        toggleShowLoading(false, null);
    }

    public void showLoadingView() {
        showLoading();
    }

    public void showProgressDialog() {
        // Dismissing first means at most one progress dialog is shown and held at a time.
        dismissProgressDialog();
        progressDialog = ProgressBarDialog.newInstance(null);
        // Shown through the support FragmentManager with an empty tag.
        progressDialog.show(getSupportFragmentManager(), "");
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            // AllowingStateLoss lets this run after the activity state was saved, where a plain
            // dismiss would throw IllegalStateException.
            progressDialog.dismissAllowingStateLoss();
            progressDialog = null;
        }
    }

    public void showProgress() {
        showProgressDialog();
    }

    @Override
    public void onProgressDialogCancel() {
        // The user cancelled the dialog, so the reference is dropped and a later
        // dismissProgressDialog does nothing.
        progressDialog = null;
    }

    public void showToast(String msg) {
        // TextUtils.isEmpty also covers null, so null or empty text shows nothing.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(int resId) {
        // The resource is resolved first, and the text then goes through the same empty check.
        showToast(getString(resId));
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    public void showToastMessage(String msg) {
        showToast(msg);
    }

    public void toast(String msg) {
        showToast(msg);
    }

    // ---------------------------------------------------------------- runtime permissions

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to PermissionHelper, with this page passed as its PermissionCallbacks.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    // ---------------------------------------------------------------- navigation

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        // Every navigation helper here ends in this method or in readyGoForResult, so extras
        // handling lives only in intentFor.
        startActivity(intentFor(clazz, bundle));
    }

    protected void readyGoThenKill(Class<?> clazz) {
        readyGo(clazz, null);
        // finish is called right after startActivity, so this page closes as the new one opens.
        finish();
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        startActivityForResult(intentFor(clazz, bundle), requestCode);
    }

    protected void launchActivityForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        readyGoForResult(clazz, requestCode, bundle);
    }

    protected void openActivity(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void openActivity(Class<?> clazz, Bundle bundle) {
        readyGo(clazz, bundle);
    }

    protected void launchActivity(Class<?> clazz, Bundle bundle) {
        readyGo(clazz, bundle);
    }

    protected void navigateTo(Class<?> clazz, Bundle bundle) {
        readyGo(clazz, bundle);
    }

    protected void openActivityForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        readyGoForResult(clazz, requestCode, bundle);
    }

    private Intent intentFor(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // A null bundle adds no extras; otherwise its entries are put into the intent.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    public BelderenApp getBaseApplication() {
        // Set in onCreate, so it is null before onCreate runs.
        return mApplication;
    }
}
