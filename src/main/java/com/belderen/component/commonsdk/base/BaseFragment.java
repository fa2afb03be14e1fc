/*
 * Orders a component fragment's setup around the fragment lifecycle. onCreate hands the app-wide
 * component to setupFragmentComponent, onCreateView binds ButterKnife to the subclass's view, and
 * onActivityCreated runs initData and then may run lazyLoad. lazyLoad fires at most once per
 * created view, when the view is prepared and the user-visible hint is true, whichever comes last.
 * Loading, empty and error states go through a StatusViewHelper made on first use, with a toast as
 * fallback.
 */
package com.belderen.component.commonsdk.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * 组件 Fragment 的基类：创建时交给子类注入（setupFragmentComponent），建视图并绑定，再 initData；
 * 视图建好且对用户可见时第一次调用 lazyLoad；getLoadingTargetView 的位置上显示加载、空数据、错误状态；
 * 销毁时结束与它绑定的请求并销毁 presenter
 */
public abstract class BaseFragment<P extends IPresenter> extends Fragment implements Lifecycleable {

    protected final String TAG = getClass().getSimpleName();

    /**
     * Set in onAttach; showToast skips when it is null, but launchActivity does not check it.
     */
    protected Context mContext;

    @Nullable
    protected P mPresenter;

    private final Subject<Object> lifecycleSubject = PublishSubject.create();
    private Unbinder mUnbinder;
    private StatusViewHelper statusViewHelper;
    /**
     * True from the end of onActivityCreated until onDestroyView; lazyLoaded keeps lazyLoad to one
     * call in that span.
     */
    private boolean viewPrepared;
    private boolean lazyLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach has already stored mContext, so the component lookup has a context, and
        // injection happens before any view exists.
        setupFragmentComponent(ArmsUtils.obtainAppComponentFromContext(mContext));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        if (view != null) {
            mUnbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
        // Set only after initData, so a lazyLoad triggered here or later sees initialized data.
        viewPrepared = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can change before the view exists, as pager adapters do; tryLazyLoad then waits
        // for onActivityCreated. Example: an offscreen page gets hint false, prepares its view
        // without loading, and loads when the hint turns true.
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        // The hint defaults to true, so a fragment outside a pager loads right after
        // onActivityCreated.
        if (viewPrepared && getUserVisibleHint() && !lazyLoaded) {
            lazyLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing both flags lets lazyLoad run again for the next view, and drops the helper
        // bound to the old view.
        viewPrepared = false;
        lazyLoaded = false;
        statusViewHelper = null;
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(this);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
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
    public abstract void setupFragmentComponent(@NonNull AppComponent appComponent);

    public abstract View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract void initData(@Nullable Bundle savedInstanceState);

    /**
     * 视图建好且对用户可见时调用一次
     */
    protected void lazyLoad() {
    }

    /**
     * 加载、空数据、错误状态显示在它的位置上
     */
    public View getLoadingTargetView() {
        return null;
    }

    // ---------------------------------------------------------------- loading, empty, error

    public void showLoadingState() {
        StatusViewHelper helper = statusViewHelper();
        if (helper != null) {
            helper.showLoading(null);
        }
    }

    public void showContentState() {
        // Uses the field, not statusViewHelper(), so it never creates a helper just to restore
        // content.
        if (statusViewHelper != null) {
            statusViewHelper.restore();
        }
    }

    public void showEmptyState(String message, @Nullable View.OnClickListener onClickListener) {
        // Empty and error states take the same path; only the caller's intent differs.
        showState(message, onClickListener);
    }

    public void showErrorState(String message, @Nullable View.OnClickListener onRetryListener) {
        showState(message, onRetryListener);
    }

    private void showState(String message, @Nullable View.OnClickListener onClickListener) {
        StatusViewHelper helper = statusViewHelper();
        if (helper != null) {
            helper.showMessage(message, onClickListener);
        } else {
            // Without a target view the message still reaches the user as a short toast, but the
            // listener is dropped.
            showToast(message);
        }
    }

    @Nullable
    private StatusViewHelper statusViewHelper() {
        // Created lazily once per view; a subclass that returns null keeps this null and falls
        // back to toasts.
        if (statusViewHelper == null && getLoadingTargetView() != null) {
            statusViewHelper = new StatusViewHelper(getLoadingTargetView());
        }
        return statusViewHelper;
    }

    // ---------------------------------------------------------------- messages, navigation

    public void showMessage(@NonNull String message) {
        showToast(message);
    }

    public void showToast(String message) {
        if (mContext != null) {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void launchActivity(Class<?> clazz, @Nullable Bundle bundle) {
        Intent intent = new Intent(mContext, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
