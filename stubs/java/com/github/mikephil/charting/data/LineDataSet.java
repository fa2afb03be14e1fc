// Stand-in for MPAndroidChart 2.x's LineDataSet (the library is not served).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * A line through the entries with a circle on each; a filled set also shades the area under the line.
 */
public class LineDataSet extends LineRadarDataSet implements ILineDataSet {

    private float circleRadius = 4f;
    private int circleColor = android.graphics.Color.rgb(140, 234, 255);
    private boolean drawCircleHole = true;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    /** In dp. */
    public void setCircleRadius(float radiusDp) {
        this.circleRadius = radiusDp;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    @Override
    public int getCircleColor() {
        return circleColor;
    }

    /** Whether each circle has a white hole in its middle. */
    public void setDrawCircleHole(boolean enabled) {
        this.drawCircleHole = enabled;
    }

    @Override
    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }
}
