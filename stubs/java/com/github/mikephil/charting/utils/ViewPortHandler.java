// Stand-in for MPAndroidChart 2.x's ViewPortHandler (the library is not served): the chart area value formatters are handed; this stand-in draws nothing, so it holds nothing.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
