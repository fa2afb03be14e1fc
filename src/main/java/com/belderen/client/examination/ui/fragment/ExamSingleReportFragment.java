/*
 * Shows one subject's exam report: the score and rank rows, a trend line chart, three radar
 * charts, and question-type and knowledge-point lists. initViews reads subjectCode and examNo from
 * the arguments that newInstance wrote. loadData then asks the presenter for the report, and the
 * presenter answers through showReport or showError. showReport fills every section and stores
 * examScores, totalScore and scoreStr. The switch link and the list adapters reuse those fields
 * later. displayMode selects whether the line chart plots raw scores (1) or scoring rates (2), and
 * it survives reloads, so a retry redraws the chart in whichever mode was last chosen.
 */
package com.belderen.client.examination.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.belderen.client.R;
import com.belderen.client.examination.contract.ExamReportContract2;
import com.belderen.client.examination.presenter.ExamSingleReportPresenter;
import com.belderen.client.examination.model.entity.ExamSingleReportEntity;
import com.belderen.client.examination.ui.adapter.KnowledgeAdapter;
import com.belderen.client.examination.ui.adapter.QuestionTypeAdapter;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.utils.DisplayUtils;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.belderen.client.toolbox.view.RadarChart.DivergentRadarChart;
import com.belderen.client.toolbox.view.formatter.SuffixValueFormatter;
import com.belderen.client.toolbox.view.ChartStyles;

import java.util.ArrayList;
import java.util.List;

/**
 * 单科考试报告Fragment
 */
public class ExamSingleReportFragment extends BaseFragment implements ExamReportContract2.ReportView  {

    /**
     * Root content view that is handed to the base class through getContentView.
     */
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    //----------------排名-------------------------
    @BindView(R.id.tv_score_point_and_total)
    TextView mTvScorePointAndTotal;
    /**
     * Shows class rank and rank change as text such as "34/+2", built by bindRankAndWave.
     */
    @BindView(R.id.tv_class_rank_and_wave)
    TextView mTvClassRankAndWave;
    @BindView(R.id.tv_class_highest_score)
    TextView mTvClassHighestScore;
    @BindView(R.id.tv_class_average)
    TextView mTvClassAverage;
    /**
     * Grade-level counterpart of the class rank row, filled by the same bindRankAndWave logic.
     */
    @BindView(R.id.tv_grade_rank_and_wave)
    TextView mTvGradeRankAndWave;
    @BindView(R.id.tv_grade_highest_score)
    TextView mTvGradeHighestScore;
    @BindView(R.id.tv_grade_average)
    TextView mTvGradeAverage;

    //----------------折线图-------------------------
    @BindView(R.id.tv_trend_title)
    TextView mTvTrendTitle;
    @BindView(R.id.tv_person_title)
    TextView mTvPersonTitle;
    @BindView(R.id.tv_group_title)
    TextView mTvGroupTitle;
    @BindView(R.id.tv_grade_title)
    TextView mTvGradeTitle;
    /**
     * One chart serves both display modes; each switch restyles it and replaces all of its data
     * rather than editing the existing series.
     */
    @BindView(R.id.line_chart_rate_trend)
    LineChart mLineChartRateTrend;
    /**
     * Its underlined label always names the mode the user would switch to, as set by
     * updateSwitchLabels.
     */
    @BindView(R.id.tv_switch)
    TextView mTvSwitch;
    //----------------雷达图-------------------------
    @BindView(R.id.chart_cognition)
    DivergentRadarChart mChartCognition;
    /**
     * The three radar charts have touch disabled in initViews and each gets student, class and
     * grade rates scaled to 0–100.
     */
    @BindView(R.id.chart_knowledge)
    DivergentRadarChart mChartKnowledge;
    @BindView(R.id.chart_difficult)
    DivergentRadarChart mChartDifficult;
    //----------------题型分析-------------------------
    @BindView(R.id.question_type_recycler_view)
    RecyclerView mQuestionTypeRecyclerView;
    /**
     * Visible only when there are more than five question types; tapping it expands the list to
     * the full set.
     */
    @BindView(R.id.tv_question_type_more)
    TextView mTvQuestionMore;

    @BindView(R.id.knowledge_recycler_view)
    RecyclerView mKnowledgeRecyclerView;
    /**
     * Knowledge-point counterpart of mTvQuestionMore, shown only when more than five knowledge
     * points exist.
     */
    @BindView(R.id.tv_more)
    TextView mTvMore;
    /**
     * This line-chart section and the radar, question-type and knowledge sections are all hidden
     * when the subject score string equals the absent text.
     */
    @BindView(R.id.ll_rate_trend)
    LinearLayout mLlRateTrend;
    @BindView(R.id.rl_radar_container)
    RelativeLayout mRlRadarContainer;
    @BindView(R.id.ll_question_type_analysis)
    LinearLayout mLlQuestionTypeAnalysis;
    @BindView(R.id.ll_knowledge_analysis)
    LinearLayout mLlKnowledgeAnalysis;

