// Stand-in for MPAndroidChart 2.x's PieData (the library is not served).
package com.github.mikephil.charting.data;

import java.util.Collections;
import java.util.List;

/**
 * A pie has exactly one data set; the x labels name its slices.
 */
public class PieData extends ChartData<PieDataSet> {

    public PieData(List<String> xVals, PieDataSet dataSet) {
        super(xVals, dataSet == null ? Collections.<PieDataSet>emptyList() : Collections.singletonList(dataSet));
    }
}
