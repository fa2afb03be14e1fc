// Stand-in for MPAndroidChart 2.x's YAxis (the library is not served): the value axis of a chart.
package com.github.mikephil.charting.components;

/**
 * The value range a chart maps its entries to, and the value labels drawn along it. Without a set
 * minimum or maximum the range follows the data (from 0, or below when values are negative).
 */
public class YAxis extends AxisBase {

    private Float axisMin;
    private Float axisMax;
    private int labelCount = 6;

    public void setAxisMinValue(float min) {
        this.axisMin = min;
    }

    public void setAxisMaxValue(float max) {
        this.axisMax = max;
    }

    /** The set minimum, or null when the range follows the data. */
    public Float getAxisMinValue() {
        return axisMin;
    }

    /** The set maximum, or null when the range follows the data. */
    public Float getAxisMaxValue() {
        return axisMax;
    }

    /**
     * Number of value labels (and grid lines / radar rings), at least 2. This stand-in always
     * spreads them evenly from the minimum to the maximum, whatever force says.
     */
    public void setLabelCount(int count, boolean force) {
        this.labelCount = Math.max(2, count);
    }

    public int getLabelCount() {
        return labelCount;
    }
}
