/*
 * Gives the report's MPAndroidChart line and radar charts one look. Every line-chart method ends
 * in the four-argument styleLineChart, which sets the left axis to 0..maxValue;
 * initOverAverageRateChart then narrows that range around the given rates.
 */
package com.belderen.client.toolbox.view;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

/**
 * 考试报告中折线图与雷达图的统一样式。折线图的纵轴为分数（0 到满分）或百分比（0 到 100）。
 */
public final class ChartStyles {

    private static final int AXIS_TEXT_COLOR = Color.rgb(148, 148, 148);
    private static final int WEB_COLOR = Color.rgb(201, 201, 201);

    private ChartStyles() {
    }

    /**
     * 分数趋势图：纵轴 0 到 totalScore。
     *
     * @param touchEnabled 是否响应触摸（拖动、缩放、点选）
     */
    public static void initScoreChart(Context context, LineChart chart, boolean touchEnabled, int totalScore) {
        styleLineChart(context, chart, touchEnabled, totalScore);
    }

    /**
     * 得分率趋势图：纵轴 0 到 100（百分比）。
     */
    public static void initRateChart(Context context, LineChart chart) {
        styleLineChart(context, chart);
    }

    /**
     * 超过平均分比例图：纵轴按给定的最大、最小百分比各向外留出 10，并取整到 10 的倍数，
     * 限制在 0 到 100 之间。例如 max 73、min 41 得到 30 到 90。
     */
    public static void initOverAverageRateChart(Context context, LineChart chart, int maxRate, int minRate) {
        styleLineChart(context, chart);
        // Integer division truncates toward zero: min 41 gives 31 / 10 * 10 = 30, and min 5 gives
        // -5 / 10 * 10 = 0.
        int low = Math.max(0, (Math.min(minRate, maxRate) - 10) / 10 * 10);
        // high is the first multiple of 10 at least 10 above max: 73 gives 90, 80 gives 90, 81
        // gives 100, capped at 100.
        int high = Math.min(100, (Math.max(minRate, maxRate) + 19) / 10 * 10);
        // Only out-of-range rates reach here, e.g. both -30 (low 0, high -10) or both 120 (low
        // 110, high 100); they fall back to 0..100.
        if (high <= low) {
            low = 0;
            high = 100;
        }
        YAxis left = chart.getAxisLeft();
        left.setAxisMinValue(low);
        left.setAxisMaxValue(high);
    }

    /**
     * 百分比折线图的样式：纵轴 0 到 100，不响应触摸。
     */
    public static void styleLineChart(Context context, LineChart chart) {
        styleLineChart(context, chart, false, 100);
    }

    /**
     * 折线图的通用样式：无描述与图例，横轴标签在下方，只有左侧纵轴（0 到 maxValue，5 个刻度）。
     *
     * @param touchEnabled 是否响应触摸
     * @param maxValue     纵轴最大值，不大于 0 时按 100
     */
    public static void styleLineChart(Context context, LineChart chart, boolean touchEnabled, int maxValue) {
        chart.setDescription("");
        chart.setTouchEnabled(touchEnabled);
        // Pinch scaling stays off even when touch is enabled.
        chart.setScaleEnabled(false);
        chart.getLegend().setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextColor(AXIS_TEXT_COLOR);
        xAxis.setTextSize(10f);

        YAxis left = chart.getAxisLeft();
        left.setEnabled(true);
        left.setAxisMinValue(0f);
        // A total score of 0 or less gives 0..100 instead.
        left.setAxisMaxValue(maxValue > 0 ? maxValue : 100f);
        // With force false, the library may change the label count to fit rounded steps.
        left.setLabelCount(5, false);
        left.setDrawGridLines(true);
        left.setTextColor(AXIS_TEXT_COLOR);

        chart.getAxisRight().setEnabled(false);
    }

    /**
     * 雷达图的通用样式：灰色网线，无描述与图例，不可旋转，只显示维度名称（纵轴刻度隐藏，
     * 其范围由调用方设置）。
     */
    public static void styleRadarChart(Context context, RadarChart.DivergentRadarChart chart) {
        chart.setDescription("");
        chart.setWebColor(WEB_COLOR);
        chart.setWebColorInner(WEB_COLOR);
        chart.setWebLineWidth(0.66f);
        chart.setWebLineWidthInner(0.66f);
        // Alpha 90 of 255 leaves the web lines about 35 percent opaque.
        chart.setWebAlpha(90);
        chart.setRotationEnabled(false);
        chart.getLegend().setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setTextSize(12f);
        xAxis.setTextColor(AXIS_TEXT_COLOR);

        chart.getYAxis().setEnabled(false);
    }
}
