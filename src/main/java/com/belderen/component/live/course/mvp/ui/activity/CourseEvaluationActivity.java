/*
 * Shows a course's evaluation questions with a star rating, either read-only or editable, and
 * submits the answers. initData reads the course id, sets up the list and asks the presenter for
 * the evaluation. The view callbacks setReadOnly, setRating and showEvaluations then fill the
 * page, sharing the readOnly field, so setReadOnly must come before the other two to take effect.
 * In editable mode, submit checks that every answer is filled and sends the answer texts with the
 * star count. On success the page returns RESULT_OK and closes.
 */
package com.belderen.component.live.course.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderen.component.commonres.dialog.ProgressDialog;
import com.belderen.component.commonsdk.base.BaseActivity;
import com.belderen.component.live.R;
import com.belderen.component.live.R2;
import com.belderen.component.live.course.di.component.CourseComponent;
import com.belderen.component.live.course.mvp.contract.CourseEvaluationContract.CourseEvaluationView;
import com.belderen.component.live.course.mvp.model.entity.EvaluationInfo;
import com.belderen.component.live.course.mvp.presenter.CourseEvaluationPresenter;
import com.belderen.component.live.course.mvp.ui.adapter.EvaluationAdapter;
import com.jess.arms.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 评课页面
 */

public class CourseEvaluationActivity extends BaseActivity<CourseEvaluationPresenter> implements CourseEvaluationView {

    @BindView(R2.id.rating_bar)
    com.belderen.component.live.widgets.ratingbar.RatingBar mRatingBar;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.ll_footer)
    LinearLayout mLlFooter;
    private EvaluationAdapter evaluationAdapter;

    private ProgressDialog progressDialog;

    /**
     * Written by setReadOnly and read by showEvaluations and setRating; it is false until
     * setReadOnly is called.
     */
    private boolean readOnly;

    private long courseId;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        CourseComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.live_activity_course_evaluation;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A missing extra gives 0, which is still sent to loadEvaluation and reused by the retry
        // listener.
        courseId = getIntent().getLongExtra("courseId", 0);

        mRatingBar.setEnabled(false);
        // The submit footer starts hidden; only setReadOnly(false) shows it.
        mLlFooter.setVisibility(View.GONE);

        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);


        // Starts with no data; showEvaluations supplies the list later.
        evaluationAdapter = new EvaluationAdapter(null);

        mRecyclerView.setAdapter(evaluationAdapter);

        if (mPresenter != null) {
            mPresenter.loadEvaluation(courseId);
        }
    }

    @Override
    public View getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public void onLoadStart() {
        super.onLoadStart();
    }

    @Override
    public void onLoadFinish() {
        super.onLoadFinish();
    }

    public void closePage() {
        finish();
    }

    @Override
    public void showEvaluations(List<EvaluationInfo> evaluations) {
        //设置只读状态
        evaluationAdapter.setReadOnly(readOnly);
        // The mode is applied before the data, so the rows are bound with whatever readOnly value
        // setReadOnly last set.
        evaluationAdapter.setData(evaluations);
    }

    @Override
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        if (readOnly) {
            //只读状态
            mRatingBar.setClickable(false);
            mLlFooter.setVisibility(View.GONE);
        } else {
            //编辑状态
            mRatingBar.setClickable(true);
            mLlFooter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setRating(int rating) {
        // In edit mode the given rating is ignored, and the bar keeps whatever stars the user
        // picks.
        if (readOnly) {
            //只读状态需要显示评分
            mRatingBar.setStar(rating);
        }
    }


    @Override
    public void showErrorWithRetry(String errorMsg) {
        // Retry re-requests the same courseId that initData used.
        showRetryMessage(errorMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    mPresenter.loadEvaluation(courseId);
                }
            }
        });
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused; the isShowing check keeps repeated calls from
        // showing it again.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onSubmitSuccess(String msg) {
        showToast(msg);
        // RESULT_OK tells the calling screen that an evaluation was submitted before this page
        // finishes.
        setResult(RESULT_OK);
        closePage();
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @OnClick(R2.id.tv_submit)
    public void onClick(View view) {
        // Submission stops at the first empty answer; nothing is sent unless every answer is
        // filled.
        if(!validateAnswers()){
            return;
        }
        if (evaluationAdapter != null) {
            List<EvaluationInfo> answers = evaluationAdapter.getAnswers();
            if (mPresenter != null) {
                List<String> stringAnswers = new ArrayList<>();
                for (EvaluationInfo info : answers) {
                    stringAnswers.add(info.getAnswerContent());
                }
                // Answers are sent as plain strings in adapter order, paired with the bar's
                // current star count.
                int rating = mRatingBar.getStar();
                mPresenter.submitEvaluation(courseId, rating, stringAnswers);
            }
        }
    }

    private boolean validateAnswers(){
        if(evaluationAdapter!=null){
            List<EvaluationInfo> answers = evaluationAdapter.getAnswers();
            // index is 1-based for the message: if the second answer is empty, the toast is
            // formatted with 2.
            int index = 0;
            for(EvaluationInfo info : answers){
                index++;
                if(TextUtils.isEmpty(info.getAnswerContent())){
                    showToast(getString(R.string.live_text_evaluation_input_tips, index));
                    return false;
                }
            }
        }
        // A null adapter or an empty answer list passes validation.
        return true;
    }
}
