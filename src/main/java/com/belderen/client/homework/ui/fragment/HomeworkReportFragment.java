/*
 * Shows a student's homework report: a score header, a list of exercises and a tree of knowledge
 * points, with question analysis locked until a countdown ends. loadData calls setupViews, which
 * reads the ids from the arguments, builds the adapter with its header and footer, and asks the
 * presenter to load the report. The presenter then calls back showReport, showExercises,
 * showKnowledgePoints, showEmpty or showError. remainingTime is shared state: showReport sets it,
 * the countdown zeroes it when it finishes, and isAnalysisOpen and the item clicks read it.
 * setPresenter must run before loadData, and the header and footer must exist before any show
 * callback runs.
 */
package com.belderen.client.homework.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belderen.client.R;
import com.belderen.client.homework.contract.HomeworkContract2;
import com.belderen.client.homework.model.entity.HomeworkReportEntity;
import com.belderen.client.homework.ui.activity.AnalysisExerciseActivity;
import com.belderen.client.homework.ui.adapter.HomeworkReportAdapter;
import com.belderen.client.homework.ui.adapter.HomeworkReportTreeNodeHolder;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.utils.DisplayUtils;
import com.belderen.client.library.utils.NameListUtils;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.belderen.client.toolbox.view.treeview.model.TreeNode;
import com.belderen.client.toolbox.view.treeview.view.AndroidTreeView;

import java.util.List;

/**
 * 学生作业报告
 * <p/>
 */
public class HomeworkReportFragment extends BaseFragment implements HomeworkContract2.View2 {
    /**
     * 作业类型
     */
    private int homeworkType;

    /**
     * 作业ID
     */
    private long taskId;

    /**
     * 班级ID
     */
    private long groupId;

    /**
     * 学生ID
     */
    private long studentId;

    /**
     * 作业名称
     */
    private String taskName;

    /**
     * 解析剩余时间(毫秒数)
     */
    private long remainingTime;

    /**
     * 解析剩余时间显示
     */
    private CountDownTimer countDownTimer;

    /**
     * Created empty in setupViews; showExercises replaces its items and may add the show-more
     * footer.
     */
    private HomeworkReportAdapter adapter;

    /**
     * Injected through setPresenter; setupViews, the error retry and onDestroy all call it
     * directly.
     */
    private HomeworkContract2.Presenter presenter;

    /**
     * 列表头部视图
     */
    private View headerView;

    /**
     * 列表尾部视图
     */
    private View footerView;

    /**
     * 是否显示所有的条目
     */
    private boolean showingAllItems;

    /**
     * 查看解析区域
     */
    @BindView(R.id.ll_analysis_container)
    LinearLayout mLlAnalysisContainer;

