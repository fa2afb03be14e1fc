// Stand-in for MPAndroidChart 2.x's DataSet (the library is not served): keeps the entries it is given, with a label, colors and the settings for value text.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet implements IDataSet {

    private final List<Entry> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private ValueFormatter valueFormatter;
    private int valueTextColor;
    private float valueTextSize;

    protected DataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<Entry>() : entries;
        this.label = label;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        // Out of range gives null here, unlike MPAndroidChart's DataSet, which throws
        // IndexOutOfBoundsException.
        return index >= 0 && index < entries.size() ? entries.get(index) : null;
    }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    @Override
    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    @Override
    public void setValueFormatter(ValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    @Override
    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    @Override
    public void setValueTextSize(float sizeDp) {
        // Kept in dp here; MPAndroidChart converts it to pixels when set.
        this.valueTextSize = sizeDp;
    }

    protected void replaceColors(List<Integer> newColors) {
        colors.clear();
        colors.addAll(newColors);
    }
}
