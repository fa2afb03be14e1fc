// Stand-in for MPAndroidChart 2.x's PieChart (the library is not served): a plain view that holds its data, settings and highlighted entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

/**
 * Settings are only stored here; MPAndroidChart's PieChart draws slices, hole and percent values
 * from them.
 */
public class PieChart extends PieRadarChartBase<PieData> {

    private boolean usePercentValues;
    private final float[] extraOffsets = new float[4];
    private boolean drawHole = true;
    private int holeColor;
    private int transparentCircleColor;
    private int transparentCircleAlpha;
    private float holeRadius;
    private float transparentCircleRadius;
    private boolean drawCenterText;
    private boolean highlightPerTap = true;
    private int highlightedX = -1;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        this.transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        this.transparentCircleAlpha = alpha;
    }

    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        this.drawCenterText = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTap = enabled;
    }

    /** A negative dataSetIndex clears the highlight. */
    public void highlightValue(int xIndex, int dataSetIndex) {
        // Only a negative dataSetIndex clears here; MPAndroidChart also clears for an out-of-range
        // xIndex or data set, and redraws.
        highlightedX = dataSetIndex < 0 ? -1 : xIndex;
    }

    /** This stand-in draws nothing, so there is nothing to animate. */
    public void animateXY(int durationMillisX, int durationMillisY) {
    }
}
