/*
 * Collects an error report for one question. The user picks an error type from a spinner and types
 * a description. Tapping the commit menu action turns the spinner position into a FeedbackMenu
 * code and sends it, with the text and the exercise and question ids from the launch bundle,
 * through the reportError call. The request runs on the io scheduler and its results are observed
 * on the main thread. Its subscription is kept in a CompositeDisposable that onDestroy clears.
 */
package com.belderen.client.favorite_note_error.activity;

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
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.favorite_note_error.model.entity.FeedbackMenu;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.handler.EventHandlerHost;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.params.ReportErrorParams;
import com.belderen.client.toolbox.view.MaterialSpinner;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 功能：反馈界面
 */
public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.spinner)
    MaterialSpinner mSpinner;

    @BindView(R.id.et_content)
    EditText mEtContent;

    @BindView(R.id.tv_limit)
    TextView mTvLimit;

    private String content;
    private int errorTypeCode;
    private long exerciseId;
    private long questionId;
    private int selectedPosition;
    /**
     * Only report requests are added here, one per successful submit, so repeated submits add more
     * entries until onDestroy clears them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static final String KEY_EXERCISE_ID = "exercise_id";
    public static final String KEY_QUESTION_ID = "question_id";

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b = true;
        switch (item.getItemId()) {
            case R.id.action_commit:
                //提交操作
                selectedPosition = mSpinner.getSelectedItemPosition();
                if (selectedPosition == FeedbackMenu.TYPE_0.getIndex()) {
                    errorTypeCode = FeedbackMenu.TYPE_0.getValue();
                } else if (selectedPosition == FeedbackMenu.TYPE_1.getIndex()) {
                    errorTypeCode = FeedbackMenu.TYPE_1.getValue();
                } else if (selectedPosition == FeedbackMenu.TYPE_2.getIndex()) {
                    errorTypeCode = FeedbackMenu.TYPE_2.getValue();
                } else if (selectedPosition == FeedbackMenu.TYPE_3.getIndex()) {
                    errorTypeCode = FeedbackMenu.TYPE_3.getValue();
                } else if (selectedPosition == FeedbackMenu.TYPE_4.getIndex()) {
                    errorTypeCode = FeedbackMenu.TYPE_4.getValue();
                } else if (selectedPosition == FeedbackMenu.TYPE_5.getIndex()) {
                    errorTypeCode = FeedbackMenu.TYPE_5.getValue();
                }

                // The text is trimmed, so input made only of spaces counts as empty and shows the
                // hint toast without sending anything.
                content = mEtContent.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    // The progress dialog is shown only on the non-empty path, just before the
                    // request is started.
                    showProgressDialog();
                    submitReport(exerciseId, questionId, errorTypeCode, content);
                } else {
                    showToast(R.string.hint_feedback_content);
                }
                break;
            default:
                // Menu items other than commit fall back to the base handling, and its result is
                // returned. The commit branch always returns true.
                b = super.onOptionsItemSelected(item);
                break;
        }
        return b;
    }

    /**
     * 监听输入文字变化
     */
    @OnTextChanged(value = R.id.et_content)
    public void onTextChanged(CharSequence s) {
        // Runs on each text change and uses the raw length, which includes leading and trailing
        // spaces. It shows that length with the fixed 200 through the text_limit_num format
        // string.
        int length = s.length();
        mTvLimit.setText(getResources().getString(R.string.text_limit_num, length, 200));
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // A missing id reads as 0.
        exerciseId = bundle.getLong(KEY_EXERCISE_ID);
        questionId = bundle.getLong(KEY_QUESTION_ID);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }


    @Override
    protected void onEventCenter(EventCenter eventCenter) {

    }

    @Override
    protected View createLoadingView() {
        return null;
    }

    @Override
    protected void initViews() {
        mSpinner.setHint(R.string.error_question_content);
        // Spinner rows come from the error_type_items array, so their order must line up with the
        // FeedbackMenu indexes checked on submit.
        String[] items = getResources().getStringArray(R.array.error_type_items);
        ArrayAdapter adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);
        mSpinner.setAdapter(adapter);
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void onEventMessage(EventHandlerHost.ActivityEvent event) {

    }

    @Override
    protected void initListeners() {

    }

    /**
     * The typed text is sent as the error type description, alongside the numeric type code.
     */
    private void submitReport(long exerciseId, long questionId, int errorTypeCode, String errorTypeDesc) {
        ReportErrorParams params = new ReportErrorParams();
        params.setExerciseId(exerciseId);
        params.setQuestionId(questionId);
        params.setErrorTypeCode(errorTypeCode);
        params.setErrorTypeDesc(errorTypeDesc);

        ApiUrls.createService(BeldeRenAPI.class)
                .reportError(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposables::add)
                .subscribe(new ReportErrorCallback(this));
    }

    @Override
    protected void onDestroy() {
        // clear disposes every added subscription, so ReportErrorCallback gets no further events
        // after the activity is destroyed.
        disposables.clear();
        super.onDestroy();
    }

}
