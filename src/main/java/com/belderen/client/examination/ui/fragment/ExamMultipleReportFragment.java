/*
 * Shows one student's report across several exams. It builds a row of figures for each subject, a
 * trend line chart that switches between raw scores and scoring rates, and a chart of the share of
 * each class or grade above average for each subject. initData reads examNo from the arguments,
 * creates the presenter and asks it to load; the presenter answers through showReport or
 * showLoadError. showReport fills the rows, stores the exam list and total score in fields, then
 * draws both charts. A tap on the switch later redraws the trend chart from those stored fields,
 * so it does nothing until a report with exam scores has arrived.
 */
package com.belderen.client.examination.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.belderen.client.R;
import com.belderen.client.examination.contract.ExamReportContract;
import com.belderen.client.examination.presenter.ExamReportPresenter;
import com.belderen.client.examination.model.entity.ExamMultipleReportEntity;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.utils.DisplayUtils;
import com.belderen.client.toolbox.utils.ImageUrlUtils;
import com.belderen.client.toolbox.view.ChartStyles;
import com.belderen.client.toolbox.view.formatter.SuffixValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试报告多次考试折线图
 */
public class ExamMultipleReportFragment extends BaseFragment implements ExamReportContract.View2 {

    /**
     * Bound by ExamMultipleReportFragment_ViewBinding, like every field with a BindView annotation
     * here; all of them are null again after unbind.
     */
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    @BindView(R.id.ll_general_overview_value_container)
    LinearLayout mLlGeneralOverviewValueContainer;
    /**
     * Read from the arguments in initData and reused by the retry listener in showLoadError.
     */
    private String examNo;
    @BindView(R.id.tv_switch)
    TextView mTvSwitch;
    @BindView(R.id.tv_trend_title)
    TextView mTvTrendTitle;
    @BindView(R.id.tv_person_title)
    TextView mTvPersonTitle;
    @BindView(R.id.tv_group_title)
    TextView mTvGroupTitle;
    @BindView(R.id.line_chart_rate_trend)
    LineChart mLineChartRateTrend;
    @BindView(R.id.line_chart_over_average_rate)
    LineChart mLineChartOverAverageRate;
    @BindView(R.id.tv_grade_title)
    TextView mTvGradeTitle;
    @BindView(R.id.ll_rate_trend_container)
    LinearLayout mLlRateTrendContainer;
    @BindView(R.id.ll_over_average_rate_container)
    LinearLayout mLlOverAverageRateContainer;
    /**
     * Starts as an empty list rather than null, so the switch guard in onClick holds before any
     * report arrives. showReport replaces it with the entity's list, which may be null.
     */
    private List<ExamMultipleReportEntity.ExamScoresEntity> examScores = new ArrayList<>();
    /**
     * Not reset in showReport, so a reloaded report is drawn in the mode last chosen with the
     * switch.
     */
    private int displayMode = 1;//获取展示的分数还是是得分率，1是分数，2是得分率
    /**
     * Taken from the first subject entry in showReport and passed to ChartStyles.initScoreChart;
     * stays 0 when there are no subjects.
     */
    private int totalScore;//总分
    /**
     * maxRate and minRate are percent bounds set in drawOverAverageRateChart and passed to
     * initOverAverageRateChart.
     */
    private int maxRate;
    private int minRate;
    /**
     * Assigned only through setPresenter.
     */
    private ExamReportContract.Presenter presenter;

    /**
     * Stores examNo in the arguments bundle so initData can read it back, also after the system
     * recreates the fragment from its arguments.
     */
    public static ExamMultipleReportFragment newInstance(String examNo) {
        Bundle args = new Bundle();
        args.putString("examNo", examNo);
        ExamMultipleReportFragment fragment = new ExamMultipleReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initData assigned the presenter.
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }


    @Override
    protected boolean isEventBusRegistered() {
        return false;
    }

    @Override
    protected void handleEvent(EventCenter eventCenter) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected View getContentView() {
        return mLlContainer;
    }

