// Stand-in for MPAndroidChart 2.x's RadarDataSet (the library is not served).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

/**
 * Fill settings are only stored here, never drawn.
 */
public class RadarDataSet extends LineRadarDataSet implements IRadarDataSet {

    private int fillColor;
    private int fillAlpha;

    public RadarDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    public void setFillAlpha(int alpha) {
        this.fillAlpha = alpha;
    }
}
