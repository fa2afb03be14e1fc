// Stand-in for MPAndroidChart 2.x's IDataSet (the library is not served): what a chart reads from any data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Entries with a label, a main color and the settings for drawing their values as text.
 */
public interface IDataSet {

    String getLabel();

    int getEntryCount();

    /** The entry at position index of this set (not the x index); null when out of range. */
    Entry getEntryForIndex(int index);

    int getColor();

    boolean isDrawValuesEnabled();

    void setDrawValues(boolean enabled);

    /** Never null: a set without its own formatter gives a default one. */
    ValueFormatter getValueFormatter();

    void setValueFormatter(ValueFormatter formatter);

    int getValueTextColor();

    void setValueTextColor(int color);

    /** In dp. */
    float getValueTextSize();

    void setValueTextSize(float sizeDp);
}
