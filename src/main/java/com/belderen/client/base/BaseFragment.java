/*
 * Base for the app's fragments: it implements BaseView by forwarding to the parent's toggle
 * methods and reports page start and end to analytics on resume and pause. Progress dialog
 * requests are not run directly but posted as messages to a Handler whose callback is this
 * fragment. Each new request replaces any pending one of the same kind, and handleMessage tracks
 * at most one live dialog in mProgressDialog.
 */
package com.belderen.client.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.belderen.client.library.base.BaseLazyFragment;
import com.belderen.client.toolbox.dialog.ProgressBarDialog;
import com.belderen.client.toolbox.prefs.UserInfoPrefs;
import com.umeng.analytics.MobclickAgent;

/**
 * Desc Fragment的BaseFragment，主要用于做一些公用操作
 */
public abstract class BaseFragment extends BaseLazyFragment implements BaseView, ProgressBarDialog.Callback, Handler.Callback {

    //progress dialog 语句
    protected static final int MSG_SHOW_PROGRESS_DIALOG = 0x2711;
    /**
     * Kept separate from the show code so removeMessages can drop pending requests of one kind
     * without touching the other.
     */
    protected static final int MSG_DISMISS_PROGRESS_DIALOG = 0x2712;

    /**
     * Built with no Looper argument, so it uses the Looper of the thread that constructs the
     * fragment, and handleMessage runs on that thread.
     */
    protected Handler mHandler = new Handler(this);
    protected UserInfoPrefs mUserInfoPrefs;

    /**
     * 列表加载更多时显示的加载中、加载失败视图，交给列表适配器；为 null 时适配器使用自带的视图
     */
    protected View mLoadingView;
    protected View mLoadFailedView;

    /**
     * Read only when a dialog is created, so changing it does not affect a dialog already on
     * screen.
     */
    private boolean canTouch = true;
    private ProgressBarDialog mProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null before onCreate; subclasses can use it only from this point on.
        mUserInfoPrefs = UserInfoPrefs.getInstance();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same TAG_LOG name as onPageEnd in onPause, so each start has a matching end for
        // the same page.
        MobclickAgent.onPageStart(TAG_LOG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG_LOG);
    }

    @Override
    public void showError(String exception) {
        // showError and showException take the same path, with no retry listener.
        toggleShowError(true, exception, null);
    }

    @Override
    public void showException(String exception) {
        toggleShowError(true, exception, null);
    }

    @Override
    public void showNetError() {
        toggleNetworkError(true, null);
    }

    @Override
    public void showLoading(String title) {
        toggleShowLoading(true, title);
    }

    /**
     * An overload without a title, outside BaseView, for callers that have no text to show.
     */
    public void showLoading() {
        toggleShowLoading(true, null);
    }

    @Override
    public void hideLoading() {
        toggleShowLoading(false, null);
    }

    public void showProgressDialog() {
        showProgressDialog(0);
    }

    public void showProgressDialog(int contentId) {
        Message msg = mHandler.obtainMessage(MSG_SHOW_PROGRESS_DIALOG);
        msg.arg1 = contentId;
        // Drops show requests not yet handled, so if showProgressDialog(a) and then
        // showProgressDialog(b) are called before the handler runs, only one dialog appears, with
        // b.
        mHandler.removeMessages(MSG_SHOW_PROGRESS_DIALOG);
        mHandler.sendMessage(msg);
    }

    public void dismissProgressDialog() {
        Message msg = mHandler.obtainMessage(MSG_DISMISS_PROGRESS_DIALOG);
        // Removes only pending dismisses; a pending show stays queued, so a show followed by a
        // dismiss runs in that order and ends with no dialog.
        mHandler.removeMessages(MSG_DISMISS_PROGRESS_DIALOG);
        mHandler.sendMessage(msg);
    }

    @Override
    public void onProgressDialogCancel() {
        // Goes through the same dismiss message, so mProgressDialog is cleared after the user
        // cancels as well.
        Message msg = mHandler.obtainMessage(MSG_DISMISS_PROGRESS_DIALOG);
        mHandler.removeMessages(MSG_DISMISS_PROGRESS_DIALOG);
        mHandler.sendMessage(msg);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SHOW_PROGRESS_DIALOG:
                // Any dialog still open is closed before the reference is replaced, so no dialog
                // is left untracked.
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                mProgressDialog = createProgressDialog(msg.arg1);
                mProgressDialog.setCanTouch(canTouch);
                mProgressDialog.show(getSupportFragmentManager(), "");
                break;
            case MSG_DISMISS_PROGRESS_DIALOG:
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }
                break;
            default:
                // For any other message code, returning false lets the Handler fall back to its
                // own handleMessage.
                return false;
        }
        return true;
    }

    private ProgressBarDialog createProgressDialog(int contentId) {
        ProgressBarDialog progressBarDialog = ProgressBarDialog.newInstance(contentId, null);
        return progressBarDialog;
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

}
