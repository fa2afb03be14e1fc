/*
 * Shows one subject's capability report: a pie ring for the overall right ratio, a radar chart of
 * capacity per difficulty, and count and ratio texts for five difficulty levels. The subject code
 * and name come from the arguments written by newInstance and are read in initToolbar, which also
 * installs the toolbar as the host activity's action bar. initView applies the toolbar and radar
 * styling once. onResume asks the presenter for data on every resume, and showReport then fills
 * the pie, the difficulty texts, the radar and the summary texts. Failures go to toggleShowError
 * or toggleNetworkError, each with a CapabilityRetryCallback.
 */
package com.belderen.client.report.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.PieChart;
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
import com.belderen.client.report.contract.CapabilityReportContract;
import com.belderen.client.report.model.entity.CapabilityReportEntity.DataEntity;
import com.belderen.client.toolbox.view.RadarChart.DivergentRadarChart;

import java.util.ArrayList;
import java.util.List;

public class CapabilityReportFragment extends BaseFragment implements CapabilityReportContract.CapabilityReportView {
    /**
     * Bundle keys written by newInstance and read back in initToolbar; the fragment must be
     * created through newInstance, or getArguments() returns nothing for initToolbar to read.
     */
    public static final String SUBJECT_CODE = "subject_code";
    public static final String SUBJECT_NAME = "subject_name";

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
    @BindView(R.id.tv_rate)
    TextView mTvRate;
    @BindView(R.id.tv_question_num)
    TextView mTvQuestionNum;
    // 难易程度题数
    @BindView(R.id.tv_easy_count)
    TextView mTvEasyCount;
    // 难易程度正确率
    @BindView(R.id.tv_easy_rate)
    TextView mTvEasyRate;
    // 一般难度题数
    @BindView(R.id.tv_general_count)
    TextView mTvGeneralCount;
    // 一般难度正确率
    @BindView(R.id.tv_general_rate)
    TextView mTvGeneralRate;
    // 较难难度题数
    @BindView(R.id.tv_secondary_count)
    TextView mTvSecondaryCount;
    // 较难难度正确率
    @BindView(R.id.tv_secondary_rate)
    TextView mTvSecondaryRate;
    // 难题题数
    @BindView(R.id.tv_hard_count)
    TextView mTvHardCount;
    // 难题正确率
    @BindView(R.id.tv_hard_rate)
    TextView mTvHardRate;
    // 超难题题数
    @BindView(R.id.tv_difficulty_count)
    TextView mTvDifficultyCount;
    // 超难题正确率
    @BindView(R.id.tv_difficulty_rate)
    TextView mTvDifficultyRate;

    /**
     * Set only through setPresenter and dereferenced in onResume, so it must be assigned before
     * the fragment first resumes.
     */
    CapabilityReportContract.CapabilityReportPresenter presenter;

    /**
     * Filled from the arguments in initToolbar; subjectName feeds the toolbar title.
     */
    int subjectCode;
    private String subjectName;
    /**
     * The same blue as the pie chart's hole and filled slice; used here for the radar set's
     * outline and fill.
     */
    private final int primaryColor = Color.rgb(18, 183, 245);

    /**
     * 对外实例化该类的静态方法
     * @return 该类的对象
     */
    public static CapabilityReportFragment newInstance(int subjectCode, String subjectName){
        Bundle bundle = new Bundle();
        bundle.putInt(SUBJECT_CODE, subjectCode);
        bundle.putString(SUBJECT_NAME, subjectName);

        CapabilityReportFragment fragment = new CapabilityReportFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning to this screen reloads the report instead of keeping
        // the last one.
        presenter.loadData();
        showLoading();
    }

    @Override
    protected View getContentView() {
        return mScrollView;
    }

    @Override
    protected void initView() {
        // Only data-independent styling happens here; the pie is configured per report inside
        // showReport.
        initToolbar();
        initRadarChart();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report_capability;
    }

    @Override
    protected void onEventReceived(EventCenter eventCenter) {
    }

    @Override
    protected boolean needEventBus() {
        return false;
    }

    @Override
    public void showReport(DataEntity dataEntity) {
        this.hideLoading();

        // The pie gets both its styling and its data per report, while the radar only gets new
        // data because its styling was applied once in initView.
        initPieChart(dataEntity);
        showDifficultyStats(dataEntity);
        fillRadarData(dataEntity.getDiffCapacity());
        mTvQuestionNum.setText(getString(R.string.unit_question, dataEntity.getQuestionTotalCount()));
        // The ratio string is shown exactly as delivered; the pie uses the separate integer form
        // from getRightRatioInt instead.
        mTvRate.setText(dataEntity.getRightRatio());
        mTvCurrentDegree.setText(getString(R.string.text_difficult_level, dataEntity.getAverageDiff()));
    }

