// Stand-in for MPAndroidChart 2.x's ComponentBase (the library is not served): a chart part that can be hidden and has text.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private float textSize = 10f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    /** In dp. */
    public void setTextSize(float sizeDp) {
        this.textSize = sizeDp;
    }

}
