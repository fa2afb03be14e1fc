// Stand-in for MPAndroidChart 2.x's PieRadarChartBase (the library is not served): round charts that can be turned.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * A chart drawn around its center, starting at the rotation angle: degrees clockwise from the 3
 * o'clock direction (270 is 12 o'clock). With touch and rotation enabled, dragging turns it; a tap
 * goes to {@link #onTap(float, float)}.
 */
public abstract class PieRadarChartBase<T extends ChartData<? extends IDataSet>> extends Chart<T> {

    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private float downX;
    private float downY;
    private float downAngle;
    private float downRotation;
    private boolean dragged;

    public PieRadarChartBase(Context context) {
        super(context);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRotationAngle(float angle) {
        this.rotationAngle = ((angle % 360f) + 360f) % 360f;
        invalidate();
    }

    /** In degrees, 0 up to 360. */
    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationEnabled(boolean enabled) {
        this.rotationEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                downAngle = angleOf(x, y);
                downRotation = rotationAngle;
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (!dragged && Math.hypot(x - downX, y - downY) > slop) {
                    dragged = true;
                    if (rotationEnabled && getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragged && rotationEnabled) {
                    setRotationAngle(downRotation + angleOf(x, y) - downAngle);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!dragged) {
                    onTap(x, y);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** Called for a touch that ends where it began; does nothing by default. */
    protected void onTap(float x, float y) {
    }

    /** Angle of the point around the view's center, in degrees clockwise from 3 o'clock, 0 to 360. */
    protected float angleOf(float x, float y) {
        double angle = Math.toDegrees(Math.atan2(y - getHeight() / 2f, x - getWidth() / 2f));
        return (float) ((angle + 360) % 360);
    }
}
