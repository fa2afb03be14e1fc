// Stand-in for MPAndroidChart 2.x's ChartData (the library is not served): x labels plus data sets.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The x labels (entry x index i belongs to label i) and the data sets of one chart. The setters
 * for value text apply to every set.
 */
public abstract class ChartData<T extends IDataSet> {

    private final List<String> xVals;
    private final List<T> dataSets;
    private boolean highlightEnabled = true;

    protected ChartData(List<String> xVals, List<T> dataSets) {
        this.xVals = xVals == null ? new ArrayList<String>() : xVals;
        this.dataSets = dataSets == null ? new ArrayList<T>() : dataSets;
    }

    public List<String> getXVals() {
        return xVals;
    }

    /** The set at index, or null when out of range. */
    public T getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    public void setDrawValues(boolean enabled) {
        for (T set : dataSets) {
            set.setDrawValues(enabled);
        }
    }

    public void setValueFormatter(ValueFormatter formatter) {
        for (T set : dataSets) {
            set.setValueFormatter(formatter);
        }
    }

    /** In dp. */
    public void setValueTextSize(float sizeDp) {
        for (T set : dataSets) {
            set.setValueTextSize(sizeDp);
        }
    }

    public void setValueTextColor(int color) {
        for (T set : dataSets) {
            set.setValueTextColor(color);
        }
    }

    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
    }

}
