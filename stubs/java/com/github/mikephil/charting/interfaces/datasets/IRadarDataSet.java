// Stand-in for MPAndroidChart 2.x's IRadarDataSet (the library is not served): a data set a RadarChart holds.
package com.github.mikephil.charting.interfaces.datasets;

public interface IRadarDataSet extends IDataSet {
}
