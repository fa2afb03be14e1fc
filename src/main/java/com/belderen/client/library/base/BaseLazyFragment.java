/*
 * Gives every fragment a fixed lifecycle. onAttach caches the context, application, session and
 * screen size, and onCreateView inflates the first non-zero layout id or takes a custom view.
 * onViewCreated binds ButterKnife, registers with the event bus when asked, picks the status
 * target view, runs the init hooks in order and may then report the page visible. dispatchVisible
 * turns each real visibility change into the first-load hooks (once per instance), the visible
 * hooks or the invisible hooks. onDestroyView undoes the binding and registration and resets the
 * view and visibility flags, so a re-created view starts over.
 */
package com.belderen.client.library.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.belderen.client.R;
import com.belderen.client.app.BelderenApp;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.permission.PermissionHelper;
import com.belderen.client.library.session.SessionManager;
import com.belderen.client.toolbox.dialog.ProgressBarDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Desc Fragment基类：布局、ButterKnife、事件总线、首次可见时加载（懒加载）、可见性变化、
 * 加载/错误视图、进度对话框与页面跳转。子类只覆盖自己用到的钩子，各钩子默认什么也不做。
 */
public abstract class BaseLazyFragment extends Fragment implements ProgressBarDialog.Callback {

    /**
     * TAG_LOG, tag and mTag all hold the simple class name.
     */
    protected String TAG_LOG = getClass().getSimpleName();
    protected String tag = TAG_LOG;
    protected String mTag = TAG_LOG;

    protected Context mContext;
    protected Context context;
    protected BelderenApp mApplication;
    protected BelderenApp application;
    protected SessionManager mSessionManager;
    /**
     * Created when the fragment is constructed, on that thread's looper; onDestroy removes
     * everything still queued on it.
     */
    protected final Handler mHandler = new Handler();
    /**
     * Screen size in pixels, read from the attaching context in onAttach.
     */
    protected int mScreenWidth;
    protected int mScreenHeight;

