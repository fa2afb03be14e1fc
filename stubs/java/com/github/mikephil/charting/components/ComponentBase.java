// Stand-in for MPAndroidChart 2.x's ComponentBase (the library is not served): a chart part that can be hidden and has text.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {

    private boolean enabled = true;
    private int textColor = Color.BLACK;
    private float textSize = 10f;

    /** A disabled component is not drawn. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    /** In dp. */
    public void setTextSize(float sizeDp) {
        this.textSize = sizeDp;
    }

    public float getTextSize() {
        return textSize;
    }
}
