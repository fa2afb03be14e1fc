// Stand-in for MPAndroidChart 2.x's ValueFormatter (the library is not served): turns a drawn value into text.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface ValueFormatter {

    /**
     * @param value           the value to draw (for a pie using percent values, the percentage)
     * @param entry           the entry the value belongs to
     * @param dataSetIndex    index of the entry's data set in the chart data
     * @param viewPortHandler the drawing area of the chart
     */
    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
