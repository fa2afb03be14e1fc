// Stand-in for MPAndroidChart 2.x's LineRadarDataSet (the library is not served): line width and fill shared by line and radar sets.
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class LineRadarDataSet extends DataSet {

    private float lineWidth;
    private boolean drawFilled;

    protected LineRadarDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setLineWidth(float widthDp) {
        this.lineWidth = widthDp;
    }

    public void setDrawFilled(boolean filled) {
        this.drawFilled = filled;
    }
}
