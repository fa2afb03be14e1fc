/*
 * Shows the report of one task as a five-column grid of answered questions. Arguments come from
 * the launch Bundle. initViews sets the title and adapter, then starts fetchReport, whose callback
 * is given this activity. refreshReport flattens every exercise's answer results into one list,
 * records where each exercise's answers begin, and hands both to ReportAdapter. Tapping a cell or
 * the whole-paper button opens AnalysisActivity, and onDestroy cancels a pending request.
 */
package com.belderen.client.homework.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.analysis.AnalysisActivity;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.practice.model.FetchTaskReportEntity;
import com.belderen.client.homework.ui.adapter.ReportAdapter;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.handler.EventHandlerHost;
import com.belderen.client.library.utils.StringUtils;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.FetchTaskReportParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;

/**
 * 报告界面，显示每一道习题的正确与错误
 */
public class ReportActivity extends BaseActivity implements ReportAdapter.ReportItemClickListener {
    public static final String EXTRA_TASK_ID = "task_id";
    public static final String EXTRA_SUBJECT_CODE = "arg_subject_code";
    /**
     * Expected to hold TYPE_PRACTICE or TYPE_HOMEWORK. initViews and the analysis bundles test
     * only for TYPE_PRACTICE, so any other value is handled as homework.
     */
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_HOMEWORK_TITLE = "homework_title";
    public static final String EXTRA_NEED_FETCH_NEW_MSG = "need_fetch_new_msg";

