// Stand-in for MPAndroidChart 2.x's PieDataSet (the library is not served).
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The slices of a pie: one per entry, sized by value, colored by the set's colors in entry order.
 */
public class PieDataSet extends DataSet {

    private float sliceSpace;
    private float selectionShift = 18f;

    public PieDataSet(List<Entry> entries, String label) {
        super(entries, label);
    }

    /** Gap between slices, in dp. */
    public void setSliceSpace(float spaceDp) {
        this.sliceSpace = spaceDp;
    }

    /** How far a highlighted slice moves out from the center, in dp. */
    public void setSelectionShift(float shiftDp) {
        this.selectionShift = shiftDp;
    }

    /** One color per slice, in entry order (repeated when there are more slices). */
    public void setColors(List<Integer> colors) {
        replaceColors(colors);
    }

    /** Position in this set of the first entry with the given x index, or -1. */
    public int getIndexInEntries(int xIndex) {
        for (int i = 0; i < getEntryCount(); i++) {
            if (getEntryForIndex(i).getXIndex() == xIndex) {
                return i;
            }
        }
        return -1;
    }
}
