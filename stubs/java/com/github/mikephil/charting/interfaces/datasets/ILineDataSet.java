// Stand-in for MPAndroidChart 2.x's ILineDataSet (the library is not served): a data set a LineChart draws.
package com.github.mikephil.charting.interfaces.datasets;

/**
 * A polyline through the entries, with a circle on each entry.
 */
public interface ILineDataSet extends IDataSet {

    /** In dp. */
    float getLineWidth();

    /** In dp. */
    float getCircleRadius();

    int getCircleColor();

    boolean isDrawCircleHoleEnabled();

    boolean isDrawFilledEnabled();
}
