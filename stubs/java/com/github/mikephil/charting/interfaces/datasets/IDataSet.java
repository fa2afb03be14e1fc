// Stand-in for MPAndroidChart 2.x's IDataSet (the library is not served): entries and the settings for their value text.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IDataSet {

    int getEntryCount();

    /** The entry at position index of this set (not the x index); null when out of range. */
    Entry getEntryForIndex(int index);

    void setDrawValues(boolean enabled);

    void setValueFormatter(ValueFormatter formatter);

    void setValueTextColor(int color);

    void setValueTextSize(float sizeDp);
}
