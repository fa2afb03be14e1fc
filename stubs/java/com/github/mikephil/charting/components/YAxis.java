// Stand-in for MPAndroidChart 2.x's YAxis (the library is not served): the value axis of a chart.
package com.github.mikephil.charting.components;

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

    public void setLabelCount(int count, boolean force) {
        this.labelCount = count;
    }

}
