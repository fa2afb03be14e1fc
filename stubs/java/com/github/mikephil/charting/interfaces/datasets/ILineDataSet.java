// Stand-in for MPAndroidChart 2.x's ILineDataSet (the library is not served): a data set a LineChart holds.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet extends IDataSet {
}
