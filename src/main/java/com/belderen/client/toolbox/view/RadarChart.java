/*
 * Subclasses the chart library's RadarChart without adding behaviour. Both this class and its
 * nested subclass only forward their constructors, so all styling comes from outside these
 * classes.
 */
package com.belderen.client.toolbox.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 报告页的雷达图，基于图表库的 RadarChart。布局里使用其中的 {@link DivergentRadarChart}。
 */
public class RadarChart extends com.github.mikephil.charting.charts.RadarChart {

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 能力分析（认知层次、知识类型、难度）用的雷达图：网线从中心向各维度发散，
     * 各数据集以半透明填充叠加显示。样式由调用方或 {@link ChartStyles#styleRadarChart} 设置。
     */
    public static class DivergentRadarChart extends RadarChart {

        /**
         * Forwards to the outer class, which forwards in turn to the library chart.
         */
        public DivergentRadarChart(Context context) {
            super(context);
        }

        public DivergentRadarChart(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
