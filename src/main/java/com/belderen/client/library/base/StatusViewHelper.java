/*
 * Builds one centered status layout per target, with a spinner above a text line, and swaps it
 * into the target's slot in its parent while a status is shown. showLoading and showMessage differ
 * only in whether the spinner is visible, and both go through show. restore swaps the target back,
 * and isShowing reports whether the status layout is currently attached.
 */
package com.belderen.client.library.base;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Desc 在目标视图的位置上显示加载、空数据或错误提示，restore 时换回目标视图
 */
public final class StatusViewHelper {

    private final View target;
    private final LinearLayout statusView;
    private final ProgressBar progressBar;
    private final TextView messageView;

    public StatusViewHelper(View target) {
        this.target = target;
        statusView = new LinearLayout(target.getContext());
        statusView.setOrientation(LinearLayout.VERTICAL);
        statusView.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(target.getContext());
        messageView = new TextView(target.getContext());
        messageView.setGravity(Gravity.CENTER);
        statusView.addView(progressBar);
        statusView.addView(messageView);
    }

    public void showLoading(String msg) {
        progressBar.setVisibility(View.VISIBLE);
        show(msg, null);
    }

    public void showMessage(String msg, View.OnClickListener onClickListener) {
        progressBar.setVisibility(View.GONE);
        show(msg, onClickListener);
    }

    private void show(String msg, View.OnClickListener onClickListener) {
        messageView.setText(msg);
        // A null message hides the text line, so showLoading(null) shows the spinner alone.
        messageView.setVisibility(msg == null ? View.GONE : View.VISIBLE);
        statusView.setOnClickListener(onClickListener);
        // setOnClickListener marks the view clickable even for a null listener, so clickability is
        // reset afterward to follow whether a listener was given.
        statusView.setClickable(onClickListener != null);
        ViewGroup parent = (ViewGroup) target.getParent();
        // The swap happens only on the first show while the target is attached, and it keeps the
        // target's index and layout params. Later calls only update the text and the listener.
        if (parent != null && statusView.getParent() == null) {
            int index = parent.indexOfChild(target);
            parent.removeViewAt(index);
            parent.addView(statusView, index, target.getLayoutParams());
        }
    }

    public void restore() {
        ViewGroup parent = (ViewGroup) statusView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(statusView);
            parent.removeViewAt(index);
            parent.addView(target, index, statusView.getLayoutParams());
        }
    }

    public boolean isShowing() {
        return statusView.getParent() != null;
    }
}
