/*
 * Shows the result report of one exam practice task: a score header, answer cells grouped by
 * exercise type in a five-column grid, and an optional knowledge-point tree footer. newInstance
 * stores the task id and subject code in the arguments, and initViewsAndEvents reads them through
 * setupData. setupData then shows loading and starts the presenter, which must already have been
 * set through setPresenter. The presenter answers with showReport, showError or showNetworkError,
 * and the retry in both error cases reloads the report by task id. showReport keeps the title,
 * question count and share fields that the share menu item and the analysis buttons read later,
 * then builds the list.
 */
package com.belderen.client.practice.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belderen.client.R;
import com.belderen.client.analysis.activity.AnalysisExerciseActivity;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.practice.adapter.ExamKnowledgePointTreeNodeHolder;
import com.belderen.client.practice.adapter.ExamPracticeReportAdapter;
import com.belderen.client.practice.contract.ExamPracticeContract;
import com.belderen.client.practice.model.entity.ExamPracticeReportEntity;
import com.belderen.client.practice.model.entity.ExamPracticeReportSection;
import com.belderen.client.toolbox.dialog.ShareDialog;
import com.belderen.client.toolbox.view.ArcProgress;
import com.belderen.client.toolbox.view.treeview.model.TreeNode;
import com.belderen.client.toolbox.view.treeview.view.AndroidTreeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 测验报告
 */