    @Override
    public void showErrorMessage(int errorCode, String errorMessage) {
        toggleShowError(true, errorMessage, new CapabilityRetryCallback(this));
    }

    @Override
    public void showLoadError() {
        toggleNetworkError(true, new CapabilityRetryCallback(this));
    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        subjectCode = getArguments().getInt(SUBJECT_CODE);
        subjectName = getArguments().getString(SUBJECT_NAME);
        mToolbar.setTitle(getResources().getString(R.string.text_capability_subject, subjectName));
        // The cast requires the host activity to be an AppCompatActivity; any other host throws
        // ClassCastException.
        AppCompatActivity activity = (AppCompatActivity)getActivity();
        activity.setSupportActionBar(mToolbar);
    }

    public void setPresenter(CapabilityReportContract.CapabilityReportPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * 初始化图表控件的属性
     */
    private void initPieChart(DataEntity dataEntity) {
        mPieChart.setUsePercentValues(true);
        mPieChart.setDescription("");
        mPieChart.setExtraOffsets(5, 10, 5, 5);
        mPieChart.setDrawHoleEnabled(true);
        // The hole uses the same blue as the filled slice, and an opaque white ring of radius 38
        // sits between the hole and the slices.
        mPieChart.setHoleColor(Color.rgb(18, 183, 245));
        mPieChart.setTransparentCircleColor(Color.rgb(255, 255, 255));
        mPieChart.setTransparentCircleAlpha(255);
        // 内环百分比
        mPieChart.setHoleRadius(22);
        mPieChart.setTransparentCircleRadius(38);
        mPieChart.setDrawCenterText(false);
        // 起始角度
        mPieChart.setRotationAngle(-90);
        // 触摸旋转
        mPieChart.setRotationEnabled(false);
        // 点击突出
        mPieChart.setHighlightPerTapEnabled(false);

        // The data is filled before the animation starts, so the 1500 ms sweep on both axes
        // animates the new slices.
        fillPieData(dataEntity);
        // 添加动画效果
        mPieChart.animateXY(1500, 1500);
        mPieChart.getLegend().setEnabled(false);
    }

    /**
     * 填充数据
     */
    private void fillPieData(DataEntity dataEntity) {
        ArrayList<Entry> yVals = new ArrayList<>();
        // Converts the integer percent to a fraction: 75 gives 0.75, which yields a slice of 0.75
        // at index 0 and 0.25 at index 1.
        float rate = dataEntity.getRightRatioInt() / 100F;
        // With a zero ratio the order flips, putting the full 1.0 slice first and the empty slice
        // second, so the ring draws entirely in the light colour.
        if(rate == 0) {
            yVals.add(new Entry(1F - rate, 0));
            yVals.add(new Entry(rate, 1));
        } else {
            yVals.add(new Entry(rate, 0));
            yVals.add(new Entry(1F - rate, 1));
        }

        // One empty label per slice keeps the number of x values equal to the two entries without
        // drawing any text.
        ArrayList<String> xVals = new ArrayList<>();
        xVals.add("");
        xVals.add("");

        // create pie data set
        PieDataSet dataSet = new PieDataSet(yVals, "Election Results");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(7f);
        dataSet.setDrawValues(false);

        ArrayList<Integer> colors = new ArrayList<>();
        // The colours follow the entry order chosen above, so blue always belongs to the
        // right-ratio slice and the light colour to the remainder.
        if(rate == 0){
            colors.add(Color.rgb(224, 236, 255));
            colors.add(Color.rgb(18, 183, 245));
        } else {
            colors.add(Color.rgb(18, 183, 245));
            colors.add(Color.rgb(224, 236, 255));
        }
        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(12f);
        data.setValueTextColor(Color.WHITE);
        mPieChart.setData(data);

        // Highlights the first entry, which the selection shift of 7 pushes outward; in the zero
        // case that is the full light slice.
        mPieChart.highlightValue(yVals.get(0).getXIndex(), dataSet.getIndexInEntries(yVals.get(0).getXIndex()));
        mPieChart.invalidate();
    }

    /**
     * 雷达图初始化
     */
    private void initRadarChart() {
        mDrcRadarChart.setDescription("");
        mDrcRadarChart.setWebColor(Color.rgb(201, 201, 201));
        mDrcRadarChart.setWebColorInner(Color.rgb(201, 201, 201));
        mDrcRadarChart.setWebLineWidth(0.66f);
        mDrcRadarChart.setWebLineWidthInner(0.66f);
        mDrcRadarChart.setWebAlpha(90);
        mDrcRadarChart.getLegend().setEnabled(false);
        // 触摸不旋转
        mDrcRadarChart.setRotationEnabled(false);

        // 设置x轴
        XAxis xAxis = mDrcRadarChart.getXAxis();
        xAxis.setTextSize(12f);
        xAxis.setTextColor(Color.rgb(148, 148, 148));
        xAxis.setSpaceBetweenLabels(3);

        YAxis yAxis = mDrcRadarChart.getYAxis();
        // The y axis is hidden and pinned to 0 through 5, so the web rings keep the same scale
        // whatever values arrive.
        yAxis.setEnabled(false);
        yAxis.setLabelCount(5, false);
        yAxis.setAxisMinValue(0f);
        yAxis.setAxisMaxValue(5f);
    }

    /**
     * 填充雷达图数据
     * @param diffCapacity 能力数据
     */
    private void fillRadarData(List<Integer> diffCapacity) {
        // A null list gives zero axes and an empty data set instead of failing.
        int count = diffCapacity == null ? 0 : diffCapacity.size();
        // One label is read from this array for each index below count, so it must hold at least
        // as many entries as diffCapacity; for [3, 4, 2, 5, 1], labels degrees[0] to degrees[4]
        // pair with entries at x-index 0 to 4.
        String[] degrees = getResources().getStringArray(R.array.degree);
        ArrayList<String> xVals = new ArrayList<>();
        ArrayList<Entry> yVals = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if(diffCapacity != null && i < diffCapacity.size()) {
                Integer capacity = diffCapacity.get(i);
                yVals.add(new Entry(capacity, i));
            }
            xVals.add(degrees[i]);
        }

        ArrayList<IRadarDataSet> sets = new ArrayList<>();
        // The set label stays hidden because the legend is disabled in initRadarChart.
        RadarDataSet set = new RadarDataSet(yVals, "StudentSet");
        int color = primaryColor;
        set.setColor(color);
        set.setFillColor(color);
        // A fill alpha of 20 out of 255 keeps the filled area faint beneath the solid outline.
        set.setFillAlpha(20);
        set.setLineWidth(1f);
        set.setDrawFilled(true);
        sets.add(set);

        setRadarData(xVals, sets);
    }

