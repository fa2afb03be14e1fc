package com.baijiayun.liveuibase.base;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.utils.ViewQuery;

/**
 * A panel of the room screen (a "window"): a title bar with back and close buttons above a
 * container the subclass fills with its pages, shown as fragments. The room screen that builds it
 * is a LiveRoomBaseActivity; the window adds its view (getView) to the screen.
 */
public abstract class BaseComplexWindow {

    protected final Context context;
    protected final FragmentManager mFragmentManager;
    protected final RouterListener routerListener;
    protected final RouterViewModel mRouterViewModel;
    protected final ViewQuery $;
    protected final FrameLayout complexContainer;
    /** Whether touches on the window's empty area reach the room below it. */
    protected boolean allowTouch = true;
    private final View view;

    public BaseComplexWindow(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.mFragmentManager = fragmentManager;
        this.routerListener = ((LiveRoomBaseActivity) context).getRouterListener();
        this.mRouterViewModel = new ViewModelProvider((FragmentActivity) context,
                new ViewModelProvider.NewInstanceFactory()).get(RouterViewModel.class);
        view = LayoutInflater.from(context).inflate(R.layout.bjy_base_layout_complex_window, null);
        $ = new ViewQuery(view);
        complexContainer = view.findViewById(R.id.fl_complex_window_container);
        onCreateContainerView(context);
        view.setOnTouchListener((v, event) -> !allowTouch);
        ((TextView) view.findViewById(R.id.tv_complex_window_title)).setText(getDefaultWindowTitle());
        setBackBtnVisibility(isShowBackBtn() ? View.VISIBLE : View.GONE);
        $.id(R.id.iv_complex_window_refresh).visibility(isShowRefreshBtn() ? View.VISIBLE : View.GONE);
        initView();
        setBackListener();
        setExitListener();
    }

    /** Fills complexContainer with the window's content. */
    protected abstract void onCreateContainerView(Context context);

    protected abstract void initView();

    protected abstract void showFragment(Fragment fragment);

    protected abstract void removeFragment(Fragment fragment);

    protected abstract boolean isShowBackBtn();

    protected abstract boolean isShowRefreshBtn();

    protected abstract void setBackListener();

    protected abstract void setExitListener();

    protected abstract String getDefaultWindowTitle();

    /** The window's view, for the room screen to show. */
    public View getView() {
        return view;
    }

    protected boolean isLiveEE() {
        return mRouterViewModel.isLiveEE();
    }

    protected boolean isPortrait() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    protected void setTitle(int titleRes) {
        ((TextView) view.findViewById(R.id.tv_complex_window_title)).setText(titleRes);
    }

    protected void setBackBtnVisibility(int visibility) {
        $.id(R.id.iv_complex_window_back).visibility(visibility);
    }

    protected String getString(int res) {
        return context.getString(res);
    }

    protected void showToastMessage(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