    private Unbinder unbinder;
    private StatusViewHelper statusViewHelper;
    private ProgressBarDialog progressDialog;
    /**
     * Applied to each progress dialog when it is shown; true unless setLoadingCancelable changes
     * it.
     */
    private boolean loadingCancelable = true;
    private boolean eventBusRegistered;
    /**
     * True from the end of onViewCreated until onDestroyView; setUserVisibleHint passes hints on
     * only while it is true.
     */
    private boolean viewCreated;
    /**
     * Set on the first visible dispatch and never reset, so the first-load hooks run once per
     * fragment instance, even if its view is re-created.
     */
    private boolean firstVisibleDone;
    /**
     * The last visibility reported to the hooks; dispatchVisible ignores calls that would not
     * change it.
     */
    private boolean visible;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onFragmentCreate();
    }

    @Override
    public void onStart() {
        super.onStart();
        onFragmentStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        onFragmentStop();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Context, application and session are cached here, so they are null until the fragment is
        // attached; showToast relies on this to skip early calls.
        mContext = this.context = context;
        mApplication = application = BelderenApp.getInstance();
        mSessionManager = SessionManager.getInstance();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = layoutId();
        if (layoutId != 0) {
            // Inflated without attaching to the container, which the fragment manager does itself.
            return inflater.inflate(layoutId, container, false);
        }
        // With no layout id, this hook's view is used. A null return leaves the fragment without a
        // view, and then onViewCreated is not called, so none of its binding, hooks or visibility
        // dispatch runs.
        return getCustomView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first, so every hook below can use bound views.
        unbinder = ButterKnife.bind(this, view);
        // The hooks are read on each view creation, and the flag prevents a second registration.
        if (isEventBusOn() && !eventBusRegistered) {
            EventBusBridge.register(this);
            eventBusRegistered = true;
        }
        // isLoadingEnabled false leaves statusViewHelper null, so every status toggle does
        // nothing.
        View target = isLoadingEnabled() ? loadingTargetView() : null;
        statusViewHelper = target == null ? null : new StatusViewHelper(target);

        // These hooks run in this fixed order on every view creation, including a re-created view.
        readArguments();
        initArguments();
        loadExtra();
        initPresenter();
        initViewsAndEvents();
        initView();
        setup();
        initViews();
        initWidget();
        initStatusViews();
        initData();
        onInitData();
        initFragment();
        initListener();
        initListeners();
        setListeners();
        setupListeners();
        onInitListener();
        initAdditional();
        onExtraInit();

        // Set before dispatching, so later setUserVisibleHint calls are passed on.
        viewCreated = true;
        // A plain fragment keeps the default visible hint of true and so loads at once; a
        // ViewPager page whose hint is still false waits for setUserVisibleHint(true).
        if (!isLazyLoad() || getUserVisibleHint()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A call made before the view exists only stores the hint, which onViewCreated reads back
        // with getUserVisibleHint.
        if (viewCreated) {
            dispatchVisible(isVisibleToUser);
        }
    }

    private void dispatchVisible(boolean nowVisible) {
        // Repeated hints are dropped, so each set of hooks runs once per real change.
        if (nowVisible == visible) {
            return;
        }
        visible = nowVisible;
        // For a ViewPager page, the first showing runs the first-load hooks below, swiping away
        // runs the invisible hooks, and showing it again runs the visible hooks, starting with
        // resetGridLayout.
        if (nowVisible && !firstVisibleDone) {
            firstVisibleDone = true;
            onFirstUserVisible();
            onFirstVisible();
            onPrepareData();
            onViewReady();
            onLazyLoad();
            lazyLoad();
            loadData();
            onReady();
            requestData();
        } else if (nowVisible) {
            // Reached on repeat visits, including the first visit after a re-created view, because
            // firstVisibleDone stays true.
            resetGridLayout();
            onUserVisible();
            onVisible();
            onViewVisible();
            onVisibleChanged();
        } else {
            onUserInvisible();
            onInvisible();
            onViewHidden();
            // onVisibleChanged runs on both showing and hiding, but not on the first showing.
            onVisibleChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onPauseView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both flags are reset so the next onViewCreated can dispatch visible again; a visible
        // left at true would make that dispatch a no-op.
        viewCreated = false;
        visible = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Registered in onViewCreated, so a page whose view is gone gets no events until its view
        // is made again.
        if (eventBusRegistered) {
            EventBusBridge.unregister(this);
            eventBusRegistered = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes all pending callbacks and messages before releaseResources runs.
        mHandler.removeCallbacksAndMessages(null);
        releaseResources();
    }

    /**
     * EventBus 2 和 EventBus 3 发来的 EventCenter 都从这里分发给子类的钩子
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        // Null events are dropped; the rest go to each hook in this order, so overriding two of
        // them handles one event twice.
        if (eventCenter == null) {
            return;
        }
        onEvent(eventCenter);
        onEventReceived(eventCenter);
        onEventComing(eventCenter);
        onEventCenter(eventCenter);
        eventOnMainThread(eventCenter);
        handleEvent(eventCenter);
    }

    private boolean isEventBusOn() {
        // Any one hook returning true is enough, and the result is read anew on each
        // onViewCreated.
        return useEventBus() || isBindEventBusHere() || isBindEventBus() || isEventBusEnabled()
                || needEventBus() || isEventEnabled() || isEventBusRegistered();
    }

    private int layoutId() {
        // Checked in this order; the first non-zero id wins.
        int id = getLayoutId();
        if (id == 0) id = getContentViewLayoutID();
        if (id == 0) id = getContentViewLayoutId();
        if (id == 0) id = getLayoutResId();
        return id;
    }

    private View loadingTargetView() {
        // The first non-null view wins; createLoadingView is called only when every hook before it
        // returns null.
        View view = getLoadingTargetView();
        if (view == null) view = getLoadingView();
        if (view == null) view = getContentView();
        if (view == null) view = getStatusView();
        if (view == null) view = getTargetView();
        if (view == null) view = getContainerView();
        if (view == null) view = createLoadingView();
        return view;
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

    /**
     * Used only when every layout id hook returns 0.
     */
    protected View getCustomView() {
        return null;
    }

    // ---------------------------------------------------------------- hooks: initialisation

    protected void readArguments() {
    }

    protected void initArguments() {
    }

    /**
     * 旧版页面在读取参数前调用；状态视图已在 onViewCreated 中准备好，这里不再需要做什么
     */
    protected void initBaseState() {
    }

    protected void loadExtra() {
    }

    protected void initPresenter() {
    }

    protected void initViewsAndEvents() {
    }

    protected void initView() {
    }

    protected void setup() {
    }

    protected void initViews() {
    }

    protected void initWidget() {
    }

    protected void initStatusViews() {
    }

    /**
     * Runs in onViewCreated before the first visible dispatch, so it runs even for pages never
     * shown.
     */
    protected void initData() {
    }

    protected void onInitData() {
    }

    protected void initFragment() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void setListeners() {
    }

    protected void setupListeners() {
    }

    protected void onInitListener() {
    }

    protected void initAdditional() {
    }

    protected void onExtraInit() {
    }

    /**
     * Called from onCreate, before any view exists.
     */
    protected void onFragmentCreate() {
    }

    protected void onFragmentStart() {
    }

    protected void onFragmentStop() {
    }

    /**
     * Called from onDestroy, after pending handler work has been removed.
     */
    protected void releaseResources() {
    }

    protected void onRetry() {
    }

    protected void onRefresh() {
    }

    protected void onPauseView() {
    }

    /**
     * 重新加载当前页面的数据
     */
    protected void onReload() {
    }

    protected void onNetworkError() {
    }

    // ---------------------------------------------------------------- hooks: visibility

    /**
     * false: 视图创建后立即当作可见，不等待 ViewPager 切换到本页
     */
    protected boolean isLazyLoad() {
        return true;
    }

    /**
     * 旧版页面的开关：页面重建时是否保留原来的视图；这里每次都重新创建视图
     */
    protected boolean shouldKeepState() {
        return false;
    }

    /**
     * The nine first-load hooks run in the order dispatchVisible calls them, on the first visible
     * dispatch only.
     */
    protected void onFirstUserVisible() {
    }

    protected void onFirstVisible() {
    }

    protected void onPrepareData() {
    }

    protected void onViewReady() {
    }

    protected void onLazyLoad() {
    }

    protected void lazyLoad() {
    }

    protected void loadData() {
    }

    protected void onReady() {
    }

    protected void requestData() {
    }

    /**
     * 页面再次可见时重新排布表格样式的列表
     */
    protected void resetGridLayout() {
    }

    protected void onUserVisible() {
    }

    protected void onVisible() {
    }

    protected void onViewVisible() {
    }

    protected void onVisibleChanged() {
    }

    protected void onUserInvisible() {
    }

    protected void onInvisible() {
    }

    protected void onViewHidden() {
    }

    // ---------------------------------------------------------------- hooks: event bus

    protected boolean useEventBus() {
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

    protected boolean needEventBus() {
        return false;
    }

    protected boolean isEventEnabled() {
        return false;
    }

    protected boolean isEventBusRegistered() {
        return false;
    }

    protected void onEvent(EventCenter eventCenter) {
    }

    protected void onEventReceived(EventCenter eventCenter) {
    }

    protected void onEventComing(EventCenter eventCenter) {
    }

    protected void onEventCenter(EventCenter eventCenter) {
    }

    protected void eventOnMainThread(EventCenter eventCenter) {
    }

    protected void handleEvent(EventCenter eventCenter) {
    }

    // ---------------------------------------------------------------- hooks: the view that
    // loading, empty and error states replace

    protected boolean isLoadingEnabled() {
        // Returning false skips the target lookup entirely.
        return true;
    }

    protected View getLoadingTargetView() {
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

    protected View getTargetView() {
        return null;
    }

    protected View getContainerView() {
        return null;
    }

    protected View createLoadingView() {
        return null;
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
        // Builds the text from title and msg: an empty title gives msg, a null msg gives title,
        // and title "Empty" with msg "No data" gives "Empty\nNo data".
        toggleShowEmpty(true, imageRes, TextUtils.isEmpty(title) ? msg : msg == null ? title : title + "\n" + msg,
                onClickListener);
    }

    protected void toggleEmptyView(boolean toggle, int imageRes, String msg, View.OnClickListener onClickListener) {
        toggleShowEmpty(toggle, imageRes, msg, onClickListener);
    }

    protected void toggleShowError(boolean toggle, String msg, View.OnClickListener onClickListener) {
        toggleStatus(toggle, msg, onClickListener);
    }

    protected void toggleShowError(boolean toggle, int imageRes, String msg, View.OnClickListener onClickListener) {
        toggleStatus(toggle, msg, onClickListener);
    }

    protected void toggleNetworkError(boolean toggle, View.OnClickListener onClickListener) {
        // The string resource is read only when showing; hiding passes null.
        toggleStatus(toggle, toggle ? getString(R.string.network_error) : null, onClickListener);
    }

    /**
     * The three showStateView forms route to error, empty and network error according to their
     * arguments.
     */
    protected void showStateView(boolean toggle, String msg, View.OnClickListener onClickListener) {
        toggleShowError(toggle, msg, onClickListener);
    }

    protected void showStateView(boolean toggle, int imageRes, String msg, View.OnClickListener onClickListener) {
        toggleShowEmpty(toggle, imageRes, msg, onClickListener);
    }

    protected void showStateView(boolean toggle, View.OnClickListener onClickListener) {
        toggleNetworkError(toggle, onClickListener);
    }

    private void toggleStatus(boolean toggle, String msg, View.OnClickListener onClickListener) {
        // Shared by the empty, error and network toggles, which differ only in the message they
        // pass.
        if (statusViewHelper != null) {
            if (toggle) statusViewHelper.showMessage(msg, onClickListener);
            else statusViewHelper.restore();
        }
    }

    protected void showContentView() {
        // The same as hideLoading: it restores the covered view.
        toggleShowLoading(false, null);
    }

    public void showLoading() {
        toggleShowLoading(true, null);
    }

    public void hideLoading() {
        toggleShowLoading(false, null);
    }

    public void showProgressDialog() {
        // Dismissing first means at most one progress dialog is held at a time.
        dismissProgressDialog();
        // This page is handed over as the dialog's callback.
        progressDialog = ProgressBarDialog.newInstance(this);
        progressDialog.setCanTouch(loadingCancelable);
        // Uses the manager that holds this fragment, with an empty tag.
        progressDialog.show(getFragmentManager(), "");
    }

    /**
     * false: 进度对话框不能由点击外部取消，只能由页面关闭
     */
    public void setLoadingCancelable(boolean cancelable) {
        loadingCancelable = cancelable;
        // Also applies the new setting to a dialog already showing.
        if (progressDialog != null) {
            progressDialog.setCanTouch(cancelable);
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            // AllowingStateLoss avoids the IllegalStateException that a plain dismiss throws after
            // state has been saved.
            progressDialog.dismissAllowingStateLoss();
            progressDialog = null;
        }
    }

    public void showLoadingDialog() {
        showProgressDialog();
    }

    public void dismissLoadingDialog() {
        dismissProgressDialog();
    }

    @Override
    public void onProgressDialogCancel() {
        // Dropping the reference makes a later dismissProgressDialog do nothing.
        progressDialog = null;
    }

    /**
     * 权限申请结果交给 PermissionHelper，再回调到实现了 PermissionCallbacks 的页面
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void showToast(String msg) {
        // Skipped for empty text, or before attach while mContext is still null.
        if (!TextUtils.isEmpty(msg) && mContext != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(int resId) {
        if (mContext != null) {
            showToast(mContext.getString(resId));
        }
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    protected FragmentManager getSupportFragmentManager() {
        // Goes through getActivity, so it needs the fragment to be attached.
        return getActivity().getSupportFragmentManager();
    }

    /**
     * 放置本页面的 FragmentManager（用来替换本页面）
     */
    protected FragmentManager getHostFragmentManager() {
        return getFragmentManager();
    }

    // ---------------------------------------------------------------- navigation

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        // Every navigation helper below ends in this method or in readyGoForResult.
        startActivity(intentFor(clazz, bundle));
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        // Started through the fragment, so the result is delivered to this fragment's
        // onActivityResult.
        startActivityForResult(intentFor(clazz, bundle), requestCode);
    }

    protected void openActivityForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        readyGoForResult(clazz, requestCode, bundle);
    }

    protected void openActivity(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void openActivity(Class<?> clazz, Bundle bundle) {
        readyGo(clazz, bundle);
    }

    protected void launchActivity(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void launchActivity(Class<?> clazz, Bundle bundle) {
        readyGo(clazz, bundle);
    }

    protected void launchActivityForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        readyGoForResult(clazz, requestCode, bundle);
    }

    protected void launchForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        readyGoForResult(clazz, requestCode, bundle);
    }

    protected void goToActivity(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void goToActivity(Class<?> clazz, Bundle bundle) {
        readyGo(clazz, bundle);
    }

    protected void goToActivityForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        readyGoForResult(clazz, requestCode, bundle);
    }

    private Intent intentFor(Class<?> clazz, Bundle bundle) {
        // The host activity is the intent's context, and a null bundle adds no extras.
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }
}
