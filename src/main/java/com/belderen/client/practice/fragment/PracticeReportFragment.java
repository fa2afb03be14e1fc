/*
 * Shows a finished task's practice report as a five-column grid and sends taps to answer analysis
 * or follow-up practice. setupViews, run from loadData, reads the task, subject and task type from
 * the arguments, builds the grid and adapter, then shows loading and subscribes the presenter. The
 * presenter answers through showReport, showError, showNetworkError or showEmpty. showReport
 * stores the title, question list and knowledge list that the click handlers later read. For task
 * type 17 it also shows a result dialog, and it posts an event when at least one answer was right.
 */
package com.belderen.client.practice.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belderen.client.R;
import com.belderen.client.analysis.activity.AnalysisExerciseActivity;
import com.belderen.client.library.adapter.BaseRecyclerViewAdapter;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.practice.contract.PracticeReportContract;
import com.belderen.client.practice.adapter.PracticeReportAdapter;
import com.belderen.client.practice.model.entity.PracticeReportEntity;
import com.belderen.client.schoolwork.activity.SchoolWorkPracticeExerciseActivity;

import java.util.List;

/**
 * Description：练习报告Fragment
 */

public class PracticeReportFragment extends BaseFragment implements BaseRecyclerViewAdapter.OnItemClickListener,
        PracticeReportContract.PracticeReportView, PracticeReportAdapter.OnItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_all_analysis)
    Button mBtnAllAnalysis;
    @BindView(R.id.btn_wrong_analysis)
    Button mBtnWrongAnalysis;
    @BindView(R.id.ll_analysis_container)
    LinearLayout mLlAnalysisContainer;
    private PracticeReportAdapter adapter;
    /**
     * Read from the arguments in setupViews; both retries and every analysis launch reuse it.
     */
    private long taskId;
    private int taskTypeCode;
    private String taskName;
    private int subjectCode;
    /**
     * This and the three share fields below are filled by showReport from the report.
     */
    private int questionTotalCount;
    private String shareTitle;
    private String shareContent;
    private String shareImageMD5;

    private PracticeReportContract.PracticeReportPresenter presenter;
    /**
     * Null until showReport runs; this is the list given to the adapter.
     */
    private List<PracticeReportEntity.DataEntity.QuestionEntity> questions;
    /**
     * onItemClick indexes this list by the tapped position, so it must be filled by showReport
     * before any knowledge item is tapped.
     */
    private List<PracticeReportEntity.DataEntity.KnowledgeEntity> knowledgeList;


    public static PracticeReportFragment newInstance(long taskId, int subjectCode, int taskTypeCode) {
        Bundle arguments = new Bundle();
        arguments.putLong("task_id", taskId);
        arguments.putInt("subject_code", subjectCode);
        arguments.putInt("task_type_code", taskTypeCode);
        PracticeReportFragment practiceReportFragment = new PracticeReportFragment();
        practiceReportFragment.setArguments(arguments);
        return practiceReportFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called for this fragment at all.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }

    @Override
    protected View getContentView() {
        return mRecyclerView;
    }

    @Override
    protected void loadData() {
        setupViews();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_share, menu);
        MenuItem menuItem = menu.findItem(R.id.action_share);
        if (menuItem != null) {
            // The share item is inflated but hidden, so it never shows in the toolbar.
            menuItem.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setPresenter(PracticeReportContract.PracticeReportPresenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public void showReport(PracticeReportEntity.DataEntity practiceReportEntity) {
        hideLoading();
        taskName = practiceReportEntity.getTitle();
        questionTotalCount = practiceReportEntity.getQuestionTotalCount();
        shareTitle = practiceReportEntity.getShareTitle();
        shareContent = practiceReportEntity.getShareContent();
        shareImageMD5 = practiceReportEntity.getShareImageMD5();

        questions = practiceReportEntity.getQuestion();
        knowledgeList = practiceReportEntity.getKnowledge();
        // The questions and the whole report both go to the adapter before one
        // notifyDataSetChanged redraws the grid.
        adapter.setData(questions);
        adapter.setReportData(practiceReportEntity);
        adapter.notifyDataSetChanged();

        mLlAnalysisContainer.setVisibility(View.VISIBLE);
        // Wrong-answer analysis is available only when the report counts at least one error; with
        // an error count of 0 the button stays disabled.
        mBtnWrongAnalysis.setEnabled(practiceReportEntity.getErrorCount() != 0);

        //清除错题练习时，进入报告弹出结果提示
        if (taskTypeCode == 17) {
            // rightRatio is read only for task type 17, so other reports never parse it.
            String rightRatio = practiceReportEntity.getRightRatio();
            // The last character is cut off and the rest is parsed as a float; for example a value
            // of "85%" gives 85f.
            float ratio = Float.parseFloat(rightRatio.substring(0, rightRatio.length() - 1));
            int rightNum = practiceReportEntity.getRightNum();
            // The dialog is shown for every such report; the event below is posted only when
            // rightNum is above 0.
            showShareDialog(getClearErrorHint(ratio, rightNum));
            // The event goes straight to the default EventBus, independent of this fragment's own
            // event bus setting.
            if (rightNum > 0) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventCenter(656));
            }
        }
    }

    /**
     * Picks one of four hint texts from the right ratio and right count. Level 1 covers nothing
     * right or a zero ratio. Level 2 covers ratios above 0 up to 70, and level 3 covers ratios
     * above 70 and below 100; both include the right count. For example, a ratio of 70 with 7
     * right gives level 2 with 7, while a ratio of 70.5 gives level 3.
     */
    private String getClearErrorHint(float ratio, int rightNum) {
        String hint;
        // rightNum is checked first, so a report with no right answers gets level 1 even when its
        // ratio is above 0.
        if (rightNum == 0 || ratio == 0) {
            hint = getString(R.string.text_clear_error_level_1);
        } else if (ratio > 0f && ratio <= 70f) {
            hint = getString(R.string.text_clear_error_level_2, rightNum);
        } else if (ratio > 70f && ratio < 100f) {
            hint = getString(R.string.text_clear_error_level_3, rightNum);
        } else {
            // Reached at exactly 100, and also for any ratio the ranges above do not catch when
            // rightNum is positive.
            hint = getString(R.string.text_clear_error_level_4);
        }
        return hint;
    }

    private void showShareDialog(String hint) {
        new MaterialDialog.Builder(mContext).content(hint).titleColor(ContextCompat.getColor(mContext, R.color.blue)).positiveColor(ContextCompat.getColorStateList(mContext, R.color.primary_text_selector)).positiveText(R.string.btn_ok).show();
    }

    @Override
    public void showError(int errorCode, String msg) {
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                // Retry reloads the same task from the id read in setupViews.
                presenter.loadReport(taskId);
            }
        });
    }

    @Override
    public void showNetworkError() {
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                presenter.loadReport(taskId);
            }
        });
    }

    @Override
    public void showEmpty() {
        toggleShowEmpty(true, 0, getString(R.string.msg_empty_practice_report), null);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    private void setupViews() {
        // getArguments is set by newInstance; a missing key reads as 0.
        taskId = getArguments().getLong("task_id");
        subjectCode = getArguments().getInt("subject_code");
        taskTypeCode = getArguments().getInt("task_type_code");

        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);

        // The cast below requires an AppCompatActivity host, and the toolbar becomes its action
        // bar.
        mRecyclerView.setHasFixedSize(true);
        //布局管理器
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5);
        // The grid has five columns, so each row shows five report cells.
        mRecyclerView.setLayoutManager(layoutManager);
        //设置动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //填充适配器
        adapter = new PracticeReportAdapter(mContext, mRecyclerView);
        // The adapter gets this fragment as both of its listener types; onItemClick and
        // onAnalysisItemClick are the two callbacks.
        adapter.setOnItemClickListener(this);
        adapter.setItemClickListener(this);
        mRecyclerView.setAdapter(adapter);

        //加载报告数据
        showLoading();
        // Loading is shown first, and the presenter's reply through showReport or an error view
        // replaces it.
        presenter.subscribe();
    }

    /**
     * Opens full analysis at the tapped question. The report's task and question indexes start at
     * 1 and are lowered by one for the analysis screen; for example, task index 3 and question
     * index 2 open position 2 in the task and position 1 in the exercise.
     */
    @Override
    public void onAnalysisItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putLong("taskId", taskId);
        bundle.putInt("analysisType", 0);
        bundle.putString("taskName", taskName);
        bundle.putBoolean("isCollapse", false);
        bundle.putInt("positionInTask",
                ((PracticeReportEntity.DataEntity.QuestionEntity) adapter.getData().get(position)).getTaskExerciseIndex() - 1);
        bundle.putInt("positionInExercise",
                ((PracticeReportEntity.DataEntity.QuestionEntity) adapter.getData().get(position)).getExerciseQuestionIndex() - 1);
        readyGo(AnalysisExerciseActivity.class, bundle);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Positions past the end of the knowledge list are ignored, so a tap on a cell with no
        // matching knowledge point does nothing.
        if (knowledgeList.size() <= position) {
            return;
        }
        PracticeReportEntity.DataEntity.KnowledgeEntity knowledgeEntity = knowledgeList.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("subject_code", subjectCode);
        bundle.putLong("knowledge_id", knowledgeEntity.getKnowledgeId());
        bundle.putString("task_name", knowledgeEntity.getKnowledgeName());
        // Practice started from a report always uses task type 15, with the knowledge point's name
        // as the task name.
        bundle.putInt("task_type_code", 15);
        readyGo(SchoolWorkPracticeExerciseActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_practice_report;
    }

    @Override
    protected void onEvent(EventCenter eventCenter) {

    }

    @Override
    protected void onLazyLoad() {

    }

    @Override
    protected void onRetry() {

    }

    @Override
    protected void onRefresh() {

    }

    /**
     * Both buttons open the analysis screen for this task from its start; they differ only in
     * analysisType, which is 0 for all questions and 1 for wrong ones.
     */
    @OnClick({R.id.btn_all_analysis, R.id.btn_wrong_analysis})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.btn_all_analysis:
                Bundle bundle0 = new Bundle();
                bundle0.putLong("taskId", taskId);
                bundle0.putInt("analysisType", 0);
                bundle0.putString("taskName", taskName);
                bundle0.putBoolean("isCollapse", false);
                readyGo(AnalysisExerciseActivity.class, bundle0);
                break;
            case R.id.btn_wrong_analysis:
                Bundle bundle = new Bundle();
                bundle.putLong("taskId", taskId);
                bundle.putInt("analysisType", 1);
                bundle.putString("taskName", taskName);
                bundle.putBoolean("isCollapse", false);
                readyGo(AnalysisExerciseActivity.class, bundle);
                break;
            default:
                break;
        }
    }
}