    /**
     * Receives an empty-value placeholder row from showEmptyValue when the report has no question
     * types.
     */
    @BindView(R.id.ll_question_type_analysis_value_container)
    LinearLayout mllQuestionTypeAnalysisValueContainer;
    /**
     * Receives the same placeholder when the report has no knowledge points.
     */
    @BindView(R.id.ll_knowledge_analysis_value_container)
    LinearLayout mllKnowledgeAnalysisValueContainer;



    /**
     * Assigned only in setPresenter; loadData, the error retry and onDestroy all read this field.
     */
    private ExamReportContract2.ReportPresenter presenter;
    /**
     * Read from the fragment arguments in initViews and sent unchanged with every loadReport call,
     * including retries.
     */
    private String examNo;
    private int subjectCode;
    /**
     * Full marks of the first subject score entry; bindScoreTrend passes it to ChartStyles when
     * styling the chart in score mode.
     */
    private int totalScore;

    /**
     * 原始数据
     */
    private List<ExamSingleReportEntity.ExamScoresEntity> examScores = new ArrayList<>();
    /**
     * 1=显示分数；2=显示得分率；
     */
    private int displayMode = 1;
    /**
     * Score string of the first subject entry; it is compared with the absent text and also handed
     * to both list adapters.
     */
    private String scoreStr;
    /**
     * Holds either the first five types or the whole list; subList gives a view backed by the
     * report's list, not a copy.
     */
    private List<ExamSingleReportEntity.TypesEntity> displayedTypes;
    private List<ExamSingleReportEntity.KnowledgesEntity> displayedKnowledges;


    /**
     * The argument keys written here must match the keys initViews reads back, or examNo comes
     * back null and subjectCode comes back 0.
     */
    public static ExamSingleReportFragment newInstance(int subjectCode, String examNo) {
        ExamSingleReportFragment fragment = new ExamSingleReportFragment();
        Bundle args = new Bundle();
        args.putInt("subjectCode", subjectCode);
        args.putString("examNo", examNo);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exam_single_report;
    }


    /**
     * The event bus is switched off, so onEventReceived stays empty.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Detaches the presenter from this view; the null check covers a fragment destroyed before
     * loadData ever assigned it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }


    /**
     * Depends on examNo and subjectCode, which only initViews sets, so initViews has to run before
     * this method.
     */
    @Override
    protected void loadData() {
        // The new instance is not kept here; the next line works only if setPresenter has already
        // stored it in the presenter field by the time the constructor returns.
        new ExamSingleReportPresenter(this);
        presenter.loadReport(subjectCode, examNo);
    }


    @Override
    protected View getContentView() {
        return mLlContainer;
    }


