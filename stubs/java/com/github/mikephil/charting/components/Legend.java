// Stand-in for MPAndroidChart 2.x's Legend (the library is not served).
package com.github.mikephil.charting.components;

/**
 * While enabled, the chart draws a row of color boxes with the data set labels under its data.
 */
public class Legend extends ComponentBase {
}
