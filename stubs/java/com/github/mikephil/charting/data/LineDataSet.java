// Stand-in for MPAndroidChart 2.x's LineDataSet (the library is not served).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends LineRadarDataSet implements ILineDataSet {

    private float circleRadius;
    private int circleColor;
    private boolean drawCircleHole = true;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setCircleRadius(float radiusDp) {
        // Kept in dp; MPAndroidChart converts the radius to pixels.
        this.circleRadius = radiusDp;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    public void setDrawCircleHole(boolean enabled) {
        this.drawCircleHole = enabled;
    }
}
