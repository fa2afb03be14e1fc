/*
 * Lets the user report a comic comment. The comment's id, author, time, text, head image key and
 * like state come from the launch extras and are shown read-only, while the user types a reason.
 * Pressing btn_ok trims the reason, rejects it if empty, shows loading and calls submitReport on
 * the presenter passed to setPresenter. The presenter answers through onReportSuccess,
 * onReportFailure or onNetworkError, each of which hides loading. initViews constructs a
 * CartoonCommentPresenter with this view, and onDestroy destroys the presenter if one was set.
 */
package com.belderen.client.mine.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.mine.contract.CartoonCommentContract2;
import com.belderen.client.mine.presenter.CartoonCommentPresenter;
import com.belderen.client.toolbox.utils.ImageLoader;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.belderen.client.toolbox.util.ToastUtil;

/**
 * 漫画评论举报界面
 */
public class CartoonCommentReportActivity extends BaseActivity implements CartoonCommentContract2.View2 {
    @BindView(R.id.tv_like)
    TextView mTvLike;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    /**
     * These values are copied from the launch extras in getIntentData and are only read in
     * initViews. getString leaves a field null when its key is missing, and the numeric and
     * boolean values default to 0 and false.
     */
    private long commentId;
    private String nickName;
    private String time;
    private String content;
    private String headKey;
    private int praiseNum;
    private boolean praised;
    private CartoonCommentContract2.Presenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cartoon_comment_report;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        commentId = bundle.getLong("commentId");
        nickName = bundle.getString("nickName");
        time = bundle.getString("time");
        content = bundle.getString("content");
        headKey = bundle.getString("head_key");
        praiseNum = bundle.getInt("praise_num");
        praised = bundle.getBoolean("praise");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews() {
        // Starts the counter at 0 so it reads correctly before the first text change arrives.
        updateReportNum(0);
        mTvNickName.setText(nickName);
        mTvTime.setText(time);
        mTvComment.setText(content);
        mTvLike.setText(String.valueOf(praiseNum));
        // Picks the right-hand drawable of the like count from the praised flag passed in.
        if (praised) {
            mTvLike.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_good, 0);
        } else {
            mTvLike.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_un_good, 0);
        }
        ImageLoader.displayImage(mContext, mIvHead, ImageUrlUtils.getImageUrl(headKey, "P256"));
        new CartoonCommentPresenter(this);
    }

    @Override
    protected void handleEvent(EventCenter eventCenter) {

    }

    @Override
    protected void onPauseView() {

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected void onNetworkChanged(NetUtils.NetType type) {

    }

    @OnClick(R.id.btn_ok)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // Because the text is trimmed, a reason made only of spaces counts as empty: it
                // shows the hint text as a toast and sends nothing.
                String content = mEtContent.getText().toString().trim();
                if (isContentValid(content)) {
                    showLoading();
                    // Loading stays visible until one of the three presenter callbacks below calls
                    // hideLoading.
                    presenter.submitReport(commentId, content);
                }
                break;
        }
    }

    private boolean isContentValid(String content) {
        if (TextUtils.isEmpty(content)) {
            showToast(getString(R.string.hint_report_des));
            return false;
        }
        return true;
    }

    @OnTextChanged(R.id.et_content)
    public void onTextChanged(CharSequence s) {
        // Example: after typing "abc" the counter is formatted from text_report_num with 3. s is
        // the full current text, so deletions lower the number too.
        updateReportNum(s.length());
    }

    private void updateReportNum(int num) {
        String text = mContext.getString(R.string.text_report_num, num);
        mTvNum.setText(text);
    }

    @Override
    public void onReportSuccess(int code, String msg) {
        hideLoading();
        // The code and msg from the presenter are not shown; msg is overwritten with a fixed
        // localized success text before the toast.
        msg = mContext.getString(R.string.text_success);
        ToastUtil.showResultToast(mContext, R.drawable.ic_submit_suc, msg);
        // The screen closes only on success; on failure it stays open with the typed reason so the
        // user can send it again.
        finish();
    }

    @Override
    public void onReportFailure(int code, String msg) {
        hideLoading();
        msg = mContext.getString(R.string.text_failure);
        ToastUtil.showResultToast(mContext, R.drawable.ic_oper_fail, msg);
    }

    @Override
    public void onNetworkError() {
        hideLoading();
        showToast(R.string.error_network);
    }

    @Override
    public void setPresenter(CartoonCommentContract2.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
