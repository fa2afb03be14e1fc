// Stand-in for MPAndroidChart 2.x's ViewPortHandler (the library is not served): the chart's drawing area.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Holds the rectangle, in view pixels, inside which a chart draws its data (axis labels, legend and
 * description lie outside it). Each chart owns one and passes it to value formatters.
 */
public class ViewPortHandler {

    private final RectF contentRect = new RectF();

    /** The live rectangle; the chart updates it before each draw. */
    public RectF getContentRect() {
        return contentRect;
    }
}
