// Stand-in for MPAndroidChart 2.x's RadarChart (the library is not served): a plain view that holds its data, axes and web settings.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;

/**
 * Web settings are only stored; MPAndroidChart's RadarChart draws the web from them.
 */
public class RadarChart extends PieRadarChartBase<RadarData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis yAxis = new YAxis();
    private int webColor;
    private int webColorInner;
    private float webLineWidth;
    private float webLineWidthInner;
    private int webAlpha;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    public void setWebColor(int color) {
        this.webColor = color;
    }

    public void setWebColorInner(int color) {
        this.webColorInner = color;
    }

    public void setWebLineWidth(float widthDp) {
        this.webLineWidth = widthDp;
    }

    public void setWebLineWidthInner(float widthDp) {
        this.webLineWidthInner = widthDp;
    }

    public void setWebAlpha(int alpha) {
        this.webAlpha = alpha;
    }
}