    /**
     * 解析不可用
     */
    @BindView(R.id.tv_analysis_tips)
    TextView mTvAnalysisTips;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * 练习是否已完成
     */
    private boolean exerciseComplete = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homework_report;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    /**
     * 初始化对象
     * <p/>
     *
     * @return Fragment实例
     */
    public static HomeworkReportFragment newInstance(int homeworkType, long taskId, long groupId, long studentId) {
        // Each id is stored under the same key that setupViews reads back, so the key strings on
        // both sides must match.
        Bundle args = new Bundle();
        args.putInt("homeworkType", homeworkType);
        args.putLong("taskId", taskId);
        args.putLong("groupId", groupId);
        args.putLong("studentId", studentId);
        HomeworkReportFragment fragment = new HomeworkReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling stops onTick and onFinish from running after destruction; the timer only
        // exists if showReport found analysis still locked.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (presenter != null) {
            // The presenter can be null if setPresenter never ran, hence the check.
            presenter.unsubscribe();
        }
    }

    @Override
    protected void onEventReceived(EventCenter eventCenter) {

    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected View getContentView() {
        // The list is the content view handed to the base fragment.
        return mRecyclerView;
    }

    @Override
    protected void loadData() {
        // All view setup and the first load happen here, not in initWidget or initData, which are
        // left empty.
        setupViews();
    }

    @Override
    public void showReport(HomeworkReportEntity entity) {
        // The time is in milliseconds; a value of 0 or less means analysis is already open.
        remainingTime = entity.getAnalysisTimes();
        taskName = entity.getTaskName();
        exerciseComplete = entity.isExerciseComplete();

        // 设置分数概要
        bindScores(entity);


        // Container and tips are mutually exclusive: exactly one is visible, chosen by
        // remainingTime.
        mLlAnalysisContainer.setVisibility(isAnalysisOpen() ? View.VISIBLE : View.GONE);
        mTvAnalysisTips.setVisibility(isAnalysisOpen() ? View.GONE : View.VISIBLE);
        if (!isAnalysisOpen()) {
            // Milliseconds are truncated to whole seconds before formatting, e.g. 90500 ms is
            // shown as 90 s.
            String analysisTime = getString(R.string.text_view_analysis_remaining_time, ImageUrlUtils.formatSeconds((int) (remainingTime / 1000)));
            mTvAnalysisTips.setText(analysisTime);
            // Ticks every second; each tick rewrites the tips text, and onFinish swaps in the
            // analysis container.
            countDownTimer = new RemainingTimer(remainingTime, 1000);
            countDownTimer.start();
        }
    }

    @Override
    public void showExercises(List<HomeworkReportEntity.SubjectExercisesEntity> exercises) {
        hideLoading();
        // With more than five exercises, only the first five show at first and a footer button
        // toggles between the short and full lists; five or fewer are shown as they are.
        if (exercises.size() > 5) {
            final View more = LayoutInflater.from(mContext).inflate(R.layout.homework_report_more, null);
            final ImageView moreButton = (ImageView) more.findViewById(R.id.iv_more);
            // subList is a view over the first five entries of the same list, and it is reused
            // every time the list collapses.
            final List<HomeworkReportEntity.SubjectExercisesEntity> firstFive = exercises.subList(0, 5);
            final List<HomeworkReportEntity.SubjectExercisesEntity> allExercises = exercises;
            // Inserted at footer index 0, ahead of the report footer added in setupViews.
            adapter.addFooterView(more, 0);
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // showingAllItems tracks which list is in the adapter; it flips after each
                    // swap, so the first tap expands the list.
                    if (!showingAllItems) {
                        adapter.setNewData(allExercises);
                        // 逆时针旋转90度
                        moreButton.setRotation(-90);
                    } else {
                        adapter.setNewData(firstFive);
                        mRecyclerView.scrollToPosition(10);
                        // 顺时针旋转90度
                        moreButton.setRotation(90);
                    }
                    showingAllItems = !showingAllItems;
                }
            });
            // The adapter below therefore starts with the collapsed list.
            exercises = firstFive;
        }
        adapter.setNewData(exercises);
    }

    @Override
    public void showKnowledgePoints(List<HomeworkReportEntity.SubjectKnowledgePointsEntity> knowledgePoints) {
        // footerView must already be inflated by setupViews; the empty text is hidden because data
        // arrived.
        TextView emptyView = (TextView) footerView.findViewById(R.id.tv_empty);
        emptyView.setVisibility(View.GONE);
        TextView homeworkKnowledgeTitle = (TextView) footerView.findViewById(R.id.tv_homework_knowledge_title);
        RelativeLayout treeViewContainer = (RelativeLayout) footerView.findViewById(R.id.rl_tree_view_container);

        // 练习未完成，隐藏标题和树形控件
        if (!exerciseComplete) {
            // An unfinished exercise hides the whole knowledge section, whatever data was passed
            // in.
            homeworkKnowledgeTitle.setVisibility(View.GONE);
            treeViewContainer.setVisibility(View.GONE);
            return;
        }

        // 是否有知识点数据
        boolean hasKnowledgePoints = knowledgePoints != null && knowledgePoints.size() > 0;
        // A null or empty list also hides the title and the tree, so no empty tree is ever built.
        homeworkKnowledgeTitle.setVisibility(hasKnowledgePoints ? View.VISIBLE : View.GONE);
        treeViewContainer.setVisibility(hasKnowledgePoints ? View.VISIBLE : View.GONE);
        if (hasKnowledgePoints) {
            buildKnowledgeTree(knowledgePoints, treeViewContainer);
        }
    }

    /**
     * 填充树形控件
     * <p/>
     *
     * @param knowledgePoints    树数据
     * @param treeViewContainer 填充树形控件的容器
     */
    private void buildKnowledgeTree(List<HomeworkReportEntity.SubjectKnowledgePointsEntity> knowledgePoints, RelativeLayout treeViewContainer) {
        // Builds at most three levels: each top-level point, its children and their children;
        // deeper children are never read. Each holder gets level 1, 2 or 3, which updateNodeIcon
        // later checks.
        TreeNode root = TreeNode.root();
        for (int i = 0; i < knowledgePoints.size(); i++) {
            HomeworkReportEntity.SubjectKnowledgePointsEntity p1 = knowledgePoints.get(i);
            String name1 = p1.getName();
            String relateNames1 = NameListUtils.join(p1.getRelateNames());
            double studentRates1 = p1.getStudentRates();
            double groupRates1 = p1.getGroupRates();
            double gradeRates1 = p1.getGradeRates();
            TreeNode node1 = new TreeNode(new HomeworkReportTreeNodeHolder.KnowledgeScore(name1, relateNames1, studentRates1, groupRates1, gradeRates1)).setViewHolder(new HomeworkReportTreeNodeHolder(mContext, 1));
            List<HomeworkReportEntity.SubjectKnowledgePointsEntity> ts = p1.getChildren();
            // A null children list leaves the node as a leaf.
            if (ts != null) {
                for (HomeworkReportEntity.SubjectKnowledgePointsEntity t : ts) {
                    String name2 = t.getName();
                    String relateNames2 = NameListUtils.join(t.getRelateNames());
                    double studentRates2 = t.getStudentRates();
                    double groupRates2 = t.getGroupRates();
                    double gradeRates2 = t.getGradeRates();
                    TreeNode node2 = new TreeNode(new HomeworkReportTreeNodeHolder.KnowledgeScore(name2, relateNames2, studentRates2, groupRates2, gradeRates2)).setViewHolder(new HomeworkReportTreeNodeHolder(mContext, 2));
                    List<HomeworkReportEntity.SubjectKnowledgePointsEntity> qs = t.getChildren();
                    if (qs != null) {
                        for (HomeworkReportEntity.SubjectKnowledgePointsEntity q : qs) {
                            String name3 = q.getName();
                            String relateNames3 = NameListUtils.join(q.getRelateNames());
                            double studentRates3 = q.getStudentRates();
                            double groupRates3 = q.getGroupRates();
                            double gradeRates3 = q.getGradeRates();
                            node2.addChildren(new TreeNode(new HomeworkReportTreeNodeHolder.KnowledgeScore(name3, relateNames3, studentRates3, groupRates3, gradeRates3)).setViewHolder(new HomeworkReportTreeNodeHolder(mContext, 3)));
                        }
                    }
                    // node2 is attached only after all of its own children have been added.
                    node1.addChildren(node2);
                }
            }
            root.addChildren(node1);
        }
        // The tree is created only after every node exists, and its view is then added to the
        // footer container.
        final AndroidTreeView tree = new AndroidTreeView(mContext, root);
        tree.setDefaultAnimation(true);
        tree.setDefaultNodeClickListener(new TreeNode.NodeClickListener() {

            @Override
            public void onClick(TreeNode node, Object value) {
                // A plain tap on a node only refreshes its icon.
                updateNodeIcon(node);
            }
        });
        tree.setDefaultNodeToggleListener(new TreeNode.NodeToggleListener() {

            @Override
            public void onToggle(TreeNode node, Object value) {
                // The icon is set from the state before the toggle: an expanded node about to
                // collapse gets the plus icon, and a collapsed node about to open gets the minus
                // icon.
                updateNodeIcon(node);
                if (node.isExpanded()) {
                    tree.collapseNode(node);
                } else {
                    tree.expandNode(node);
                }
            }

            @Override
            public void onDetail(TreeNode node, Object value) {
                // 显示知识点下的题目
                HomeworkReportTreeNodeHolder.KnowledgeScore score = (HomeworkReportTreeNodeHolder.KnowledgeScore) value;
                // The detail action shows the node's subtitle under a fixed heading, in a dialog
                // titled with the knowledge name.
                showQuestionDialog(score.knowledgeName, "包含题目\n" + score.subtitle);
            }
        });
        treeViewContainer.addView(tree.getView());
    }

    /**
     * 显示题目内容
     */
    private void showQuestionDialog(String title, String questions) {
        // A dialog with only an OK button, coloured from app resources.
        new MaterialDialog.Builder(mContext)
                .title(title)
                .content(questions)
                .titleColor(ContextCompat.getColor(mContext, R.color.blue))
                .contentColor(ContextCompat.getColor(mContext, R.color.black_light))
                .positiveColor(ContextCompat.getColorStateList(mContext, R.color.primary_text_selector))
                .positiveText(R.string.btn_ok)
                .show();
    }

    @Override
    public void showEmpty(String message) {
        // Only the footer's empty text is shown; the message argument is not displayed.
        TextView emptyView = (TextView) footerView.findViewById(R.id.tv_empty);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String message) {
        // Retrying shows loading again and asks the presenter to reload; the results come back
        // through the same show callbacks.
        toggleShowError(true, message, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showLoading();
                presenter.reload();
            }
        });
    }

    /**
     * 绑定成绩
     * <p/>
     *
     * @param report 报告
     */
    private void bindScores(HomeworkReportEntity report) {

        // 成绩头部
        TextView scoreText = (TextView) headerView.findViewById(R.id.tv_homework_score);
        TextView difficultText = (TextView) headerView.findViewById(R.id.tv_homework_difficult);
        TextView fullscoreText = (TextView) headerView.findViewById(R.id.tv_homework_full_score);
        TextView scoreRateText = (TextView) headerView.findViewById(R.id.tv_homework_score_rate);

        // 班级最高分，班级最低分，班级平均分，年级平均分
        TextView groupHeightScore = (TextView) headerView.findViewById(R.id.tv_group_highest_score);
        TextView groupLowestScore = (TextView) headerView.findViewById(R.id.tv_group_lowest_score);
        TextView groupAverageScore = (TextView) headerView.findViewById(R.id.tv_group_avg_score);
        TextView gradeAverageScore = (TextView) headerView.findViewById(R.id.tv_grade_avg_score);

        // Every score goes through formatNumber and then into a string resource; the four group
        // and grade scores below reuse this score format.
        String score = mContext.getString(R.string.text_homework_score, ImageUrlUtils.formatNumber(report.getJudgeScore()));
        // 设置得分
        String difficult = mContext.getString(R.string.text_homework_difficult, report.getDifficulty());
        String fullscore = mContext.getString(R.string.text_homework_full_score, ImageUrlUtils.formatNumber(report.getFullScore()));
        // The rate is a fraction scaled to a percentage, e.g. 0.85 becomes 85.
        String scoreRate = mContext.getString(R.string.text_homework_score_rate, ImageUrlUtils.formatNumber(report.getScoreRate() * 100));
        int scoreLength = score.length();
        // The size span covers only the last character of the score text, e.g. a 5-character
        // string gets it from index 4 to 5, at 24dp converted to pixels.
        ImageUrlUtils.setSizeSpan(scoreText, score, DisplayUtils.dpToPx(mContext, 24), scoreLength - 1, scoreLength);
        difficultText.setText(String.valueOf(difficult));
        fullscoreText.setText(fullscore);
        scoreRateText.setText(scoreRate);

        // 设置班级最高分、平均分等数据
        String highestScore = mContext.getString(R.string.text_homework_score, ImageUrlUtils.formatNumber(report.getGroupMaxScore()));
        String lowestScore = mContext.getString(R.string.text_homework_score, ImageUrlUtils.formatNumber(report.getGroupMinScore()));
        String avgScore = mContext.getString(R.string.text_homework_score, ImageUrlUtils.formatNumber(report.getGroupAvgScore()));
        String avgGradeScore = mContext.getString(R.string.text_homework_score, ImageUrlUtils.formatNumber(report.getGradeAvgScore()));

        groupHeightScore.setText(highestScore);
        groupLowestScore.setText(lowestScore);
        groupAverageScore.setText(avgScore);
        gradeAverageScore.setText(avgGradeScore);
    }

    /**
     * 更新节点图标
     * <p/>
     *
     * @param node 节点
     */
    private void updateNodeIcon(TreeNode node) {
        // Leaves at levels 1 and 2 have nothing to expand, so their icon is left as it is; level 3
        // nodes always get the report-point icon.
        if (node.getLevel() == 1) {
            if (node.getChildren().size() == 0) {
                return;
            }
            ((ImageView) node.getViewHolder().getIconView()).setImageResource(node.isExpanded() ? R.drawable.ic_choice_plus : R.drawable.ic_choice_reduce);
        } else if (node.getLevel() == 2) {
            if (node.getChildren().size() == 0) {
                return;
            }
            ((ImageView) node.getViewHolder().getIconView()).setImageResource(node.isExpanded() ? R.drawable.ic_choice_plus : R.drawable.ic_choice_reduce);
        } else if (node.getLevel() == 3) {
            ((ImageView) node.getViewHolder().getIconView()).setImageResource(R.drawable.ic_ewrong_report_point);
        }
    }


    /**
     * 解析剩余时间倒计时
     */
    class RemainingTimer extends CountDownTimer {

        /**
         * Counts down millisInFuture in countDownInterval steps; showReport passes the remaining
         * time and a one-second interval.
         */
        public RemainingTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // isAdded guards every view access, because the timer can fire after the fragment is
            // detached.
            if (isAdded()) {
                mLlAnalysisContainer.setVisibility(View.VISIBLE);
                mTvAnalysisTips.setVisibility(View.GONE);
                // Zeroing remainingTime makes isAnalysisOpen true, so from then on item taps open
                // the analysis.
                remainingTime = 0;
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (isAdded()) {
                // Uses the same truncation to whole seconds as showReport.
                String remainingTiming = getString(R.string.text_view_analysis_remaining_time, ImageUrlUtils.formatSeconds((int) (millisUntilFinished / 1000)));
                mTvAnalysisTips.setEnabled(false);
                mTvAnalysisTips.setText(remainingTiming);
            }
        }
    }

    /**
     * 初始化视图
     * <p/>
     */
    private void setupViews() {
        // Without arguments or a host activity, nothing is set up and no load starts.
        if (getArguments() == null || getActivity() == null) {
            return;
        }
        homeworkType = getArguments().getInt("homeworkType");
        taskId = getArguments().getLong("taskId");
        groupId = getArguments().getLong("groupId");
        studentId = getArguments().getLong("studentId");

        // 初始化Toolbar
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);

        // 列表头
        headerView = LayoutInflater.from(mContext).inflate(R.layout.homework_report_header, null);
        // Header and footer are inflated without a parent and kept in fields so the show callbacks
        // can look up their child views.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.homework_report_footer, null);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; the header and footer are attached before the adapter is given to
        // the list.
        adapter = new HomeworkReportAdapter(null);
        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);
        mRecyclerView.setAdapter(adapter);
        // Item taps are handled by ItemClickListener below.
        mRecyclerView.addOnItemTouchListener(new ItemClickListener());

        // The loading state lasts until showExercises calls hideLoading.
        showLoading();
        presenter.loadReport(taskId, groupId, studentId);
    }

    /**
     * Bound by ButterKnife; opening all analysis needs a completed exercise, otherwise a toast is
     * shown.
     */
    @OnClick(R.id.btn_all_analysis)
    public void onClick(View view) {
        if (!exerciseComplete) {
            showToast(R.string.error_exercise_type_in);
            return;
        }
        if (view.getId() == R.id.btn_all_analysis) {
            Bundle extras = new Bundle();
            extras.putInt("homeworkType", homeworkType);
            // The analysis screen receives the task id under the key taskInfoId.
            extras.putLong("taskInfoId", taskId);
            launchActivity(AnalysisExerciseActivity.class, extras);
        }
    }

    /**
     * 条目点击
     */
    class ItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {

        @Override
        public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
            // An unfinished exercise shows the same toast as the all-analysis button.
            if (!exerciseComplete) {
                showToast(R.string.error_exercise_type_in);
                return;
            }
            // While analysis is still locked, taps do nothing.
            if (isAnalysisOpen()) {
                HomeworkReportEntity.SubjectExercisesEntity content = (HomeworkReportEntity.SubjectExercisesEntity) HomeworkReportFragment.this.adapter.getItem(position);
                // Both indexes default to 0, so a null item still launches the screen, with -1
                // sent for each.
                int taskExerciseIndex = 0;
                int exerciseQuestionIndex = 0;
                if (content != null) {
                    taskExerciseIndex = content.getTaskExerciseIndex();
                    exerciseQuestionIndex = content.getExerciseQuestionIndex();
                }
                Bundle extras = new Bundle();
                extras.putInt("homeworkType", homeworkType);
                extras.putLong("taskInfoId", taskId);
                // Both indexes are reduced by one before they are passed on, e.g. exercise 3,
                // question 2 is sent as 2 and 1.
                extras.putInt("exerciseIndex", taskExerciseIndex - 1);
                extras.putInt("exerciseQuestionIndex", exerciseQuestionIndex - 1);
                launchActivity(AnalysisExerciseActivity.class, extras);
            }
        }
    }

    @Override
    public void setPresenter(HomeworkContract2.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 是否能够查看解析
     * <p/>
     *
     * @return true可以查看，false不可以查看
     */
    private boolean isAnalysisOpen() {
        // remainingTime is zero before any report arrives, so analysis counts as open until
        // showReport sets a positive time.
        return remainingTime <= 0;
    }
}
