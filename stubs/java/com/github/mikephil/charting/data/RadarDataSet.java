// Stand-in for MPAndroidChart 2.x's RadarDataSet (the library is not served).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

/**
 * A polygon over the radar's spokes: entry x index i lies on spoke i.
 */
public class RadarDataSet extends LineRadarDataSet implements IRadarDataSet {

    private Integer fillColor;
    private int fillAlpha = 85;

    public RadarDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    /** The fill color; the line color until one is set. */
    @Override
    public int getFillColor() {
        return fillColor == null ? getColor() : fillColor;
    }

    /** 0 (clear) to 255 (opaque). */
    public void setFillAlpha(int alpha) {
        this.fillAlpha = alpha;
    }

    @Override
    public int getFillAlpha() {
        return fillAlpha;
    }
}
