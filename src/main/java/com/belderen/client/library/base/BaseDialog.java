/*
 * Supplies a DialogFragment that, when getLayoutId is non-zero, builds a titleless dialog from
 * that layout, binds ButterKnife to it and calls bindView. With a layout, onStart sizes the window
 * to a share of the screen width with wrapped height. With getLayoutId 0 it does none of this:
 * onCreateView defers to DialogFragment and onStart leaves the window size alone. onDestroyView
 * releases any binding made in onCreateView.
 */
package com.belderen.client.library.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belderen.client.R;

/**
 * Desc 对话框基类：getLayoutId 返回布局时由基类填充、绑定 ButterKnife 并回调 bindView，
 * 宽度为屏幕宽度乘以 getWidthRatio；返回 0 时子类在 onCreateDialog 里自建对话框。
 */
public abstract class BaseDialog extends DialogFragment {

    private Unbinder unbinder;

    /**
     * 对话框内容布局，0 表示不使用基类的布局
     */
    public int getLayoutId() {
        return 0;
    }

    /**
     * 对话框宽度占屏幕宽度的比例
     */
    public float getWidthRatio() {
        return 0.8f;
    }

    /**
     * 布局填充并绑定后回调
     */
    public void bindView(View view) {
    }

    /**
     * 网络错误时回调，默认提示网络错误
     */
    public void onNetworkError() {
        showToast(R.string.error_network);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Zero keeps the plain DialogFragment path, so unbinder stays null.
        if (getLayoutId() == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        if (getDialog() != null) {
            // The title must be removed before the dialog gets its content, and the content is set
            // only after this view is returned.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        bindView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getLayoutId() != 0 && getDialog() != null && getDialog().getWindow() != null) {
            // Runs after super.onStart, when the dialog window exists; on a screen 1080 pixels
            // wide, the 0.8 default gives a dialog 864 pixels wide.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * getWidthRatio());
            getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * 以类名为 tag 显示
     */
    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    /**
     * 显示字符串资源提示，未依附页面时忽略
     */
    protected void showToast(int resId) {
        if (getContext() != null) {
            Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示文字提示，空文字或未依附页面时忽略
     */
    protected void showToastText(String text) {
        if (getContext() != null && text != null && text.length() > 0) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