    /**
     * Reads the fragment arguments and disables touch on the three radar charts, which also turns
     * off tapping to highlight spokes.
     */
    @Override
    protected void initViews() {
        examNo = getArguments().getString("examNo");
        subjectCode = getArguments().getInt("subjectCode");

        //禁用图表点击事件
        mChartCognition.setTouchEnabled(false);
        mChartKnowledge.setTouchEnabled(false);
        mChartDifficult.setTouchEnabled(false);

        // The loading state stays up until showReport calls hideLoading or showError replaces it
        // with the error view.
        showLoading();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onEventReceived(EventCenter eventCenter) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Toggles the trend chart between score and rate mode, using the examScores kept by the last
     * showReport.
     */
    @OnClick(R.id.tv_switch)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_switch:
                // With no trend data there is nothing to redraw, so displayMode stays as it is and
                // the labels do not change.
                if (examScores == null || examScores.size() <= 0) {
                    return;
                }
                // The mode flips first so that the chart and the labels, which are both driven by
                // it, stay in step.
                if (displayMode == 1) { //现在显示分数，则切换为显示得分率
                    displayMode = 2;
                    bindRateTrend(examScores);
                    updateSwitchLabels(displayMode);

                } else {//现在显示得分率，则切换为显示分数
                    displayMode = 1;
                    bindScoreTrend(examScores);
                    updateSwitchLabels(displayMode);

                }
                break;
        }
    }


    /**
     * Each section is guarded by isAdded because this callback can arrive after the fragment has
     * detached, and getString and mContext need an attached fragment.
     */
    @Override
    public void showReport(ExamSingleReportEntity report) {
        hideLoading();

        //----------------排名-------------------------
        if (report.getSubjectScores() != null && report.getSubjectScores().size() > 0 && isAdded()) {
            // totalScore has to be set before bindScoreTrend runs later in this same method,
            // because it feeds the chart styling.
            totalScore = report.getSubjectScores().get(0).getTotalScore();
            bindSubjectScores(report.getSubjectScores().get(0));
        }

        //当subjectScores节点的scoreStr为“缺考”时，隐藏折线图、雷达图、题型分析、知识点分析4个模块
        if (report.getSubjectScores() != null && report.getSubjectScores().size() > 0 && isAdded()) {
            // Only the first subject entry is checked; if the list is null or empty, the four
            // sections keep their current visibility.
            scoreStr=report.getSubjectScores().get(0).getScoreStr();
            if(getString(R.string.text_absent).equals(scoreStr)){
                mRlRadarContainer.setVisibility(View.GONE);
                mLlRateTrend.setVisibility(View.GONE);
                mLlQuestionTypeAnalysis.setVisibility(View.GONE);
                mLlKnowledgeAnalysis.setVisibility(View.GONE);

            }else{
                mRlRadarContainer.setVisibility(View.VISIBLE);
                mLlRateTrend.setVisibility(View.VISIBLE);
                mLlQuestionTypeAnalysis.setVisibility(View.VISIBLE);
                mLlKnowledgeAnalysis.setVisibility(View.VISIBLE);
            }
        }

        //----------------雷达图-------------------------
        examScores = report.getExamScores();
        if(isAdded()){
            bindCognitionChart(report.getCogns());
        }
        if(isAdded()){
            bindKnowledgeChart(report.getKnows());
        }
        if(isAdded()){
            bindDifficultChart(report.getDiffs());
        }
        //----------------折线图-------------------------
        if(isAdded() && isResumed()){
            updateSwitchLabels(displayMode);
        }
        //默认显示得分
        if (displayMode == 1) {
            if(isAdded()){
                bindScoreTrend(report.getExamScores());
            }

        } else {
            if(isAdded()){
                bindRateTrend(report.getExamScores());
            }

        }

        //----------------题型分析-------------------------
        if(isAdded()){
            // A non-empty list fills the recycler; an empty or null list hides it and adds a
            // placeholder row to the value container.
            if (report.getTypes() != null && report.getTypes().size() > 0) {
                mQuestionTypeRecyclerView.setVisibility(View.VISIBLE);
                bindQuestionTypes(report.getTypes());
            } else {
                mQuestionTypeRecyclerView.setVisibility(View.GONE);
                showEmptyValue(mllQuestionTypeAnalysisValueContainer);
            }
        }

        // Same rule for knowledge points: the recycler for data, or a placeholder row when the
        // list is empty or null.
        if(isAdded()){
            if (report.getKnowledges() != null && report.getKnowledges().size() > 0) {
                mKnowledgeRecyclerView.setVisibility(View.VISIBLE);
                bindKnowledges(report.getKnowledges());
            } else {
                mKnowledgeRecyclerView.setVisibility(View.GONE);
                showEmptyValue(mllKnowledgeAnalysisValueContainer);
            }
        }

    }


    /**
     * The retry shows the loading state again and requests the same subject and exam as before.
     */
    @Override
    public void showError(String msg) {
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                presenter.loadReport(subjectCode, examNo);
            }
        });
    }


    @Override
    public void setPresenter(ExamReportContract2.ReportPresenter presenter) {
        this.presenter = presenter;
    }


    /**
     * Fills the score line and both rank blocks from one subject entry.
     */
    private void bindSubjectScores(ExamSingleReportEntity.SubjectScoresEntity subjectScoresEntity) {
        scoreStr = subjectScoresEntity.getScoreStr();
        String absentStr = getString(R.string.text_absent);
        // When the score string equals the absent text, the whole string is coloured red instead
        // of showing score over total.
        if (absentStr.equals(scoreStr)) {
            //缺考时以红色显示
            int colorRes = ContextCompat.getColor(mContext, R.color.red_text);
            int start = 0;
            int end = absentStr.length();
            int textSize = DisplayUtils.dpToPx(mContext, 12);
            ImageUrlUtils.applyColorSpan(mTvScorePointAndTotal, absentStr, colorRes, textSize, start, end);
        } else {
            // Only the first scoreFormatStr.length() characters get the blue span, so the format
            // string has to begin with the score argument for the colour to land on the score.
            String scoreFormatStr = ImageUrlUtils.formatScore(subjectScoresEntity.getScore());
            // This local variable shadows the field of the same name; it only feeds the formatted
            // string.
            int totalScore = subjectScoresEntity.getTotalScore();
            String combinedStr = mContext.getString(R.string.text_seg_float_with_int, scoreFormatStr, totalScore);
            int colorRes = ContextCompat.getColor(mContext, R.color.blue_dark);
            int start = 0;
            int end = scoreFormatStr.length();
            int textSize = DisplayUtils.dpToPx(mContext, 12);
            ImageUrlUtils.applyColorSpan(mTvScorePointAndTotal, combinedStr, colorRes, textSize, start, end);
        }

        // Rank and rank change may each be null; bindRankAndWave handles all four combinations of
        // null and non-null.
        Integer groupRank = subjectScoresEntity.getGroupRank();
        Integer groupRankDist = subjectScoresEntity.getGroupRankDist();
        bindRankAndWave(mTvClassRankAndWave, groupRank, groupRankDist);

        String groupHighest = ImageUrlUtils.formatScore(subjectScoresEntity.getGroupHighest());
        mTvClassHighestScore.setText(groupHighest);
        String groupAverage = ImageUrlUtils.formatScore(subjectScoresEntity.getGroupAverage());
        mTvClassAverage.setText(groupAverage);

        Integer gradeRank = subjectScoresEntity.getGradeRank();
        Integer gradeRankDist = subjectScoresEntity.getGradeRankDist();
        bindRankAndWave(mTvGradeRankAndWave, gradeRank, gradeRankDist);

        String gradeHighest = ImageUrlUtils.formatScore(subjectScoresEntity.getGradeHighest());
        mTvGradeHighestScore.setText(gradeHighest);
        String gradeAverage = ImageUrlUtils.formatScore(subjectScoresEntity.getGradeAverage());
        mTvGradeAverage.setText(gradeAverage);
    }

    /**
     * Writes "rank/change" into the view, uses "--" for a missing part, colours the change and
     * adds an arrow icon. For example, rank 34 and change -2 become "34/-2" with a red span from
     * index 3 and the descend icon.
     */
    private void bindRankAndWave(TextView textView, Integer rank, Integer wave) {
        if (rank == null && wave == null) {
            textView.setText("----");
        } else if (rank == null) {
            // The both-null case was handled first, so wave cannot be null here and unboxing it is
            // defined; a change of 0 counts as a rise and shows "+0".
            if (wave >= 0) {
                //格式如"--/+2"
                String str = "--" + "/+" + wave;
                int colorRes = ContextCompat.getColor(mContext, R.color.green_light2);
                int textSize = DisplayUtils.dpToPx(mContext, 10);
                // Index 3 skips the three characters of "--/", so only the signed change, for
                // example "+5" in "--/+5", is coloured.
                int start = 3;
                int end = str.length();
                ImageUrlUtils.applyColorSpan(textView, str, colorRes, textSize, start, end);
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_ascend, 0);
            } else {
                //格式如"--/-2"
                String str = "--" + "/" + wave;
                int colorRes = ContextCompat.getColor(mContext, R.color.red_text);
                int textSize = DisplayUtils.dpToPx(mContext, 10);
                int start = 3;
                int end = str.length();
                ImageUrlUtils.applyColorSpan(textView, str, colorRes, textSize, start, end);
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_descend, 0);
            }
        } else if (wave == null) {
            textView.setText(rank + "/" + "--");
        } else {
            if (wave >= 0) {
                //格式如"34/+2"
                String str = rank + "/+" + wave;
                int colorRes = ContextCompat.getColor(mContext, R.color.green_light2);
                int textSize = DisplayUtils.dpToPx(mContext, 10);
                // The span starts after the rank digits and the slash; for rank 34 that is index
                // 3, which covers "+2" in "34/+2".
                int start = String.valueOf(rank).length() + 1;
                int end = str.length();
                ImageUrlUtils.applyColorSpan(textView, str, colorRes, textSize, start, end);
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_ascend, 0);
            } else {
                //格式如"34/-2"
                String str = rank + "/" + wave;
                int start = String.valueOf(rank).length() + 1;
                int colorRes = ContextCompat.getColor(mContext, R.color.red_text);
                int textSize = DisplayUtils.dpToPx(mContext, 10);
                int end = str.length();
                ImageUrlUtils.applyColorSpan(textView, str, colorRes, textSize, start, end);
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_descend, 0);
            }
        }

    }


    /**
     * Builds three series for student score, class average and grade average, with one x position
     * per exam; an exam with a blank name is labelled "无".
     */
    private void bindScoreTrend(List<ExamSingleReportEntity.ExamScoresEntity> examScores) {
        if (examScores == null) {
            return;
        }

        //Style
        ChartStyles.styleLineChart(mContext, mLineChartRateTrend, false, totalScore);

        //Data
        ArrayList<String> xVals = new ArrayList<>();
        List<Double> personScore = new ArrayList<>();
        List<Double> groupScore = new ArrayList<>();
        List<Double> gradeScore = new ArrayList<>();
        for (ExamSingleReportEntity.ExamScoresEntity examScore : examScores) {
            String str = examScore.getExamName();
            if (TextUtils.isEmpty(str)) {
                str = "无";
            }
            xVals.add(str);
            personScore.add(examScore.getScore());
            groupScore.add(examScore.getGroupAverageScore());
            gradeScore.add(examScore.getGradeAverageScore());
        }
        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        // The visible sets copy the values now, before any placeholder values are appended below,
        // so they keep one entry per real exam.
        addLineDataSet(1, false, personScore, lineDataSets, "分");
        addLineDataSet(2, false, groupScore, lineDataSets, "分");
        addLineDataSet(3, false, gradeScore, lineDataSets, "分");

        //只有一个点时，追加透明的占位数据集
        if (examScores.size() == 1) {
            xVals.add("");
            personScore.add(0D);
            groupScore.add(0D);
            gradeScore.add(0D);
            addHiddenLineDataSet(1, true, personScore, lineDataSets);
            addHiddenLineDataSet(2, true, groupScore, lineDataSets);
            addHiddenLineDataSet(3, true, gradeScore, lineDataSets);
        }

        LineData data = new LineData(xVals, lineDataSets);
        mLineChartRateTrend.setData(data);
        mLineChartRateTrend.invalidate();
    }


    /**
     * Same layout as bindScoreTrend, but it plots rates and styles the chart with the ChartStyles
     * overload that takes no total score.
     */
    private void bindRateTrend(List<ExamSingleReportEntity.ExamScoresEntity> examScores) {
        if (examScores == null) {
            return;
        }
        //Style
        ChartStyles.styleLineChart(mContext, mLineChartRateTrend);
        //Data
        ArrayList<String> xVals = new ArrayList<>();
        List<Double> personRate = new ArrayList<>();
        List<Double> groupRate = new ArrayList<>();
        List<Double> gradeRate = new ArrayList<>();
        for (ExamSingleReportEntity.ExamScoresEntity examScore : examScores) {
            String str = examScore.getExamName();
            if (TextUtils.isEmpty(str)) {
                str = "无";
            }
            xVals.add(str);
            personRate.add(examScore.getStudentRate());
            groupRate.add(examScore.getGroupRate());
            gradeRate.add(examScore.getGradeRate());
        }
        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        // In rate mode addLineDataSet multiplies each fraction by 100, so 0.875 is drawn as 87.5
        // with a "%" suffix.
        addLineDataSet(1, true, personRate, lineDataSets, "%");
        addLineDataSet(2, true, groupRate, lineDataSets, "%");
        addLineDataSet(3, true, gradeRate, lineDataSets, "%");

        //只有一个点时，追加透明的占位数据集
        if (examScores.size() == 1) {
            xVals.add("");
            personRate.add(0D);
            groupRate.add(0D);
            gradeRate.add(0D);
            addHiddenLineDataSet(1, true, personRate, lineDataSets);
            addHiddenLineDataSet(2, true, groupRate, lineDataSets);
            addHiddenLineDataSet(3, true, gradeRate, lineDataSets);
        }

        LineData data = new LineData(xVals, lineDataSets);
        mLineChartRateTrend.setData(data);
        mLineChartRateTrend.invalidate();
    }


    /**
     * Turns dataList into entries at x = 0..n-1, in rate mode multiplying each value by 100, and
     * appends one styled set to dataSetList. index 1, 2 and 3 pick the student, class and grade
     * colours, which match the radar sets.
     */
    private void addLineDataSet(int index, boolean isRateMode, List<Double> dataList, List<ILineDataSet> dataSetList, String valueSuffix) {
        int count = dataList.size();
        ArrayList<Entry> yVals = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (isRateMode) {
                float val = (float) (dataList.get(i) * 100);
                Entry mEntries = new Entry(val, i);
                yVals.add(mEntries);
            } else {
                float val = (float) (dataList.get(i) + 0);
                Entry mEntries = new Entry(val, i);
                yVals.add(mEntries);
            }
        }
        LineDataSet set = new LineDataSet(yVals, "lineDateSet" + index);
        set.setCircleRadius(4f);
        set.setDrawValues(true);
        set.setDrawCircleHole(true);
        set.setDrawFilled(false);
        set.setLineWidth(3f);
        set.setValueTextColor(ContextCompat.getColor(mContext, R.color.black_light));
        set.setValueTextSize(10f);
        set.setValueFormatter(new SuffixValueFormatter(valueSuffix));
        if (index == 1) {
            set.setColor(ContextCompat.getColor(mContext, R.color.red_light2));
            set.setCircleColor(ContextCompat.getColor(mContext, R.color.red_light2));
        } else if (index == 2) {
            set.setColor(ContextCompat.getColor(mContext, R.color.green_light2));
            set.setCircleColor(ContextCompat.getColor(mContext, R.color.green_light2));
        } else {
            set.setColor(ContextCompat.getColor(mContext, R.color.purple_light));
            set.setCircleColor(ContextCompat.getColor(mContext, R.color.purple_light));
        }
        dataSetList.add(set);
    }


    /**
     * Same value conversion as addLineDataSet, but it draws no values, no circle holes and only
     * transparent lines and circles, so the set takes up x positions without being seen; all three
     * index branches pick the same transparent colour.
     */
    private void addHiddenLineDataSet(int index, boolean isRateMode, List<Double> dataList, List<ILineDataSet> dataSetList) {
        int count = dataList.size();
        ArrayList<Entry> yVals = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (isRateMode) {
                float val = (float) (dataList.get(i) * 100);
                Entry mEntries = new Entry(val, i);
                yVals.add(mEntries);
            } else {
                float val = (float) (dataList.get(i) + 0);
                Entry mEntries = new Entry(val, i);
                yVals.add(mEntries);
            }
        }
        LineDataSet set = new LineDataSet(yVals, "lineDateSet" + index);
        set.setCircleRadius(4f);
        set.setDrawValues(false);
        set.setDrawCircleHole(false);
        set.setDrawFilled(false);
        set.setLineWidth(3f);
        set.setValueTextColor(ContextCompat.getColor(mContext, R.color.black_light));
        set.setValueTextSize(10f);
        if (index == 1) {
            set.setColor(ContextCompat.getColor(mContext, android.R.color.transparent));
            set.setCircleColor(ContextCompat.getColor(mContext, android.R.color.transparent));
        } else if (index == 2) {
            set.setColor(ContextCompat.getColor(mContext, android.R.color.transparent));
            set.setCircleColor(ContextCompat.getColor(mContext, android.R.color.transparent));
        } else {
            set.setColor(ContextCompat.getColor(mContext, android.R.color.transparent));
            set.setCircleColor(ContextCompat.getColor(mContext, android.R.color.transparent));
        }
        dataSetList.add(set);
    }


    /**
     * Fills the list only while the fragment is added and resumed. More than five types, for
     * example eight, show the first five plus the more link; tapping the link hides it and gives
     * the adapter all eight.
     */
    private void bindQuestionTypes(final List<ExamSingleReportEntity.TypesEntity> types) {
        if (types == null) {
            return;
        }

        if(isAdded() && isResumed()) {
            if (types.size() > 5) {
                mTvQuestionMore.setVisibility(View.VISIBLE);
                displayedTypes = types.subList(0, 5);
            } else {
                mTvQuestionMore.setVisibility(View.GONE);
                displayedTypes = types;
            }
            // The adapter gets subjectCode and scoreStr before it is attached, so the first bind
            // already sees them.
            final QuestionTypeAdapter adapter = new QuestionTypeAdapter(displayedTypes);
            mQuestionTypeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

            adapter.setSubjectCode(subjectCode);
            adapter.setScoreStr(scoreStr);

            mQuestionTypeRecyclerView.setAdapter(adapter);

            mTvQuestionMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTvQuestionMore.setVisibility(View.GONE);
                    // Posting to the view's message queue runs updateData after the current click
                    // has been handled.
                    getView().post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.updateData(types);
                        }
                    });

                }
            });
        }

    }

    /**
     * Same five-item cap and expand-on-tap behaviour as bindQuestionTypes, applied to knowledge
     * points.
     */
    private void bindKnowledges(final List<ExamSingleReportEntity.KnowledgesEntity> knowledges) {
        if (knowledges == null) {
            return;
        }
        if(isAdded() && isResumed()){
            if (knowledges.size() > 5) {
                mTvMore.setVisibility(View.VISIBLE);
                displayedKnowledges = knowledges.subList(0, 5);
            } else {
                mTvMore.setVisibility(View.GONE);
                displayedKnowledges = knowledges;
            }
            final KnowledgeAdapter adapter = new KnowledgeAdapter(displayedKnowledges);
            mKnowledgeRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

            adapter.setSubjectCode(subjectCode);
            adapter.setScoreStr(scoreStr);

            mKnowledgeRecyclerView.setAdapter(adapter);

            mTvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTvMore.setVisibility(View.GONE);
                    getView().post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.updateData(knowledges);
                        }
                    });
                }
            });
        }

    }

    /**
     * Appends one placeholder row per call; it does not clear the container first.
     */
    private void showEmptyValue(LinearLayout container) {
        View view = createEmptyValueView();
        container.addView(view);
    }

    /**
     * Inflates with a null parent, so the layout params are built here: full width, a 58dp minimum
     * height, and a top margin of 1 raw pixel rather than 1dp.
     */
    private View createEmptyValueView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        LinearLayout emptyValueView = (LinearLayout) inflater.inflate(R.layout.item_exam_empty_value, null);
        int minHeight = DisplayUtils.dpToPx(mContext, 58);
        emptyValueView.setMinimumHeight(minHeight);
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llParams.topMargin = 1;
        emptyValueView.setLayoutParams(llParams);
        return emptyValueView;
    }


    /**
     * Each cognition entry becomes one spoke with student, class and grade values. Rates are
     * multiplied by 100 to fit the fixed 0–100 axis, so a student rate of 0.62 is plotted at 62.
     */
    private void bindCognitionChart(List<ExamSingleReportEntity.CognsEntity> cognitions) {
        if (cognitions == null) {
            return;
        }

        YAxis yAxis = mChartCognition.getYAxis();
        // Five labels without forced spacing over a fixed 0–100 range keep every radar on the same
        // scale, whatever the data holds.
        yAxis.setLabelCount(5, false);
        yAxis.setAxisMinValue(0f);  //最小值
        yAxis.setAxisMaxValue(100f);//最大值

        List<String> xVals = new ArrayList<>();
        ArrayList<Entry> yVals1 = new ArrayList<>();
        ArrayList<Entry> yVals2 = new ArrayList<>();
        ArrayList<Entry> yVals3 = new ArrayList<>();
        int i = 0;
        for (ExamSingleReportEntity.CognsEntity entity : cognitions) {
            xVals.add(entity.getName());
            float val1 = (float) (entity.getStudentRate() * 100);
            yVals1.add(new Entry(val1, i));
            float val2 = (float) (entity.getGroupRate() * 100);
            yVals2.add(new Entry(val2, i));
            float val3 = (float) (entity.getGradeRate() * 100);
            yVals3.add(new Entry(val3, i));
            i++;
        }

        //Style
        ChartStyles.styleRadarChart(mContext, mChartCognition);

        //Data
        ArrayList<IRadarDataSet> dataSets = new ArrayList<>();
        // Fill alpha 24 of 255 keeps the three overlapping areas translucent enough for each to
        // stay visible.
        RadarDataSet set1 = new RadarDataSet(yVals1, "StudentSet");
        set1.setColor(ContextCompat.getColor(mContext, R.color.red_light2));
        set1.setFillColor(ContextCompat.getColor(mContext, R.color.red_light2));
        set1.setFillAlpha(24);
        set1.setLineWidth(0.7f);
        set1.setDrawFilled(true);
        dataSets.add(set1);

        RadarDataSet set2 = new RadarDataSet(yVals2, "groupSet");
        set2.setColor(ContextCompat.getColor(mContext, R.color.green_light2));
        set2.setFillColor(ContextCompat.getColor(mContext, R.color.green_light2));
        set2.setFillAlpha(24);
        set2.setLineWidth(0.7f);
        set2.setDrawFilled(true);
        dataSets.add(set2);

        RadarDataSet set3 = new RadarDataSet(yVals3, "gradeSet");
        set3.setColor(ContextCompat.getColor(mContext, R.color.purple_light));
        set3.setFillColor(ContextCompat.getColor(mContext, R.color.purple_light));
        set3.setFillAlpha(24);
        set3.setLineWidth(0.7f);
        set3.setDrawFilled(true);
        dataSets.add(set3);

        setupRadarData(mChartCognition, xVals, dataSets);
    }


    /**
     * Same construction as bindCognitionChart, with one spoke per knowledge point.
     */
    private void bindKnowledgeChart(List<ExamSingleReportEntity.KnowsEntity> knows) {
        if (knows == null) {
            return;
        }

        YAxis yAxis = mChartKnowledge.getYAxis();
        yAxis.setLabelCount(5, false);
        yAxis.setAxisMinValue(0f);  //最小值
        yAxis.setAxisMaxValue(100f);//最大值

        List<String> xVals = new ArrayList<>();
        ArrayList<Entry> yVals1 = new ArrayList<>();
        ArrayList<Entry> yVals2 = new ArrayList<>();
        ArrayList<Entry> yVals3 = new ArrayList<>();
        int i = 0;
        for (ExamSingleReportEntity.KnowsEntity entity : knows) {
            xVals.add(entity.getName());
            float val1 = (float) (entity.getStudentRate() * 100);
            yVals1.add(new Entry(val1, i));
            float val2 = (float) (entity.getGroupRate() * 100);
            yVals2.add(new Entry(val2, i));
            float val3 = (float) (entity.getGradeRate() * 100);
            yVals3.add(new Entry(val3, i));
            i++;
        }

        //Style
        ChartStyles.styleRadarChart(mContext, mChartKnowledge);

        //Data
        ArrayList<IRadarDataSet> dataSets = new ArrayList<>();
        RadarDataSet set1 = new RadarDataSet(yVals1, "StudentSet");
        set1.setColor(ContextCompat.getColor(mContext, R.color.red_light2));
        set1.setFillColor(ContextCompat.getColor(mContext, R.color.red_light2));
        set1.setFillAlpha(24);
        set1.setLineWidth(0.7f);
        set1.setDrawFilled(true);
        dataSets.add(set1);

        RadarDataSet set2 = new RadarDataSet(yVals2, "groupSet");
        set2.setColor(ContextCompat.getColor(mContext, R.color.green_light2));
        set2.setFillColor(ContextCompat.getColor(mContext, R.color.green_light2));
        set2.setFillAlpha(24);
        set2.setLineWidth(0.7f);
        set2.setDrawFilled(true);
        dataSets.add(set2);

        RadarDataSet set3 = new RadarDataSet(yVals3, "gradeSet");
        set3.setColor(ContextCompat.getColor(mContext, R.color.purple_light));
        set3.setFillColor(ContextCompat.getColor(mContext, R.color.purple_light));
        set3.setFillAlpha(24);
        set3.setLineWidth(0.7f);
        set3.setDrawFilled(true);
        dataSets.add(set3);

        setupRadarData(mChartKnowledge, xVals, dataSets);
    }

    /**
     * Same construction again, with one spoke per difficulty level.
     */
    private void bindDifficultChart(List<ExamSingleReportEntity.DiffsEntity> diffs) {
        if (diffs == null) {
            return;
        }

        YAxis yAxis = mChartDifficult.getYAxis();
        yAxis.setLabelCount(5, false);
        yAxis.setAxisMinValue(0f);  //最小值
        yAxis.setAxisMaxValue(100f);//最大值

        List<String> xVals = new ArrayList<>();
        ArrayList<Entry> yVals1 = new ArrayList<>();
        ArrayList<Entry> yVals2 = new ArrayList<>();
        ArrayList<Entry> yVals3 = new ArrayList<>();
        int i = 0;
        for (ExamSingleReportEntity.DiffsEntity entity : diffs) {
            xVals.add(entity.getName());
            float val1 = (float) (entity.getStudentRate() * 100);
            yVals1.add(new Entry(val1, i));
            float val2 = (float) (entity.getGroupRate() * 100);
            yVals2.add(new Entry(val2, i));
            float val3 = (float) (entity.getGradeRate() * 100);
            yVals3.add(new Entry(val3, i));
            i++;
        }

        //Style
        ChartStyles.styleRadarChart(mContext, mChartDifficult);

        //Data
        ArrayList<IRadarDataSet> dataSets = new ArrayList<>();
        RadarDataSet set1 = new RadarDataSet(yVals1, "StudentSet");
        set1.setColor(ContextCompat.getColor(mContext, R.color.red_light2));
        set1.setFillColor(ContextCompat.getColor(mContext, R.color.red_light2));
        set1.setFillAlpha(24);
        set1.setLineWidth(0.7f);
        set1.setDrawFilled(true);
        dataSets.add(set1);

        RadarDataSet set2 = new RadarDataSet(yVals2, "groupSet");
        set2.setColor(ContextCompat.getColor(mContext, R.color.green_light2));
        set2.setFillColor(ContextCompat.getColor(mContext, R.color.green_light2));
        set2.setFillAlpha(24);
        set2.setLineWidth(0.7f);
        set2.setDrawFilled(true);
        dataSets.add(set2);

        RadarDataSet set3 = new RadarDataSet(yVals3, "gradeSet");
        set3.setColor(ContextCompat.getColor(mContext, R.color.purple_light));
        set3.setFillColor(ContextCompat.getColor(mContext, R.color.purple_light));
        set3.setFillAlpha(24);
        set3.setLineWidth(0.7f);
        set3.setDrawFilled(true);
        dataSets.add(set3);

        setupRadarData(mChartDifficult, xVals, dataSets);
    }


    /**
     * Records the rotation angle before setData and restores it if it changed, so new data does
     * not turn the chart; value labels and highlighting are switched off for every set.
     */
    private void setupRadarData(DivergentRadarChart chart, List<String> xVals, ArrayList<IRadarDataSet> dataSets) {
        float rotationAngle = chart.getRotationAngle();

        RadarData data = new RadarData(xVals, dataSets);
        data.setDrawValues(false);
        data.setHighlightEnabled(false);

        chart.setData(data);

        if (rotationAngle != chart.getRotationAngle()) {
            chart.setRotationAngle(rotationAngle);
        }

        chart.invalidate();
    }


    /**
     * Mode 1 labels the link with the switch-to-rate text and titles the legend with score
     * captions; any other mode does the reverse.
     */
    private void updateSwitchLabels(int displayMode) {
        if (displayMode == 1) {
            String switchText = getString(R.string.text_switch_score_rate);
            mTvSwitch.setText(underlineText(switchText));

            mTvTrendTitle.setText(getString(R.string.text_total_point));
            mTvPersonTitle.setText(getString(R.string.text_person_point));
            mTvGroupTitle.setText(getString(R.string.text_class_average2));
            mTvGradeTitle.setText(getString(R.string.text_grade_average2));
        } else {
            String switchText = getString(R.string.text_switch_score);
            mTvSwitch.setText(underlineText(switchText));

            mTvTrendTitle.setText(getString(R.string.text_total_scoring_rate));
            mTvPersonTitle.setText(getString(R.string.text_person_scoring_rate));
            mTvGroupTitle.setText(getString(R.string.text_class_average_scoring_rate));
            mTvGradeTitle.setText(getString(R.string.text_grade_average_scoring_rate));
        }
    }


    /**
     * Underlines the whole text; the exclusive-exclusive flag keeps text inserted at either edge
     * outside the span.
     */
    private SpannableString underlineText(String text) {
        SpannableString spannableString = new SpannableString(text);
        int start = 0;
        int end = text.length();
        int flag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
        spannableString.setSpan(new UnderlineSpan(), start, end, flag);
        return spannableString;
    }
}