    @Override
    protected void initData() {
        // Needs the arguments set by newInstance; without them getArguments() is null and this
        // read throws.
        examNo = getArguments().getString("examNo");
        // The presenter field is set only through setPresenter, so the loadReport call below
        // relies on this constructor having passed itself to setPresenter.
        new ExamReportPresenter(this);
        // Loading stays visible until showReport calls hideLoading or showLoadError replaces it.
        showLoading();
        presenter.loadReport(examNo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exam_multiple_report;
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void loadExtra() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tv_switch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_switch:
                // A null or empty list, before any report or after an absent first subject, makes
                // the tap do nothing. Otherwise mode 1 becomes 2 and the chart is redrawn as
                // rates, and mode 2 becomes 1 and it is redrawn as scores. The titles are then
                // updated to match the new mode.
                if (examScores != null && examScores.size() > 0) {
                    if (displayMode == 1) {
                        displayMode = 2;
                        drawRateTrendChart(examScores);
                        updateSwitchTitles(displayMode);
                    } else {
                        displayMode = 1;
                        drawScoreTrendChart(examScores);
                        updateSwitchTitles(displayMode);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showReport(ExamMultipleReportEntity entity) {
        // Entry point for a loaded report. The order matters: totalScore is set before the score
        // chart uses it, and the absent check can return before any chart is drawn.
        hideLoading();
        List<ExamMultipleReportEntity.SubjectScoresEntity> subjectScores = entity.getSubjectScores();
        // The first subject's total becomes the upper value handed to the score chart setup.
        if (subjectScores != null && subjectScores.size() > 0) {
            ExamMultipleReportEntity.SubjectScoresEntity scoresEntity = subjectScores.get(0);
            totalScore = scoresEntity.getTotalScore();
        }
        if (subjectScores != null) {
            for (ExamMultipleReportEntity.SubjectScoresEntity subjectScore : subjectScores) {
                // The presenter can answer after the fragment is detached; getString and the views
                // need an attached fragment, so every UI step below is guarded by isAdded.
                if (isAdded()) {
                    View generalOverViewItem = createGeneralOverviewView(subjectScore);
                    mLlGeneralOverviewValueContainer.addView(generalOverViewItem);
                }
            }
        }

        // If the first subject's score text equals the localized absent label, both chart
        // containers are hidden. The method then returns before examScores is stored, which leaves
        // the switch inert.
        if (subjectScores != null && subjectScores.size() > 0 && isAdded()) {
            ExamMultipleReportEntity.SubjectScoresEntity scoresEntity = subjectScores.get(0);
            String scoreStr = scoresEntity.getScoreStr();
            String absent = getString(R.string.text_absent);
            if (absent.equals(scoreStr)) {
                mLlRateTrendContainer.setVisibility(View.GONE);
                mLlOverAverageRateContainer.setVisibility(View.GONE);
                return;//缺考了
            }
        }

        //绘制折线图
        examScores = entity.getExamScores();
        // examScores was stored just above for later taps on the switch. The titles are set before
        // drawing so they agree with the current displayMode.
        if (isAdded()) {
            updateSwitchTitles(displayMode);
        }
        // Draws the trend chart in the stored mode, so a report reloaded after a switch keeps
        // showing rates.
        if (displayMode == 1) {//展示分数
            if (isAdded()) {
                drawScoreTrendChart(entity.getExamScores());
            }
        } else {
            if (isAdded()) {
                drawRateTrendChart(entity.getExamScores());
            }
        }
        // The over-average chart does not depend on displayMode and is drawn once per report.
        if (isAdded()) {
            drawOverAverageRateChart(entity.getExceedAverageRates());
        }
    }

    @Override
    public void showLoadError(String message) {
        // Shows the error state with a retry that reloads the same examNo; the presenter answers
        // again through showReport or showLoadError.
        toggleShowError(true, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                presenter.loadReport(examNo);
            }
        });
    }


    @Override
    public void setPresenter(ExamReportContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 创建总体概况的视图
     */
    private View createGeneralOverviewView(ExamMultipleReportEntity.SubjectScoresEntity subjectScore) {
        // Inflated with a null parent, so the row's layout params are built here and applied just
        // before returning. The height is 40 dp converted to pixels.
        LinearLayout generalOverViewItem = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_exam_general_overview_report, null);
        int height = DisplayUtils.dp2px(mContext, 40);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                height
        );
        // topMargin is in pixels, so this gap is 1 px whatever the screen density.
        params.topMargin = 1;

        //科目
        TextView tvSubjectName = (TextView) generalOverViewItem.findViewById(R.id.tv_subject_name);
        String subjectName = subjectScore.getSubjectName();
        tvSubjectName.setText(subjectName);

        //个人分数
        TextView tvScoreAndTotal = (TextView) generalOverViewItem.findViewById(R.id.tv_score_point_and_total);
        String scoreStr = subjectScore.getScoreStr();
        String absent = getString(R.string.text_absent);
        // An absent subject shows only the absent label in red instead of a score and total.
        if (absent.equals(scoreStr)) {//存在缺考的科目
            int scoreColor = ContextCompat.getColor(mContext, R.color.red_text);
            int textSize = DisplayUtils.dp2px(mContext, 12);
            ImageUrlUtils.setSpanText(tvScoreAndTotal, absent, scoreColor, textSize, 0, absent.length());
        } else {//没有缺考的科目
            double scoreValue1 = subjectScore.getScore();
            String scoreValue = ImageUrlUtils.formatScore(scoreValue1);
            //总分
            int totalScore = subjectScore.getTotalScore();
            String content = mContext.getString(R.string.text_seg_float_with_int, scoreValue, totalScore);
            int scoreColor = ContextCompat.getColor(mContext, R.color.blue_dark);
            // 设置分和总分的字体颜色和大小区别
            int textSize = DisplayUtils.dp2px(mContext, 12);
            // The span covers only the start of the text, of length scoreValue.length(). For a
            // formatted score of "87.5" it covers the first 4 characters, so only the score, and
            // not the total after it, gets the blue colour and 12 dp size.
            ImageUrlUtils.setSpanText(tvScoreAndTotal, content, scoreColor, textSize, 0, scoreValue.length());
        }

        // Class rank and class rank change share one view; setRankAndWave chooses the text from
        // which of the two values are null.
        TextView tvClassRankAndRange = (TextView) generalOverViewItem.findViewById(R.id.tv_class_rank_and_wave);
        //班级排名及班级波动
        setRankAndWave(tvClassRankAndRange, subjectScore.getGroupRank(), subjectScore.getGroupRankDist());

        //班级最高分
        TextView tvClassMaxPoint = (TextView) generalOverViewItem.findViewById(R.id.tv_class_highest_score);
        double classHighestScoreValue = subjectScore.getGroupHighest();
        // Each average and highest value goes through ImageUrlUtils.formatScore, the same
        // formatting as the student's own score.
        String classHighestScore = ImageUrlUtils.formatScore(classHighestScoreValue);
        tvClassMaxPoint.setText(classHighestScore);

        //班均
        TextView tvClassAverage = (TextView) generalOverViewItem.findViewById(R.id.tv_class_average);
        double classAverageValue = subjectScore.getGroupAverage();
        String classAverage = ImageUrlUtils.formatScore(classAverageValue);
        tvClassAverage.setText(classAverage);

        TextView tvGradeRankAndRange = (TextView) generalOverViewItem.findViewById(R.id.tv_grade_rank_and_wave);
        //年级排名及年级波动
        setRankAndWave(tvGradeRankAndRange, subjectScore.getGradeRank(), subjectScore.getGradeRankDist());
        //年级最高分
        TextView tvGradeMaxPoint = (TextView) generalOverViewItem.findViewById(R.id.tv_grade_highest_score);
        double gradeHighestScoreValue = subjectScore.getGradeHighest();
        String gradeHighestScore = ImageUrlUtils.formatScore(gradeHighestScoreValue);
        tvGradeMaxPoint.setText(gradeHighestScore);

        //年级均分
        TextView tvGradeAverage = (TextView) generalOverViewItem.findViewById(R.id.tv_grade_average);
        double gradeAverageValue = subjectScore.getGradeAverage();
        String gradeAverage = ImageUrlUtils.formatScore(gradeAverageValue);
        tvGradeAverage.setText(gradeAverage);

        // Applied last; showReport adds the row to the overview container with these params.
        generalOverViewItem.setLayoutParams(params);
        return generalOverViewItem;
    }

    /**
     * 班级波动及年级波动
     */
    private void setRankAndWave(TextView textView, Integer rank, Integer rankDist) {
        // Picks one of four forms by nullity, with "--" for a missing part. A change of 0 or more
        // is green with the ascend icon and gets an explicit "+"; a negative change is red with
        // the descend icon and relies on the number's own minus sign. The span always starts at
        // the sign of the change.
        if (rank == null && rankDist == null) {
            textView.setText("----");
        } else if (rank == null && rankDist != null) {
            if (rankDist.intValue() >= 0) {
                String content = "--/+" + rankDist;
                int changeTextColor = ContextCompat.getColor(mContext, R.color.green_light2);
                int changeTextSize = DisplayUtils.dp2px(mContext, 10);
                // 3 is the length of "--/". For rankDist 5 the text is "--/+5", and the span
                // covers "+5".
                int startIndex = 3;
                int endIndex = content.length();
                ImageUrlUtils.setSpanText(textView, content, changeTextColor, changeTextSize, startIndex, endIndex);
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_ascend, 0);
            } else {//负
                String content = "--/" + rankDist;
                int changeTextColor = ContextCompat.getColor(mContext, R.color.red_text);
                int changeTextSize = DisplayUtils.dp2px(mContext, 10);
                int startIndex = 3;
                int endIndex = content.length();
                ImageUrlUtils.setSpanText(textView, content, changeTextColor, changeTextSize, startIndex, endIndex);
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_descend, 0);
            }
        } else if (rank != null && rankDist == null) {
            // Rank without a change: plain text, no span and no icon. For rank 12 the text is
            // "12/--".
            String content = rank + "/--";
            textView.setText(content);
        } else {
            if (rankDist.intValue() >= 0) {
                String content = rank + "/+" + rankDist;
                int changeTextColor = ContextCompat.getColor(mContext, R.color.green_light2);
                int changeTextSize = DisplayUtils.dp2px(mContext, 10);
                // The rank's digits plus one for the slash. For rank 12 and rankDist 3 the text is
                // "12/+3"; startIndex is 3, so the span covers "+3".
                int startIndex = String.valueOf(rank).length() + 1;
                int endIndex = content.length();
                ImageUrlUtils.setSpanText(textView, content, changeTextColor, changeTextSize, startIndex, endIndex);
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_ascend, 0);
            } else {//负
                // For rank 12 and rankDist -3 the text is "12/-3"; startIndex is again 3, so the
                // span covers "-3".
                String content = rank + "/" + rankDist;
                int startIndex = String.valueOf(rank).length() + 1;
                int changeTextColor = ContextCompat.getColor(mContext, R.color.red_text);
                int changeTextSize = DisplayUtils.dp2px(mContext, 10);
                int endIndex = content.length();
                ImageUrlUtils.setSpanText(textView, content, changeTextColor, changeTextSize, startIndex, endIndex);
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_descend, 0);
            }
        }
    }

    /**
     * 绘制分数变化趋势图
     */
    private void drawScoreTrendChart(List<ExamMultipleReportEntity.ExamScoresEntity> examScores) {
        // Builds three lists that line up by index with the x-axis labels (student, class average
        // and grade average), one entry per exam.
        if (examScores == null) {
            return;
        }
        // Uses totalScore from showReport, so it must run after that field is set.
        ChartStyles.initScoreChart(mContext, mLineChartRateTrend, true, totalScore);

        ArrayList<String> examNames = new ArrayList<String>();//考试的名字
        List<Double> scores = new ArrayList<>();
        List<Double> groupAverageScores = new ArrayList<>();
        List<Double> gradeAverageScores = new ArrayList<>();
        for (int i = 0, examScoresSize = examScores.size(); i < examScoresSize; i++) {
            ExamMultipleReportEntity.ExamScoresEntity examScore = examScores.get(i);
            String examName = examScore.getExamName();
            // An empty exam name is replaced with a fixed label, so every x position keeps a
            // label.
            if (TextUtils.isEmpty(examName)) {
                examName = "无";
            }
            examNames.add(examName);//x轴的标签
            double scoreValue = examScore.getScore();
            scores.add(scoreValue);
            double groupAverageScoreValue = examScore.getGroupAverageScore();
            groupAverageScores.add(groupAverageScoreValue);
            double gradeAverageScoreValue = examScore.getGradeAverageScore();
            gradeAverageScores.add(gradeAverageScoreValue);
        }
        List<ILineDataSet> sets = new ArrayList<ILineDataSet>();
        // The data sets are built before the padding below is added. Each Entry list is filled
        // from the list contents at call time, so the visible sets hold only real exams. Mode
        // false keeps raw scores, and the unit labels the values.
        addLineDataSet(1, false, scores, sets, "分");
        addLineDataSet(2, false, groupAverageScores, sets, "分");
        addLineDataSet(3, false, gradeAverageScores, sets, "分");
        //只有一次考试时，补充一组透明的占位点
        if (examScores.size() == 1) { //只参加了一次考试
            examNames.add("");
            scores.add(0d);
            groupAverageScores.add(0d);
            gradeAverageScores.add(0d);
            addHiddenLineDataSet(1, true, scores, sets);
            addHiddenLineDataSet(2, true, groupAverageScores, sets);
            addHiddenLineDataSet(3, true, gradeAverageScores, sets);
        }
        // LineData pairs the x labels with the sets. Each Entry's x index must be below the label
        // count, which the padding above keeps true.
        LineData data = new LineData(examNames, sets);
        mLineChartRateTrend.setData(data);
        mLineChartRateTrend.invalidate();
    }

    /**
     * 绘制得分率变化趋势图
     */
    private void drawRateTrendChart(List<ExamMultipleReportEntity.ExamScoresEntity> examScores) {
        // Same construction as drawScoreTrendChart, but with rate fields and mode true, so each
        // rate is multiplied by 100. A rate of 0.85 is plotted as 85 with the "%" unit.
        if (examScores == null) {
            return;
        }

        // Unlike the score chart, the rate chart setup takes no total.
        ChartStyles.initRateChart(mContext, mLineChartRateTrend);
        ArrayList<String> examNames = new ArrayList<String>();//考试的名字
        List<Double> studentRates = new ArrayList<>();
        List<Double> groupRates = new ArrayList<>();
        List<Double> gradeRates = new ArrayList<>();
        for (int i = 0, examScoresSize = examScores.size(); i < examScoresSize; i++) {
            ExamMultipleReportEntity.ExamScoresEntity examScore = examScores.get(i);
            String examName = examScore.getExamName();
            if (TextUtils.isEmpty(examName)) {
                examName = "无";
            }
            examNames.add(examName);//x轴的标签
            double studentRate = examScore.getStudentRate();
            studentRates.add(studentRate);

            double groupRateValue = examScore.getGroupRate();
            groupRates.add(groupRateValue);

            double gradeRateValue = examScore.getGradeRate();
            gradeRates.add(gradeRateValue);
        }

        List<ILineDataSet> sets = new ArrayList<ILineDataSet>();
        addLineDataSet(1, true, studentRates, sets, "%");
        addLineDataSet(2, true, groupRates, sets, "%");
        addLineDataSet(3, true, gradeRates, sets, "%");
        //只有一次考试时，补充一组透明的占位点
        if (examScores.size() == 1) {
            examNames.add("");
            studentRates.add(0d);
            groupRates.add(0d);
            gradeRates.add(0d);
            addHiddenLineDataSet(1, true, studentRates, sets);
            addHiddenLineDataSet(2, true, groupRates, sets);
            addHiddenLineDataSet(3, true, gradeRates, sets);
        }
        LineData data = new LineData(examNames, sets);
        mLineChartRateTrend.setData(data);

        mLineChartRateTrend.invalidate();
    }

    /**
     * 有些功能未点亮没有数据，但是不能显示，要显示透明的颜色占位
     */
    private void addHiddenLineDataSet(int index, boolean mode, List<Double> scores, List<ILineDataSet> sets) {
        // Values are multiplied by 100 when mode is true. Every index branch below sets
        // transparent for both the line and the circles, and values are not drawn, so the set adds
        // x positions without visible marks.
        int scoresSize = scores.size();
        ArrayList<Entry> values1 = new ArrayList<Entry>();
        for (int i = 0; i < scoresSize; i++) {
            if (mode) {//百分比
                double rate = scores.get(i) * 100;
                values1.add(new Entry((float) rate, i));
            } else {
                double rate = scores.get(i);
                values1.add(new Entry((float) rate, i));
            }
        }

        LineDataSet lineDataSet = new LineDataSet(values1, "lineDateSet" + index);
        lineDataSet.setCircleRadius(4f);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawFilled(false);
        lineDataSet.setLineWidth(3f);
        lineDataSet.setValueTextColor(ContextCompat.getColor(mContext, R.color.black_light));
        lineDataSet.setValueTextSize(10f);
        if (index == 1) {
            lineDataSet.setColor(ContextCompat.getColor(mContext, android.R.color.transparent));
            lineDataSet.setCircleColor(ContextCompat.getColor(mContext, android.R.color.transparent));
        } else if (index == 2) {
            lineDataSet.setColor(ContextCompat.getColor(mContext, android.R.color.transparent));
            lineDataSet.setCircleColor(ContextCompat.getColor(mContext, android.R.color.transparent));
        } else {
            lineDataSet.setColor(ContextCompat.getColor(mContext, android.R.color.transparent));
            lineDataSet.setCircleColor(ContextCompat.getColor(mContext, android.R.color.transparent));
        }
        sets.add(lineDataSet);
    }

    /**
     * Turns each value into an Entry at x index i, multiplied by 100 when mode is true (0.42
     * becomes 42). index picks the colour: 1 is red, 2 is green, and any other value is purple.
     * With a single value the line is transparent while the circle keeps its colour, so a lone
     * point shows as a coloured dot.
     */
    private void addLineDataSet(int index, boolean mode, List<Double> rates, List<ILineDataSet> sets, String unit) {
        int ratesSize = rates.size();
        ArrayList<Entry> values = new ArrayList<Entry>();
        for (int i = 0; i < ratesSize; i++) {
            if (mode) {//百分比
                double rate = rates.get(i) * 100;
                values.add(new Entry((float) rate, i));
            } else {
                double score = rates.get(i);
                values.add(new Entry((float) score, i));
            }
        }

        LineDataSet lineDataSet = new LineDataSet(values, "lineDateSet" + index);
        lineDataSet.setCircleRadius(4f);
        lineDataSet.setDrawValues(true);
        lineDataSet.setDrawCircleHole(true);
        lineDataSet.setDrawFilled(false);
        lineDataSet.setLineWidth(3f);
        lineDataSet.setValueTextColor(ContextCompat.getColor(mContext, R.color.black_light));
        lineDataSet.setValueTextSize(10f);
        // Value labels are drawn with the unit passed in, "分" for scores and "%" for rates.
        lineDataSet.setValueFormatter(new SuffixValueFormatter(unit));
        if (index == 1) {
            if (rates.size() == 1) {
                lineDataSet.setColor(ContextCompat.getColor(mContext, android.R.color.transparent));
            } else {
                lineDataSet.setColor(ContextCompat.getColor(mContext, R.color.red_light2));
            }
            lineDataSet.setCircleColor(ContextCompat.getColor(mContext, R.color.red_light2));
        } else if (index == 2) {
            if (rates.size() == 1) {
                lineDataSet.setColor(ContextCompat.getColor(mContext, android.R.color.transparent));
            } else {
                lineDataSet.setColor(ContextCompat.getColor(mContext, R.color.green_light2));
            }
            lineDataSet.setCircleColor(ContextCompat.getColor(mContext, R.color.green_light2));
        } else {
            if (rates.size() == 1) {
                lineDataSet.setColor(ContextCompat.getColor(mContext, android.R.color.transparent));
            } else {
                lineDataSet.setColor(ContextCompat.getColor(mContext, R.color.purple_light));
            }
            lineDataSet.setCircleColor(ContextCompat.getColor(mContext, R.color.purple_light));
        }
        sets.add(lineDataSet);
    }

    /**
     * 绘制班级或年级超过平均分比例的折线图
     */
    private void drawOverAverageRateChart(List<ExamMultipleReportEntity.ExceedAverageRatesEntity> exceedAverageRates) {
        // The x axis lists subjects rather than exams. Only class and grade series are drawn, with
        // indices 2 and 3, so they keep the same green and purple as the class and grade lines in
        // the trend chart.
        if (exceedAverageRates == null) {
            return;
        }
        ArrayList<String> examNames = new ArrayList<String>();//科目的名字,横坐标
        List<Double> groupRates = new ArrayList<>();
        List<Double> gradeRates = new ArrayList<>();
        for (int i = 0, examScoresSize = exceedAverageRates.size(); i < examScoresSize; i++) {
            ExamMultipleReportEntity.ExceedAverageRatesEntity averageRatesEntitie = exceedAverageRates.get(i);
            String subjectName = averageRatesEntitie.getSubjectName();
            if (TextUtils.isEmpty(subjectName)) {
                subjectName = "无";
            }
            examNames.add(subjectName);//x轴的标签

            double groupRate = averageRatesEntitie.getGroupExceedAverageRate();
            groupRates.add(groupRate);

            double gradeRate = averageRatesEntitie.getGradeExceedAverageRate();
            gradeRates.add(gradeRate);

            double maxValue = averageRatesEntitie.getMax();
            // maxRate and minRate are overwritten on each pass, so after the loop they hold the
            // last entry's bounds, times 100 and truncated: 0.756 becomes 75. For an empty list
            // they keep their earlier values, starting at 0.
            maxRate = (int) (maxValue * 100);

            double minValue = averageRatesEntitie.getMin();
            minRate = (int) (minValue * 100);
        }

        // Runs after the loop because it needs the bounds collected there.
        ChartStyles.initOverAverageRateChart(mContext, mLineChartOverAverageRate, maxRate, minRate);

        List<ILineDataSet> sets = new ArrayList<ILineDataSet>();
        addLineDataSet(2, true, groupRates, sets, "%");
        addLineDataSet(3, true, gradeRates, sets, "%");
        LineData data = new LineData(examNames, sets);
        mLineChartOverAverageRate.setData(data);
        mLineChartOverAverageRate.invalidate();
    }

    /**
     * 更新可切换图标的标题
     */
    private void updateSwitchTitles(int displayMode) {
        // In mode 1 the switch text offers rates and the titles name scores; in mode 2 it is the
        // reverse. onClick calls this after changing the mode, so the switch always offers the
        // other mode.
        if (displayMode == 1) {//表示当前显示的是分数,切换成得分率
            String content = getString(R.string.text_switch_score_rate);
            mTvSwitch.setText(underlineText(content));
            mTvTrendTitle.setText(getString(R.string.text_total_point));
            mTvPersonTitle.setText(getString(R.string.text_person_point));
            mTvGroupTitle.setText(getString(R.string.text_class_average2));
            mTvGradeTitle.setText(getString(R.string.text_grade_average2));
        } else {
            String content = getString(R.string.text_switch_score);
            mTvSwitch.setText(underlineText(content));
            mTvTrendTitle.setText(getString(R.string.text_total_scoring_rate));
            mTvPersonTitle.setText(getString(R.string.text_person_scoring_rate));
            mTvGroupTitle.setText(getString(R.string.text_class_average_scoring_rate));
            mTvGradeTitle.setText(getString(R.string.text_grade_average_scoring_rate));
        }
    }

    /**
     * 文本添加下滑线
     */
    private SpannableString underlineText(String content) {
        SpannableString spannableString = new SpannableString(content);
        UnderlineSpan span = new UnderlineSpan();
        // The span covers the whole text. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either
        // end from being underlined.
        spannableString.setSpan(span, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
