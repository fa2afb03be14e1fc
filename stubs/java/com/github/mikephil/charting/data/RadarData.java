// Stand-in for MPAndroidChart 2.x's RadarData (the library is not served).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

/**
 * The x labels name the radar's spokes, one spoke per label.
 */
public class RadarData extends ChartData<IRadarDataSet> {

    public RadarData(List<String> xVals, List<IRadarDataSet> dataSets) {
        super(xVals, dataSets);
    }
}
