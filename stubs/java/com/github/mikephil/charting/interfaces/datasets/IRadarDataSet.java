// Stand-in for MPAndroidChart 2.x's IRadarDataSet (the library is not served): a data set a RadarChart draws.
package com.github.mikephil.charting.interfaces.datasets;

/**
 * A closed polygon over the radar's spokes, optionally filled.
 */
public interface IRadarDataSet extends IDataSet {

    /** In dp. */
    float getLineWidth();

    boolean isDrawFilledEnabled();

    int getFillColor();

    /** 0 to 255. */
    int getFillAlpha();
}
