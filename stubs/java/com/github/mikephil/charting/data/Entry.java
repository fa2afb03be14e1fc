// Stand-in for MPAndroidChart 2.x's Entry (the library is not served): one value at an x index.
package com.github.mikephil.charting.data;

/**
 * A value and the x index it belongs to; the x index points into the chart data's x labels.
 */
public class Entry {

    private final float val;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }

    @Override
    public String toString() {
        return "Entry(x=" + xIndex + ", val=" + val + ")";
    }
}
