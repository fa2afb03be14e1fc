/*
 * Gives DialogFragment subclasses a shared setup. onCreateView drops the title, inflates
 * getLayoutRes and hands the view to bindView. onStart then pins the window to the bottom at full
 * width, with a height taken from getHeightRatio. showDialog shows the dialog under a tag taken
 * from the subclass name.
 */
package com.belderen.client.library.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Desc 底部弹出的对话框基类：宽度铺满屏幕，高度为屏幕高度乘以 getHeightRatio
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * 对话框内容布局
     */
    public abstract int getLayoutRes();

    /**
     * 布局填充后回调，此时 getDialog() 已可用
     */
    public abstract void bindView(View view);

    /**
     * 对话框高度占屏幕高度的比例
     */
    public abstract float getHeightRatio();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // getDialog() is null when the fragment is used as a plain embedded fragment. The title
        // feature must be requested before any content is set.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(getLayoutRes(), container, false);
        bindView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        // Clearing the decor padding lets the content reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is the screen height scaled and then truncated; for example, 1920 px times
        // 0.6 gives 1152.
        params.height = (int) (getResources().getDisplayMetrics().heightPixels * getHeightRatio());
        window.setAttributes(params);
    }

    /**
     * 以类名为 tag 显示
     */
    public void showDialog(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }
}