public class ExamPracticeReportFragment extends BaseFragment implements ExamPracticeContract.View2 {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_all_analysis)
    Button mBtnAllAnalysis;
    @BindView(R.id.ll_analysis_container)
    LinearLayout mLlAnalysisContainer;
    @BindView(R.id.btn_wrong_analysis)
    Button mBtnWrongAnalysis;

    /**
     * Replaced by a new instance each time setupRecyclerView runs; the click listener reads its
     * data to map a tapped grid position to a section.
     */
    private ExamPracticeReportAdapter adapter;
    /**
     * Read from the arguments in setupData and sent with every share link and analysis screen
     * launch.
     */
    private long taskId;
    private int subjectCode;
    /**
     * Stays 0 until showReport runs, so the share item does nothing before a report has loaded.
     */
    private int questionTotalCount;
    /**
     * These three share fields, like taskName below, are filled by showReport and are null until
     * then.
     */
    private String shareTitle;
    private String shareContent;
    private String shareImageMd5;
    private ExamPracticeContract.Presenter presenter;
    private String taskName;

    public ExamPracticeReportFragment() {
    }

    /**
     * The keys written here must match the ones setupData reads back, because the arguments are
     * the only way the fragment learns which task to show.
     */
    public static ExamPracticeReportFragment newInstance(long taskId, int subjectCode) {
        Bundle args = new Bundle();
        args.putLong("task_id", taskId);
        args.putInt("subject_code", subjectCode);
        ExamPracticeReportFragment fragment = new ExamPracticeReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_practice_report;
    }

    @Override
    protected View getLoadingTargetView() {
        return mRecyclerView;
    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        setupData();
    }

    @Override
    protected void onEventReceived(EventCenter eventCenter) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu is called and the share item appears on the toolbar
        // installed in setupData.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter comes from setPresenter and may never have been set, so it is checked
        // before its subscriptions are released.
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_share, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_share) {
            // The item still consumes the click (returns true) when no questions are loaded; it
            // just opens nothing. The share URL fills the format with the task id and the current
            // user's id.
            if (questionTotalCount > 0) {
                ShareDialog dialog = ShareDialog.newInstance(String.format(ApiUrls.EXAM_REPORT_SHARE_URL, taskId,
                        mApplication.getUserInfo().getUserId()), shareImageMd5, shareTitle, shareContent, 0);
                dialog.show(getSupportFragmentManager(), "shareDialog");
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showReport(ExamPracticeReportEntity.DataEntity data) {
        hideLoading();
        taskName = data.getTitle();
        questionTotalCount = data.getQuestionTotalCount();
        shareTitle = data.getShareTitle();
        shareContent = data.getShareContent();
        shareImageMd5 = data.getShareImageMD5();
        // The list is rebuilt from scratch for every report, including the one that arrives after
        // a retry.
        setupRecyclerView(data);
        mLlAnalysisContainer.setVisibility(View.VISIBLE);
        // With no wrong answers the wrong-answer analysis button is disabled. The container
        // holding both buttons stays hidden until a report has arrived.
        mBtnWrongAnalysis.setEnabled(data.getErrorCount() != 0);
    }


    @Override
    public void showError(int errorCode, String error) {
        toggleShowError(true, error, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                // The retry calls loadReport with the stored task id directly, not presenter.start
                // as the first load does.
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

    private void setupRecyclerView(ExamPracticeReportEntity.DataEntity data) {
        // Five columns, so the answer cells are laid out five per row.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        // Starting from an empty title puts a header before the first group, unless the first
        // exercise type name is itself empty.
        List<ExamPracticeReportSection> sections = buildSections("", data.getQuestion());
        adapter = new ExamPracticeReportAdapter(R.layout.item_report_answer_layout, R.layout.item_section_header, sections);
        //报表
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.exam_practice_report_header, null);
        //知识点概览
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.exam_practice_report_footer, null);
        adapter.addHeaderView(headerView);
        bindReportHeader(headerView, data);
        // The footer is attached only when there is at least one knowledge report; otherwise the
        // list ends after the last answer cell.
        if (data.getKnowledgeReports() != null && data.getKnowledgeReports().size() > 0) {
            adapter.addFooterView(footerView);
            setupKnowledgeTree(footerView, data);
        }
        adapter.openLoadAnimation();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new ReportQuestionClickListener());
    }

    private void bindReportHeader(View headerView, ExamPracticeReportEntity.DataEntity data) {
        ArcProgress arcProgress = (ArcProgress) headerView.findViewById(R.id.arc_progress);
        RatingBar rbDifficulty = (RatingBar) headerView.findViewById(R.id.rb_whole_degree);
        TextView tvTitle = (TextView) headerView.findViewById(R.id.tv_title);
        TextView tvTotalScore = (TextView) headerView.findViewById(R.id.tv_total_score);
        TextView tvUsableScore = (TextView) headerView.findViewById(R.id.tv_usable_score);
        TextView tvScore = (TextView) headerView.findViewById(R.id.tv_score);
        TextView tvAllAverageScore = (TextView) headerView.findViewById(R.id.tv_all_average_score);

        String title = data.getTitle();

        // Scores go through string resources with a float placeholder, so they are passed as
        // numbers and the resource supplies the unit text.
        String score = getString(R.string.unit_float_score, data.getQuestionJudgeScore());
        String usedTime = getString(R.string.text_used_time, data.getUsedTime());
        float difficulty = data.getAvgDifficultyDegree();
        String totalScore = getString(R.string.unit_float_score, data.getQuestionTotalScore());
        String usableScore = getString(R.string.unit_float_score, data.getQuestionObjectiveTotalScore());
        String rightRate = data.getRightRatio();
        String allAverageScore = getString(R.string.unit_float_score, data.getAvgScore());

        tvTitle.setText(title);
        arcProgress.setTopText(rightRate);
        arcProgress.setBottomText(usedTime);
        // The right ratio arrives as text with a one-character suffix that is cut off before
        // parsing: "85%" becomes 85.0 for the arc. The text must therefore be a number followed by
        // exactly one character.
        float progress = Float.parseFloat(rightRate.substring(0, rightRate.length() - 1));
        arcProgress.setProgress(progress);
        rbDifficulty.setRating(difficulty);
        tvTotalScore.setText(totalScore);
        tvUsableScore.setText(usableScore);
        tvScore.setText(score);
        tvAllAverageScore.setText(allAverageScore);
    }

    private void setupKnowledgeTree(View footerView, ExamPracticeReportEntity.DataEntity data) {
        List<ExamPracticeReportEntity.DataEntity.KnowledgeReportsEntity> knowledgeReports = data.getKnowledgeReports();
        if (knowledgeReports == null) {
            return;
        }
        TextView tvExamExamSituation = (TextView) footerView.findViewById(R.id.tv_exam_exam_situation);
        int totalExercise = data.getTotalExerciseNum();
        int rightExercise = data.getRightExerciseNum();
        int errorExercise = data.getErrorExerciseNum();
        int unDoExercise = data.getNodealExerciseNum();
        int level1NodeCount = knowledgeReports.size();
        tvExamExamSituation.setText(getString(R.string.text_exam_situation, totalExercise, rightExercise, errorExercise));

        RelativeLayout rootView = (RelativeLayout) footerView.findViewById(R.id.rl_tree_view_container);

        // Each knowledge report becomes a level-1 node and each of its child reports a level-2
        // node. Every node shows its name, exercise count and score rate through a holder that is
        // told its level.
        TreeNode rootNode = TreeNode.root();
        for (int i = 0; i < level1NodeCount; i++) {
            ExamPracticeReportEntity.DataEntity.KnowledgeReportsEntity level1Entity = knowledgeReports.get(i);
            TreeNode level1Node = new TreeNode(new ExamKnowledgePointTreeNodeHolder.KnowledgeStat(level1Entity.getKnowledgeName(),
                    level1Entity.getExerciseNum(), level1Entity.getScoreRate())).setViewHolder(new ExamKnowledgePointTreeNodeHolder(mContext, 1));

            // Each level-1 report must carry a non-null child list. An empty list gives a leaf
            // node, whose icon updateNodeIcon then leaves unchanged.
            for (int j = 0; j < level1Entity.getChildrenKnowledgeReports().size(); j++) {
                ExamPracticeReportEntity.DataEntity.KnowledgeReportsEntity level2Entity = level1Entity.getChildrenKnowledgeReports().get(j);
                TreeNode level2Node = new TreeNode(new ExamKnowledgePointTreeNodeHolder.KnowledgeStat(level2Entity.getKnowledgeName(),
                        level2Entity.getExerciseNum(), level2Entity.getScoreRate())).setViewHolder(new ExamKnowledgePointTreeNodeHolder(mContext, 2));
                level1Node.addChildren(level2Node);
            }
            rootNode.addChildren(level1Node);
        }

        AndroidTreeView treeView = new AndroidTreeView(mContext, rootNode);
        // Turns on animated expand and collapse for every node in this tree.
        treeView.setDefaultAnimation(true);
        // A plain click only refreshes the icon; expanding and collapsing happen in the toggle
        // listener below.
        treeView.setDefaultNodeClickListener(new TreeNode.NodeClickListener() {
            @Override
            public void onClick(TreeNode node, Object value) {
                updateNodeIcon(node);
            }
        });

        treeView.setDefaultNodeToggleListener(new TreeNode.NodeToggleListener() {
            @Override
            public void onToggle(TreeNode node, Object value) {
                // The icon is refreshed before the treeView call, so updateNodeIcon reads
                // node.isExpanded() as it stood before that call changes anything.
                updateNodeIcon(node);
                // Trace: a collapsed node gets the reduce icon and then expands, and an expanded
                // node gets the plus icon and then collapses. After each toggle the icon is reduce
                // while the node is open and plus while it is closed.
                if (!node.isExpanded()) {
                    treeView.expandNode(node);
                } else {
                    treeView.collapseNode(node);
                }
            }

            @Override
            public void onItemClick(TreeNode node, Object value) {
            }
        });

        // The tree sits inside the footer's container, so it scrolls with the rest of the report
        // list.
        rootView.addView(treeView.getView());
    }

    /**
     * Nodes with getLevel() of 1 or 2 keep their current icon when they have no children. Nodes
     * with getLevel() of 3 always get the green circle. The plus icon is chosen when isExpanded()
     * is true, the reduce icon otherwise.
     */
    private void updateNodeIcon(TreeNode node) {
        // The level 1 and level 2 branches do the same work, so changing only one of them makes
        // the two tree levels behave differently.
        if (node.getLevel() == 1) {
            if (node.getChildren().size() == 0) {
                return;
            }
            if (node.isExpanded()) {
                ((ImageView) node.getViewHolder().getIconView()).setImageResource(R.drawable.ic_choice_plus);
            } else {
                ((ImageView) node.getViewHolder().getIconView()).setImageResource(R.drawable.ic_choice_reduce);
            }
        } else if (node.getLevel() == 2) {
            if (node.getChildren().size() == 0) {
                return;
            }
            if (node.isExpanded()) {
                ((ImageView) node.getViewHolder().getIconView()).setImageResource(R.drawable.ic_choice_plus);
            } else {
                ((ImageView) node.getViewHolder().getIconView()).setImageResource(R.drawable.ic_choice_reduce);
            }
        } else if (node.getLevel() == 3) {
            ((ImageView) node.getViewHolder().getIconView()).setImageResource(R.drawable.bg_ic_green_circle);
        }
    }

    private void setupData() {
        // setupData runs from initViewsAndEvents, after the views are bound, because it needs
        // mToolbar.
        taskId = getArguments().getLong("task_id");
        subjectCode = getArguments().getInt("subject_code");
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        // Installing the toolbar as the action bar is what lets the share menu from
        // onCreateOptionsMenu appear on it.
        appCompatActivity.setSupportActionBar(mToolbar);
        showLoading();
        // The presenter must already be set through setPresenter, or this call hits a null
        // reference.
        presenter.start();
    }

    @OnClick({R.id.btn_all_analysis, R.id.btn_wrong_analysis})
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.btn_all_analysis:
                bundle = new Bundle();
                bundle.putLong("taskId", taskId);
                // The all-analysis button sends analysisType 0 and the wrong-answer button sends
                // 1. Neither passes a position, unlike a tap on a single answer cell.
                bundle.putInt("analysisType", 0);
                bundle.putString("taskName", taskName);
                bundle.putBoolean("isCollapse", false);
                openActivity(AnalysisExerciseActivity.class, bundle);
                break;
            case R.id.btn_wrong_analysis:
                bundle = new Bundle();
                bundle.putLong("taskId", taskId);
                bundle.putInt("analysisType", 1);
                bundle.putString("taskName", taskName);
                bundle.putBoolean("isCollapse", false);
                openActivity(AnalysisExerciseActivity.class, bundle);
                break;
        }
    }

    @Override
    public void setPresenter(ExamPracticeContract.Presenter presenter) {
        // Must be called before the views are initialised, since setupData starts the presenter
        // immediately.
        this.presenter = presenter;
    }

    /**
     * 构建试题section list
     *
     * @param title     标题
     * @param questions 试题列表
     * @return List<ExamPracticeReportSection>
     */
    private List<ExamPracticeReportSection> buildSections(String title, List<ExamPracticeReportEntity.DataEntity.QuestionEntity> questions) {
        // Walks the questions in order and inserts a header whenever the exercise type name
        // changes, so groups follow the order the questions arrive in. Example: types A, A, B, A
        // give header A, q1, q2, header B, q3, header A, q4. The first question is read directly,
        // so the list must not be empty.
        List<ExamPracticeReportSection> list = new ArrayList<>();
        //判断是否插入header
        if (questions.get(0).getExerciseTypeName().equals(title)) {
            for (ExamPracticeReportEntity.DataEntity.QuestionEntity q : questions) {
                title = addQuestionSection(title, q, list);
            }
        } else {
            title = questions.get(0).getExerciseTypeName();
            list.add(new ExamPracticeReportSection(true, title, false));
            for (ExamPracticeReportEntity.DataEntity.QuestionEntity q : questions) {
                title = addQuestionSection(title, q, list);
            }
        }
        return list;
    }

    private String addQuestionSection(String title, ExamPracticeReportEntity.DataEntity.QuestionEntity q,
                                      List<ExamPracticeReportSection> list) {
        // Returns the title of the group the question ended up in, and the caller passes it on for
        // the next question. On a type change this adds the header and calls itself once. That
        // inner call matches the new title and adds the question, so the recursion never goes more
        // than one level deep.
        if (q.getExerciseTypeName().equals(title)) {
            list.add(new ExamPracticeReportSection(q));
        } else {
            title = q.getExerciseTypeName();
            list.add(new ExamPracticeReportSection(true, title, false));
            addQuestionSection(title, q, list);
        }
        return title;
    }

    /**
     * Opens the analysis screen at the tapped question; taps on header rows are ignored.
     */
    class ReportQuestionClickListener extends OnItemClickListener {

        @Override
        public void onSimpleItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
            // position is used as an index into the adapter's section list, header rows included.
            boolean isHeader = adapter.getData().get(position).isHeader;
            if (!isHeader) {
                ExamPracticeReportEntity.DataEntity.QuestionEntity t = adapter.getData().get(position).t;
                Bundle bundle = new Bundle();
                bundle.putLong("taskId", taskId);
                bundle.putInt("analysisType", 0);
                bundle.putString("taskName", taskName);
                bundle.putBoolean("isCollapse", false);
                // The 1-based indexes from the report are passed as 0-based positions; for
                // example, an exercise index of 3 is sent as 2.
                bundle.putInt("positionInTask", t.getTaskExerciseIndex() - 1);
                bundle.putInt("positionInExercise", t.getExerciseQuestionIndex() - 1);
                openActivity(AnalysisExerciseActivity.class, bundle);
            }
        }
    }
}
