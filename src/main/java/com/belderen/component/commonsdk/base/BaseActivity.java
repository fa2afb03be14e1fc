/*
 * Subclasses plug in through hooks that onCreate calls in a fixed order: injection, then the
 * layout id and view binding, then initData; onResume and onPause bracket onPageStart and
 * onPageStop. The status helper is created lazily from getTargetView the first time a loading,
 * empty or error state is needed, and messages fall back to a toast when there is no target view.
 * lifecycleSubject emits this activity once in onDestroy, before the presenter is destroyed and
 * the views are unbound.
 */
package com.belderen.component.commonsdk.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.belderen.client.library.base.StatusViewHelper;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.ArmsUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 组件页面的基类：建页面时交给子类注入（setupActivityComponent），设置布局并绑定视图，再 initData；
 * 目标视图（getRecyclerView / getTargetView）的位置上显示加载、空数据、错误状态；
 * 页面销毁时结束与页面绑定的请求并销毁 presenter
 */
public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity implements Lifecycleable {

    protected final String TAG = getClass().getSimpleName();

    @Nullable
    protected P mPresenter;

    /**
     * A PublishSubject, so only subscribers present at the time receive the onDestroy event.
     */
    private final Subject<Object> lifecycleSubject = PublishSubject.create();
    private Unbinder mUnbinder;
    private StatusViewHelper statusViewHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is set, so injected members such as mPresenter exist by the time
        // initView and initData run.
        setupActivityComponent(ArmsUtils.obtainAppComponentFromContext(this));
        int layoutResID = initView(savedInstanceState);
        // A zero layout id skips both setContentView and ButterKnife binding, leaving mUnbinder
        // null, which onDestroy allows for.
        if (layoutResID != 0) {
            setContentView(layoutResID);
            mUnbinder = ButterKnife.bind(this);
        }
        initData(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onPageStart();
    }

    @Override
    protected void onPause() {
        // onPageStop runs before super.onPause, mirroring onPageStart running after
        // super.onResume.
        onPageStop();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Emitted first so requests bound to this lifecycle end before the presenter is destroyed.
        lifecycleSubject.onNext(this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
        // Unbinder.EMPTY is ButterKnife's no-op unbinder, so there is nothing to unbind for it.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
        super.onDestroy();
    }

    @NonNull
    @Override
    public Subject<Object> provideLifecycleSubject() {
        return lifecycleSubject;
    }

    // ---------------------------------------------------------------- hooks

    /**
     * 注入 presenter 等成员
     */
    public abstract void setupActivityComponent(@NonNull AppComponent appComponent);

    /**
     * 布局 id，返回 0 时不设置布局
     */
    public int initView(@Nullable Bundle savedInstanceState) {
        // Delegates to getLayoutId, which returns 0 by default, so a subclass overriding neither
        // gets no layout.
        return getLayoutId(savedInstanceState);
    }

    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    public abstract void initData(@Nullable Bundle savedInstanceState);

    /**
     * 加载、空数据、错误状态显示在它的位置上
     */
    public View getTargetView() {
        // Defaults to getRecyclerView, which is null unless overridden; with no target view,
        // loading does nothing and empty or error messages become toasts.
        return getRecyclerView();
    }

    public View getRecyclerView() {
        return null;
    }

    /**
     * 页面显示、离开时调用
     */
    public void onPageStart() {
    }

    public void onPageStop() {
    }

    // ---------------------------------------------------------------- loading, empty, error

    public void onLoadStart() {
        showLoadingView();
    }

    public void onLoadFinish() {
        showContentView();
    }

    public void showLoadingView() {
        StatusViewHelper helper = statusViewHelper();
        if (helper != null) {
            helper.showLoading(null);
        }
    }

    public void showContentView() {
        // Reads the field rather than creating the helper, so restoring before any status was
        // shown does nothing.
        if (statusViewHelper != null) {
            statusViewHelper.restore();
        }
    }

    public void showEmptyView(String message, @Nullable View.OnClickListener onClickListener) {
        showStatus(message, onClickListener);
    }

    public void showErrorView(String message, @Nullable View.OnClickListener onRetryListener) {
        showStatus(message, onRetryListener);
    }

    /**
     * 页面内容不变，底部提示信息并提供重试
     */
    public void showRetryMessage(String message, @NonNull View.OnClickListener onRetryListener) {
        // LENGTH_INDEFINITE keeps the bar showing until it is dismissed or replaced.
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE)
                .setAction("重试", onRetryListener)
                .show();
    }

    /**
     * Empty and error states are shown the same way; only the message and listener differ.
     */
    private void showStatus(String message, @Nullable View.OnClickListener onClickListener) {
        StatusViewHelper helper = statusViewHelper();
        if (helper != null) {
            helper.showMessage(message, onClickListener);
        } else {
            showToast(message);
        }
    }

    @Nullable
    private StatusViewHelper statusViewHelper() {
        // Created at most once; while getTargetView returns null, nothing is cached and the next
        // call tries again.
        if (statusViewHelper == null && getTargetView() != null) {
            statusViewHelper = new StatusViewHelper(getTargetView());
        }
        return statusViewHelper;
    }

    // ---------------------------------------------------------------- messages, navigation

    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showToastRes(@StringRes int resId) {
        showToast(getString(resId));
    }

    public void launchActivity(Class<?> clazz, @Nullable Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // Extras are added only when a bundle is given.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