    //练习
    public static final int TYPE_PRACTICE = 1;
    //作业
    public static final int TYPE_HOMEWORK = 2;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.item_layout)
    LinearLayout itemLayout;

    //任务id
    private long taskId;
    //科目id
    private int subjectCode;
    private String homeworkTitle;
    boolean needFetchNewMsg;
    private int reportType;

    /**
     * Holds the answer results of all exercises, flattened in order; an item position passed to
     * onItemClick indexes this list.
     */
    private List<FetchTaskReportEntity.DataEntity.ExerciseEntity.ExerciseAnswerResultEntity>
            answerResults = new ArrayList<>();
    /**
     * One section per exercise, each holding the index in answerResults where that exercise's
     * answers begin.
     */
    private List<ReportAdapter.ExerciseSection> exerciseSections = new ArrayList<>();
    private ReportAdapter reportAdapter;

    /**
     * Kept so onDestroy can cancel a pending request; each fetchReport call replaces it.
     */
    private Call<FetchTaskReportEntity> reportCall;
    //网络请求是否已经被取消了
    boolean cancelled;
    //报告数据
    FetchTaskReportEntity.DataEntity reportData;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        // A missing key yields the Bundle default: 0 for the ids and type, null for the title,
        // false for the flag. A reportType of 0 then shows as homework.
        taskId = bundle.getLong(EXTRA_TASK_ID);
        subjectCode = bundle.getInt(EXTRA_SUBJECT_CODE);
        reportType = bundle.getInt(EXTRA_TYPE);
        homeworkTitle = bundle.getString(EXTRA_HOMEWORK_TITLE);
        needFetchNewMsg = bundle.getBoolean(EXTRA_NEED_FETCH_NEW_MSG, false);
    }

    /**
     * Click event on {@link R.id#btn_all_analysis}
     *
     * @param view The clicked view
     */

    @OnClick(R.id.btn_all_analysis)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_all_analysis:
                /**
                 * 整卷解析
                 */
                MobclickAgent.onEvent(mContext, "20016");
                // For whole-paper analysis, arg_is_all is true and no positions are sent, unlike
                // the per-item bundle in onItemClick.
                Bundle bundle = new Bundle();
                bundle.putLong("arg_task_id", taskId);
                bundle.putBoolean("arg_is_all", true);
                bundle.putInt("arg_subject_code", subjectCode);
                bundle.putBoolean("arg_is_practice", reportType == TYPE_PRACTICE);
                launchActivity(AnalysisActivity.class, bundle);
                break;
        }
    }

    @Override
    protected void initViews() {
        // Practice reports use a fixed title; other reports show homeworkTitle, falling back to
        // the generic homework title when it is empty.
        if (reportType == TYPE_PRACTICE) {
            mToolbar.setTitle(R.string.title_report);
            setupToolbar(mToolbar);
        } else {
            if (StringUtils.isEmpty(homeworkTitle)) {
                mToolbar.setTitle(R.string.title_homework_report);
            } else {
                mToolbar.setTitle(homeworkTitle);
            }
            setupToolbar(mToolbar);
        }
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        reportAdapter = new ReportAdapter(this, mRecyclerView);
        reportAdapter.setReportItemClickListener(this);
        reportAdapter.setReportType(reportType);
        mRecyclerView.setAdapter(reportAdapter);
        fetchReport();
    }

    @Override
    protected View getStatusView() {
        return itemLayout;
    }

    @Override
    protected boolean needsEventBus() {
        return false;
    }

    @Override
    protected void onEventCenter(EventCenter eventCenter) {

    }

    @Override
    protected void onHandlerEvent(EventHandlerHost.EventType eventType) {
    }

    @Override
    protected void initListeners() {
    }

    /**
     * 单个item的解析
     *
     * @param view     The item view
     * @param position The position of the view in the adapter
     */
    @Override
    public void onItemClick(View view, int position) {
        MobclickAgent.onEvent(mContext, "20015");
        // position indexes answerResults directly, so it must be the flattened answer index; a
        // position at or beyond answerResults.size() throws IndexOutOfBoundsException.
        FetchTaskReportEntity.DataEntity.ExerciseEntity.ExerciseAnswerResultEntity answerResultEntity =
                answerResults.get(position);
        Bundle bundle = new Bundle();
        bundle.putLong("arg_task_id", taskId);
        bundle.putBoolean("arg_is_all", true);
        bundle.putInt("arg_subject_code", subjectCode);
        bundle.putBoolean("arg_is_practice", reportType == TYPE_PRACTICE);
        // The indices are treated as counting from 1 and turned into zero-based positions: an
        // exerciseQuestionIndex of 3 and a taskExerciseIndex of 7 send 2 and 6.
        bundle.putInt("arg_position_in_exercise", answerResultEntity.getExerciseQuestionIndex() - 1);
        bundle.putInt("arg_position_in_task", answerResultEntity.getTaskExerciseIndex() - 1);
        launchActivity(AnalysisActivity.class, bundle);
    }

    public void fetchReport() {
        // Shows the loading view, then enqueues the request; the result goes to a
        // FetchReportCallback built with this activity.
        showLoadingView();
        FetchTaskReportParams params = new FetchTaskReportParams();
        params.setTaskId(taskId);
        reportCall = BeldeRenService.createService(BeldeRenAPI.class).fetchTaskReport(params);
        reportCall.enqueue(new FetchReportCallback(this));
    }

    final void refreshReport() {
        // reportData must be non-null here. The lists are rebuilt first, so the header array below
        // is sized to the new section count and toArray fills it exactly.
        buildExerciseList();
        ReportAdapter.ExerciseSection[] headers = new ReportAdapter.ExerciseSection[exerciseSections.size()];
        reportAdapter.setReportData(reportData);
        reportAdapter.setAnswerResults(answerResults);
        reportAdapter.setExerciseSections(exerciseSections.toArray(headers));
        reportAdapter.notifyDataSetChanged();
    }

    /**
     * 对返回的数据进行取出结果的处理
     */
    private void buildExerciseList() {
        // Clearing first keeps a repeated refresh from appending the same answers twice.
        answerResults.clear();
        exerciseSections.clear();
        // The exercise list and each exercise's answer-result list must be non-null, because the
        // loops read their sizes without checks.
        List<FetchTaskReportEntity.DataEntity.ExerciseEntity> exercises = reportData.getExercise();
        for (int i = 0; i < exercises.size(); i++) {
            FetchTaskReportEntity.DataEntity.ExerciseEntity exercise = exercises.get(i);
            List<FetchTaskReportEntity.DataEntity.ExerciseEntity.ExerciseAnswerResultEntity> result = exercise.getExerciseAnswerResult();
            // The section is added before its answers, so its start is the current list size. For
            // example, exercises with 3 and 2 answers give starts of 0 and 3 and a list of 5. An
            // exercise with no answers shares the next one's start.
            exerciseSections.add(new ReportAdapter.ExerciseSection(answerResults.size(), exercise.getExerciseType()));
            for (int j = 0; j < result.size(); j++) {
                FetchTaskReportEntity.DataEntity.ExerciseEntity.ExerciseAnswerResultEntity answerResult = result.get(j);
                answerResults.add(answerResult);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // reportCall is null when no fetch has started; otherwise the pending call is cancelled
        // and the cancelled flag records it.
        if (reportCall != null) {
            reportCall.cancel();
            cancelled = true;
        }
    }

}
