// Stand-in for MPAndroidChart 2.x's XAxis (the library is not served): the x labels of a chart.
package com.github.mikephil.charting.components;

/**
 * The labels of the chart data's x values: under the data of a line chart, at the spoke ends of a
 * radar chart.
 */
public class XAxis extends AxisBase {

    /** Where a line chart draws its x labels. */
    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position = XAxisPosition.BOTTOM;
    private int spaceBetweenLabels = 4;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    /**
     * The least room between two x labels of a line chart, in characters; labels that would come
     * closer are skipped.
     */
    public void setSpaceBetweenLabels(int characters) {
        this.spaceBetweenLabels = characters;
    }

    public int getSpaceBetweenLabels() {
        return spaceBetweenLabels;
    }
}
