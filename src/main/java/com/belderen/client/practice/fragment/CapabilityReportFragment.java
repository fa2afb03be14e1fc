/*
 * Shows a student's capability report for one subject: a pie chart of the overall correct ratio, a
 * radar chart of capacity values, and text summaries of question counts and ratios for five
 * difficulty levels. The subject code travels in the fragment arguments from newInstance and is
 * read back in initToolbar during initViews, which also sets up the radar chart's fixed styling. A
 * presenter handed in through setPresenter is started in onInitData and answers through showReport
 * or showError. showReport draws the pie, fills the radar data and writes the text views. The
 * practice button opens ExerciseActivity with the subject code and the practice material at the
 * session's current position.
 */
package com.belderen.client.practice.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.belderen.client.R;
import com.belderen.client.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.session.SessionManager;
import com.belderen.client.practice.activity.ExerciseActivity;
import com.belderen.client.practice.contract.report.CapabilityReportPresenter;
import com.belderen.client.practice.contract.report.CapabilityReportView;
import com.belderen.client.practice.model.entity.CapabilityReportEntity;
import com.belderen.client.toolbox.common.PracticeSession;
import com.belderen.client.toolbox.view.RadarChart.DivergentRadarChart;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：学生能力报告
 */
public class CapabilityReportFragment extends BaseFragment implements CapabilityReportView {
    /**
     * Bundle key that newInstance writes and initToolbar reads back; the practice click reuses it
     * to pass the subject code on to ExerciseActivity.
     */
    public static final String SUBJECT_CODE_ARG = "subject_code";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.pie_chart)
    PieChart mPieChart;
    @BindView(R.id.drc_radar_chart)
    DivergentRadarChart mDrcRadarChart;
    @BindView(R.id.tv_current_degree)
    TextView mTvCurrentDegree;
    @BindView(R.id.tv_detail_num)
    TextView mTvDetailNum;
    @BindView(R.id.tv_detail_right_ratio)
    TextView mTvDetailRightRatio;
    @BindView(R.id.tv_rate)
    TextView mTvRate;
    @BindView(R.id.tv_exercise_num)
    TextView mTvExerciseNum;
    @BindView(R.id.tv_question_num)
    TextView mTvQuestionNum;
    /**
     * 雷达图颜色
     */
    private final int radarColor = Color.rgb(68, 204, 205);

    /**
     * Set only by setPresenter or attachPresenter; onInitData calls start on it, so a presenter
     * must be attached before then or that call throws NullPointerException.
     */
    CapabilityReportPresenter presenter;
    /**
     * Holds 0 until initToolbar copies it from the arguments; the practice click forwards whatever
     * value it holds at that moment.
     */
    int subjectCode;

    /**
     * Create the fragment through this factory so initToolbar finds the argument; without it
     * getArguments returns null and the getInt call there throws.
     */
    public static CapabilityReportFragment newInstance(int subjectCode) {
        Bundle args = new Bundle();
        args.putInt(SUBJECT_CODE_ARG, subjectCode);

        CapabilityReportFragment fragment = new CapabilityReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // The presenter's work is started first and the loading state shown after; showReport
        // later swaps in the content view and showError the error view.
        presenter.start();

        showLoading();
    }

    @Override
    protected void onFragmentCreate() {

    }

    @Override
    protected void onFragmentStart() {
    }

    @Override
    protected void onFragmentStop() {
    }

    @Override
    protected View getContentView() {
        return mScrollView;
    }

    @Override
    protected void initViews() {
        initToolbar();
        initRadarChart();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_capability_report;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void onEventReceived(EventCenter event) {
    }

    @Override
    public void onReload() {
        toggleNetworkError(true, new LoadCallback(this));
    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        //获取传递过来的参数
        subjectCode = getArguments().getInt(SUBJECT_CODE_ARG);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
    }

    @Override
    public void setPresenter(Object presenter) {
        // Unchecked cast: any object that is not a CapabilityReportPresenter makes this throw
        // ClassCastException.
        attachPresenter((CapabilityReportPresenter) presenter);
    }

    public void attachPresenter(CapabilityReportPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Only one view id is bound here, so the switch below has a single case.
     */
    @OnClick(R.id.tv_practice)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_practice:
                MobclickAgent.onEvent(mContext, "100104");
                // Index into the session's practice materials list; both the subject name and the
                // material id come from the entry at this index, so it must lie within that list
                // or get throws.
                int currentPracticePosition = PracticeSession.getInstance().getCurrentPracticePosition();
                //对应某个学科的名称
                String subjectName = SessionManager.getInstance().getPracticeMaterials().get(currentPracticePosition).getSubjectName();
                //对应某个学科的ID
                long materialId = SessionManager.getInstance().getPracticeMaterials().get(currentPracticePosition).getMaterialId();

                //跳转到做题界面，传递科目
                Bundle param6 = new Bundle();
                param6.putInt(SUBJECT_CODE_ARG, subjectCode);
                //传递此学科的ID
                param6.putLong("material_id", materialId);
                //传递此学科名称
                param6.putString("title", subjectName + mContext.getString(R.string.title_practice));
                //标识是短板提分训练
                param6.putInt("type_practice", 1);
                String practiceTitle = getResources().getString(R.string.text_weak_practice);
                param6.putString("practice_title", practiceTitle);
                //传递此学科的练习习题集类型码
                param6.putInt("task_type_code", 14);

                // The bundle carries five extras: subject code, material id, title, practice type
                // 1, practice title and task type code 14, all read by key in the exercise screen.
                openActivity(ExerciseActivity.class, param6);
                break;
        }
    }

    /**
     * Presenter callback with loaded report data; it reveals the content, draws both charts, then
     * fills the summary texts.
     */
    @Override
    public void showReport(CapabilityReportEntity.DataEntity data) {
        //数据渲染
        showContentView();
        //饼图
        drawPieChart(data);
        //雷达图
        loadRadarData(data.getDiffCapacity());

        mTvExerciseNum.setText(getString(R.string.text_exercise_num, data.getExerciseTotalCount()));
        mTvQuestionNum.setText(getString(R.string.text_question_num, data.getQuestionTotalCount()));
        // The right ratio string is shown as it arrives, and loadPieData parses the same string
        // for the pie slices.
        mTvRate.setText(data.getRightRatio());
        mTvCurrentDegree.setText(getString(R.string.text_difficult_level, data.getAverageDiff()));

        StringBuilder stringBuilderNum = new StringBuilder();
        StringBuilder stringBuilderRate = new StringBuilder();
        // Each of the five passes appends one line for difficulty levels 1 to 5 in order, so both
        // builders end with five newline-terminated lines, the last one included.
        for (int i = 0; i < 5; i++) {
            switch (i) {
                case 0:
                    stringBuilderNum.append(getString(R.string.text_exercise_num_difficult_level_1, data.getOneQuestionTotalCount()));
                    stringBuilderNum.append("\n");

                    stringBuilderRate.append(getString(R.string.text_avg_right_rate, data.getOneQuestionRatio()));
                    stringBuilderRate.append("\n");
                    break;
                case 1:
                    stringBuilderNum.append(getString(R.string.text_exercise_num_difficult_level_2, data.getTwoQuestionTotalCount()));
                    stringBuilderNum.append("\n");

                    stringBuilderRate.append(getString(R.string.text_avg_right_rate, data.getTwoQuestionRatio()));
                    stringBuilderRate.append("\n");
                    break;
                case 2:
                    stringBuilderNum.append(getString(R.string.text_exercise_num_difficult_level_3, data.getThreeQuestionTotalCount()));
                    stringBuilderNum.append("\n");

                    stringBuilderRate.append(getString(R.string.text_avg_right_rate, data.getThreeQuestionRatio()));
                    stringBuilderRate.append("\n");
                    break;
                case 3:
                    stringBuilderNum.append(getString(R.string.text_exercise_num_difficult_level_4, data.getFourthQuestionTotalCount()));
                    stringBuilderNum.append("\n");

                    stringBuilderRate.append(getString(R.string.text_avg_right_rate, data.getFourthQuestionRatio()));
                    stringBuilderRate.append("\n");
                    break;
                case 4:
                    stringBuilderNum.append(getString(R.string.text_exercise_num_difficult_level_5, data.getFifthQuestionTotalCount()));
                    stringBuilderNum.append("\n");

                    stringBuilderRate.append(getString(R.string.text_avg_right_rate, data.getFifthQuestionRatio()));
                    stringBuilderRate.append("\n");
                    break;
            }
        }
        // The two texts are built in step, so line n of the counts matches line n of the ratios.
        mTvDetailNum.setText(stringBuilderNum.toString());
        mTvDetailRightRatio.setText(stringBuilderRate.toString());
    }

    @Override
    public void showError(int errorCode, String error) {
        // The error message from the presenter is shown with a listener that lets the user ask for
        // a reload.
        toggleShowError(true, error, new ReloadListener(this));
    }

    /**
     * 绘制饼型图
     */
    private void drawPieChart(CapabilityReportEntity.DataEntity data) {
        // Percent mode lets the library draw each slice as its share of the total, so the two
        // entries only need to sum to 1.
        mPieChart.setUsePercentValues(true);
        mPieChart.setDescription("");
        // Extra padding in the order left, top, right, bottom around the pie.
        mPieChart.setExtraOffsets(5, 10, 5, 5);

        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.rgb(109, 242, 242));

        mPieChart.setTransparentCircleColor(Color.rgb(77, 204, 206));
        mPieChart.setTransparentCircleAlpha(120);

        // Hole and translucent ring radii are percentages of the pie radius, giving a 22 percent
        // hole inside a 38 percent ring.
        mPieChart.setHoleRadius(22f);
        mPieChart.setTransparentCircleRadius(38f);

        mPieChart.setDrawCenterText(false);

        mPieChart.setRotationAngle(0);
        // Rotation and tap highlighting are off, so the highlight set in loadPieData stays as
        // drawn.
        mPieChart.setRotationEnabled(false);
        mPieChart.setHighlightPerTapEnabled(false);

        loadPieData(data);

        // Both axes animate over 1500 milliseconds.
        mPieChart.animateXY(1500, 1500);
        //去除图例
        Legend legend = mPieChart.getLegend();
        legend.setEnabled(false);
    }

    private void loadPieData(CapabilityReportEntity.DataEntity data) {
        ArrayList<Entry> yVals1 = new ArrayList<>();
        String rightRatio = data.getRightRatio();
        // Drops the last character and parses the rest as an integer: "75%" gives 75, then 0.75
        // below; a remainder that is not a whole number throws NumberFormatException, and an empty
        // string makes substring throw.
        int rateValue = Integer.parseInt(rightRatio.substring(0, rightRatio.length() - 1));
        float correctRate = rateValue / 100f;//正确率百分比
        // A zero ratio swaps entry order so entry 0 is the full 1.0 slice; with 0.75 the entries
        // are 0.75 then 0.25. Either way the first entry, which gets highlighted, is non-zero.
        if (correctRate == 0f) {
            yVals1.add(new Entry(1f - correctRate, 0));
            yVals1.add(new Entry(correctRate, 1));
        } else {
            yVals1.add(new Entry(correctRate, 0));
            yVals1.add(new Entry(1f - correctRate, 1));
        }

        ArrayList<String> xVals = new ArrayList<>();

        // One empty label per entry, so no slice shows label text.
        xVals.add("");
        xVals.add("");

        PieDataSet dataSet = new PieDataSet(yVals1, "Election Results");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(7f);

        // 不绘制值
        dataSet.setDrawValues(false);

        ArrayList<Integer> colors = new ArrayList<>();
        // Colors follow entry order: normally the correct slice is cyan and the rest pale; for a
        // zero ratio the full slice is pale and the empty one cyan.
        if (correctRate == 0f) {
            colors.add(Color.rgb(249, 242, 215));
            colors.add(Color.rgb(109, 242, 242));
        } else {
            colors.add(Color.rgb(109, 242, 242));
            colors.add(Color.rgb(249, 242, 215));
        }
        dataSet.setColors(colors);
        PieData data2 = new PieData(xVals, dataSet);
        data2.setValueFormatter(new PercentFormatter());
        data2.setValueTextSize(12f);
        data2.setValueTextColor(Color.WHITE);
        // Setting data and then invalidating makes the chart redraw with the new slices.
        mPieChart.setData(data2);

        // highlight the first slice
        mPieChart.highlightValue(yVals1.get(0).getXIndex(), dataSet.getIndexInEntries(yVals1.get(0).getXIndex()));

        mPieChart.invalidate();
    }

    private void initRadarChart() {
        // 不使用描述文字
        mDrcRadarChart.setDescription("");

        // 设置外部网格线
        mDrcRadarChart.setWebColor(Color.rgb(201, 201, 201));
        // 设置内部网格线
        mDrcRadarChart.setWebColorInner(Color.rgb(201, 201, 201));

        // 设置网格线宽度
        mDrcRadarChart.setWebLineWidth(0.66f);
        // 设置内网网格宽度
        mDrcRadarChart.setWebLineWidthInner(0.66f);

        // 设置网格线透明度
        mDrcRadarChart.setWebAlpha(90);

        Legend l = mDrcRadarChart.getLegend();
        l.setEnabled(false);

        //不可旋转
        mDrcRadarChart.setRotationEnabled(false);

        XAxis xAxis = mDrcRadarChart.getXAxis();
        xAxis.setTextSize(12f);
        xAxis.setTextColor(Color.rgb(148, 148, 148));
        // Skips labels where the x axis is crowded, leaving at least three label spaces between
        // drawn labels.
        xAxis.setSpaceBetweenLabels(3);

        YAxis yAxis = mDrcRadarChart.getYAxis();
        yAxis.setEnabled(false);
        // The y range is fixed at 0 to 5, so a given capacity value always lands at the same
        // radius whatever the other values are.
        yAxis.setLabelCount(5, false);
        yAxis.setAxisMinValue(0.0f);
        yAxis.setAxisMaxValue(5f);
    }

    /**
     * 加载雷达图数据
     */
    private void loadRadarData(List<Integer> value) {
        // A null list is treated as empty, leaving the radar with no entries and no labels.
        int count = (value == null) ? 0 : value.size();

        // The degree array must hold at least as many labels as there are values; index i past its
        // end throws ArrayIndexOutOfBoundsException.
        String[] questions = getResources().getStringArray(R.array.degree);
        final ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Entry> radarEntries = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            if (value != null && i < value.size()) {
                Integer val = value.get(i);
                // Each value becomes an entry with x index i, paired with label i from the degree
                // array.
                radarEntries.add(new Entry(val, i));
            }
            xVals.add(questions[i]);
        }

        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        // 学生radar data set
        RadarDataSet studentSet = new RadarDataSet(radarEntries, "StudentSet");
        studentSet.setColor(radarColor);
        studentSet.setFillColor(radarColor);
        // Fill alpha 20 of 255 keeps the area faint so the outline and web stay visible.
        studentSet.setFillAlpha(20);
        studentSet.setLineWidth(1f);
        studentSet.setDrawFilled(true);

        sets.add(studentSet);

        renderRadarChart(xVals, sets);
    }

    private void renderRadarChart(ArrayList<String> xVals, ArrayList<IRadarDataSet> sets) {
        // Labels and data sets are combined here; values and highlighting are turned off before
        // the chart gets the data.
        RadarData radarData = new RadarData(xVals, sets);
        radarData.setDrawValues(false);
        radarData.setHighlightEnabled(false);

        mDrcRadarChart.setData(radarData);

        // Forces a redraw so newly set radar data shows at once.
        mDrcRadarChart.invalidate();
    }
}
