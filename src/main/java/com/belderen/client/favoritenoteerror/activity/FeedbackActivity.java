/*
 * Lets the user report an error in a question. The spinner picks an error type and the text box
 * holds the description; the commit menu item sends both, with the exercise and question ids from
 * the launching bundle, to the report-error endpoint. The request runs on an io thread and its
 * result arrives on the main thread, where the progress dialog opened before sending is closed
 * again. A successful reply closes the screen, and every subscription is kept in mDisposables and
 * disposed in onDestroy.
 */
package com.belderen.client.favoritenoteerror.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.belderen.client.R;
import com.belderen.client.favorite_note_error.model.entity.FeedbackMenu;
import com.belderen.client.base.BaseEntity;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.params.ReportErrorParams;
import com.belderen.client.toolbox.view.MaterialSpinner;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * @describe 试题反馈页面
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.spinner)
    MaterialSpinner mSpinner;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_limit)
    TextView mTvLimit;

    private int spinnerPosition;// MaterialSpinner的位置
    /**
     * Set on each commit; errorTypeCode keeps its previous value (0 at first) when the selected
     * position matches none of the FeedbackMenu entries.
     */
    private int errorTypeCode;// 错误类型
    private String feedbackContent;// 反馈内容

    /**
     * Both default to 0 when the launching bundle lacks the key, and are sent as they are in every
     * report.
     */
    private long exerciseId;// 题目id
    private long questionId;// 试题id

    /**
     * Holds the pending report request so onDestroy can dispose it.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Translates the spinner position into the server's error type code by matching it against
        // each FeedbackMenu entry's index; for example, if the selected position equals TYPE_2's
        // index, TYPE_2's value is sent.
        if (itemId == R.id.action_commit) {// 提交
            spinnerPosition = mSpinner.getSelectedItemPosition();
            if (spinnerPosition == FeedbackMenu.TYPE_0.getIndex()) {
                errorTypeCode = FeedbackMenu.TYPE_0.getValue();
            } else if (spinnerPosition == FeedbackMenu.TYPE_1.getIndex()) {
                errorTypeCode = FeedbackMenu.TYPE_1.getValue();
            } else if (spinnerPosition == FeedbackMenu.TYPE_2.getIndex()) {
                errorTypeCode = FeedbackMenu.TYPE_2.getValue();
            } else if (spinnerPosition == FeedbackMenu.TYPE_3.getIndex()) {
                errorTypeCode = FeedbackMenu.TYPE_3.getValue();
            } else if (spinnerPosition == FeedbackMenu.TYPE_4.getIndex()) {
                errorTypeCode = FeedbackMenu.TYPE_4.getValue();
            } else if (spinnerPosition == FeedbackMenu.TYPE_5.getIndex()) {
                errorTypeCode = FeedbackMenu.TYPE_5.getValue();
            }
            // Trimmed, so text made only of spaces counts as empty and triggers the hint toast
            // instead of a request.
            feedbackContent = mEtContent.getText().toString().trim();
            if (!TextUtils.isEmpty(feedbackContent)) {
                // The dialog opened here is dismissed either in handleResponse or in onError, so
                // both ways the request can end close it.
                showProgressDialog();
                submitFeedback(exerciseId, questionId, errorTypeCode,
                        feedbackContent);
            } else {
                showToast(R.string.hint_feedback_content);
            }
            // Returning true marks the commit item as handled; any other item falls through to the
            // superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnTextChanged(R.id.et_content)
    public void onTextChanged(CharSequence s) {
        // Shows the live character count against 200. For example, 37 typed characters format
        // text_limit_num with 37 and 200. This only displays the count and does not cut the text.
        int currentLength = s.length();
        mTvLimit.setText(getResources().
                getString(R.string.text_limit_num, currentLength, 200));
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        exerciseId = bundle.getLong("exercise_id");
        questionId = bundle.getLong("question_id");
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType netType) {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // 设置Spinner hint
        mSpinner.setHint(R.string.error_question_content);
        // Spinner content
        String[] typeItems = getResources().getStringArray(R.array.error_type_items);
        // The rows come from error_type_items, and the position-to-code mapping in
        // onOptionsItemSelected relies on their order agreeing with the FeedbackMenu indexes.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, typeItems);
        adapter.setDropDownViewResource(android.R.layout
                .simple_spinner_dropdown_item);
        mSpinner.setAdapter(adapter);
    }

    /**
     * 提交反馈
     *
     * @param exerciseId    题目id
     * @param questionId    小题id
     * @param errorTypeCode 错误类型
     * @param errorTypeDesc 反馈内容
     */
    private void submitFeedback(long exerciseId, long questionId, int errorTypeCode, String errorTypeDesc) {
        // 进行网络请求
        ReportErrorParams params = new ReportErrorParams();
        params.setExerciseId(exerciseId);
        params.setQuestionId(questionId);
        params.setErrorTypeCode(errorTypeCode);
        params.setErrorTypeDesc(errorTypeDesc);
        // The network call is subscribed on the io scheduler and observed on the main thread,
        // because the callbacks touch dialogs and toasts.
        ApiUrls.createApi(BeldeRenAPI.class)
                .reportError(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registered so onDestroy can cancel a request that is still running.
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        handleResponse(baseEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On any failure the dialog is closed and a generic failure toast is
                        // shown; the screen stays open with the text intact so the user can retry.
                        dismissProgressDialog();
                        showToast(R.string.common_operate_fail);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Shows the server message whatever the outcome, and closes the screen only when the entity
     * reports success.
     */
    public void handleResponse(BaseEntity entity) {
        dismissProgressDialog();
        showMessage(entity.getMsg());
        if (entity.isSuccess()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops a late response from dismissing dialogs or
        // finishing an activity that is already being destroyed.
        mDisposables.clear();
        super.onDestroy();
    }

}
