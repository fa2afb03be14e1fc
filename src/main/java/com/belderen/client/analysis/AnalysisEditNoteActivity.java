/*
 * Lets the user write or edit a note of at most 200 characters for one question and saves it to
 * the server. readArguments fills the ids, the edit flag and the existing text from the launch
 * bundle before initView uses them to set the title and prefill the EditText. The Save button and
 * the save choice in the exit dialog both go through submitNote. Its enqueued callback returns the
 * trimmed text to the caller under EXTRA_RESULT_NOTE with RESULT_OK and closes the screen. Leaving
 * with non-blank text asks whether to save, while blank text just finishes, and the pending call
 * is kept in noteCall so onDestroy can cancel it.
 */
package com.belderen.client.analysis;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.base.BaseEntity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.handler.EventHandlerHost;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.AnalysisNoteParams;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 笔记编辑界面
 */
public class AnalysisEditNoteActivity extends BaseActivity {

    /**
     * Keys of the launch bundle read in readArguments; EXTRA_RESULT_NOTE is instead the key of the
     * saved text in the result Intent.
     */
    public static final String EXTRA_TASK_ID = "arg_task_id";
    public static final String EXTRA_EXERCISE_ID = "arg_exercise_id";
    public static final String EXTRA_QUESTION_ID = "arg_question_id";
    public static final String EXTRA_IS_EDIT = "arg_is_edit";
    public static final String EXTRA_NOTE = "arg_note";
    public static final String EXTRA_RESULT_NOTE = "result_note";
    /**
     * 笔记文本最大长度
     */
    private static final int MAX_NOTE_LENGTH = 200;
    /**
     * Set from EXTRA_IS_EDIT; picks the toolbar title and whether the passed-in note is put into
     * the field.
     */
    boolean isEdit;
    @BindView(R.id.et_note)
    EditText mEtNote;
    @BindView(R.id.tv_note_content_text_length)
    TextView mTvNoteContentTextLength;
    private long taskId;
    private long questionId;
    private long exerciseId;
    private String noteContent;
    /**
     * Held so onDestroy can cancel a save still in flight; each submitNote replaces it.
     */
    private Call<BaseEntity> noteCall;
    private TextWatcher noteTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Counts the untrimmed text, so spaces count too; the LengthFilter keeps the number at
            // or below 200 for typed edits.
            mTvNoteContentTextLength.setText(String.valueOf(s == null ? 0 : s.length()));

        }
    };

    @Override
    protected void onDestroy() {

        // Cancelling makes Retrofit report onFailure with isCanceled true, which that callback
        // skips, so no progress or toast work runs on a destroyed activity.
        if (noteCall != null) {
            noteCall.cancel();
            noteCall = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onEventCenter(EventCenter eventCenter) {


    }

    @Override
    protected void readArguments(Bundle bundle) {

        // Missing keys give false, 0 and null, so a launch without extras opens an empty add
        // screen with ids of 0.
        isEdit = bundle.getBoolean(EXTRA_IS_EDIT);
        taskId = bundle.getLong(EXTRA_TASK_ID);
        questionId = bundle.getLong(EXTRA_QUESTION_ID);
        exerciseId = bundle.getLong(EXTRA_EXERCISE_ID);
        noteContent = bundle.getString(EXTRA_NOTE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_analysis_edit_note;
    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected void initView() {

        if (mToolbar != null) {
            mToolbar.setTitle(isEdit ? R.string.note_title_edit : R.string.note_title_add);
            setSupportActionBar(mToolbar);
        }

        // The watcher is only added below, so this prefill does not pass through it and the
        // counter has to be set by hand here; without prefill it starts at "0".
        if (isEdit && !TextUtils.isEmpty(noteContent)) {

            mEtNote.setText(noteContent);
            mEtNote.setSelection(noteContent.length());
            mTvNoteContentTextLength.setText(String.valueOf(noteContent.length()));
        } else {
            mTvNoteContentTextLength.setText("0");
        }

        // The filter is set after the prefill, so it limits later edits rather than the text
        // already placed in the field.
        mEtNote.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_NOTE_LENGTH)});
        mEtNote.addTextChangedListener(noteTextWatcher);

    }

    @Override
    protected void onLocalEvent(EventHandlerHost.ActivityEvent activityEvent) {


    }

    @Override
    protected void afterInit() {


    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @OnClick(R.id.tv_save)
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_save:
                // Whitespace-only text trims to empty, so nothing is sent and the screen stays
                // open.
                if (!TextUtils.isEmpty(mEtNote.getEditableText().toString().trim())) {
                    submitNote();
                }
                break;
        }
    }

    /**
     * 保存笔记
     */
    final void submitNote() {

        // The callback dismisses this dialog on every response and on every failure that is not a
        // cancel.
        showProgress();

        AnalysisNoteParams params = new AnalysisNoteParams();
        params.setTaskId(taskId);
        params.setExerciseId(exerciseId);
        params.setQuestionId(questionId);
        // The text is trimmed here and again for the result Intent, so both hold the same string
        // unless the field changes while the request runs.
        params.setNoteContent(mEtNote.getEditableText().toString().trim());
        noteCall = BeldeRenService.createService(BeldeRenAPI.class).editAnalysisNote(params);
        noteCall.enqueue(new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {

                BaseEntity baseEntity = response.body();
                AnalysisEditNoteActivity.this.dismissProgressDialog();
                // On success the new text goes back with RESULT_OK and the screen closes. A server
                // error shows its message and keeps the screen open, and a null body shows the
                // network error.
                if (baseEntity != null && baseEntity.isSuccess()) {
                    Intent data = new Intent();
                    data.putExtra(EXTRA_RESULT_NOTE, mEtNote.getEditableText().toString().trim());
                    AnalysisEditNoteActivity.this.setResult(RESULT_OK, data);
                    AnalysisEditNoteActivity.this.finish();
                } else if (baseEntity != null) {
                    AnalysisEditNoteActivity.this.toast(baseEntity.getMsg());
                } else {
                    AnalysisEditNoteActivity.this.showToast(R.string.error_network);
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {

                // A cancel from onDestroy lands here; skipping it avoids dialog and toast calls on
                // a finishing activity.
                if (!call.isCanceled()) {
                    AnalysisEditNoteActivity.this.dismissProgressDialog();
                    AnalysisEditNoteActivity.this.showToast(R.string.error_network);
                }
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean superValue;
        // Toolbar Up takes the same exit check as Back and is reported as handled; other items
        // fall through to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                superValue = true;
                handleExit();
                break;
            default:
                superValue = super.onOptionsItemSelected(item);
                break;
        }

        return superValue;

    }

    /**
     * 处理返回键
     */
    @Override
    public void onBackPressed() {

        handleExit();
    }

    /**
     * Example: "  " trims to empty, so the screen closes at once; "abc" opens the save dialog
     * instead.
     */
    private void handleExit() {

        if (!TextUtils.isEmpty(mEtNote.getEditableText().toString().trim())) {
            showSaveNoteDialog();
        } else {
            finish();
        }
    }

    private void showSaveNoteDialog() {

        // Save submits the note, and the screen closes only if the server accepts it; Don't save
        // finishes without sending anything.
        new MaterialDialog.Builder(mContext)
                .content(R.string.text_save_note)
                .titleColor(ContextCompat.getColor(mContext, R.color.blue))
                .contentColor(ContextCompat.getColor(mContext, R.color.black_light))
                .positiveColor(ContextCompat.getColorStateList(mContext, R.color.primary_text_selector))
                .negativeColor(ContextCompat.getColorStateList(mContext, R.color.primary_text_selector))
                .positiveText(R.string.btn_save_note)
                .negativeText(R.string.btn_not_save)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {

                        // 保存笔记
                        submitNote();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        finish();
                    }
                }).show();
    }


}