    private void setRadarData(ArrayList<String> xVals, ArrayList<IRadarDataSet> sets) {
        RadarData data = new RadarData(xVals, sets);
        // Values and highlighting are both off, so the radar is for display only and does not
        // react to taps.
        data.setDrawValues(false);
        data.setHighlightEnabled(false);
        mDrcRadarChart.setData(data);
        mDrcRadarChart.invalidate();
    }

    /**
     * 不同难度的正确率和题目数量
     */
    private void showDifficultyStats(DataEntity dataEntity) {
        // 难易程度题数
        mTvEasyCount.setText(getResources().getString(R.string.unit_question, dataEntity.getOneQuestionTotalCount()));
        // 难易程度正确率
        mTvEasyRate.setText(dataEntity.getOneQuestionRatio());

        // 一般难度题数
        mTvGeneralCount.setText(getResources().getString(R.string.unit_question, dataEntity.getTwoQuestionTotalCount()));
        // 一般难度正确率
        mTvGeneralRate.setText(dataEntity.getTwoQuestionRatio());

        // 较难难度题数
        mTvSecondaryCount.setText(getResources().getString(R.string.unit_question, dataEntity.getThreeQuestionTotalCount()));
        // 较难难度正确率
        mTvSecondaryRate.setText(dataEntity.getThreeQuestionRatio());

        // 难题题数
        mTvHardCount.setText(getResources().getString(R.string.unit_question, dataEntity.getFourthQuestionTotalCount()));
        // 难题正确率
        mTvHardRate.setText(dataEntity.getFourthQuestionRatio());

        // 超难题数
        mTvDifficultyCount.setText(getResources().getString(R.string.unit_question, dataEntity.getFifthQuestionTotalCount()));
        // 超难题正确率
        mTvDifficultyRate.setText(dataEntity.getFifthQuestionRatio());
    }
}
