// Stand-in for MPAndroidChart 2.x's Chart base view (the library is not served): holds data and settings and draws them simply.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * A view that keeps the chart data it is given and draws it; the subclasses draw the data itself.
 * Under the data it draws the legend (while enabled) and, at the bottom right, the description.
 * With no data, or data without sets, it draws a short "no data" text.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet>> extends View {

    private static final String NO_DATA_TEXT = "暂无数据";

    private T data;
    private String description;
    /** While false the chart ignores touches, which go to its parents. */
    protected boolean touchEnabled = true;
    private final Legend legend = new Legend();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();

    /** For subclasses' text; reset its size, color and alignment before each use. */
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** For subclasses' lines and shapes; reset its style, color, alpha and width before each use. */
    protected final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps data (null clears the chart) and redraws. */
    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    public T getData() {
        return data;
    }

    /** Text drawn at the bottom right; null or "" draws none. */
    public void setDescription(String description) {
        this.description = description;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public Legend getLegend() {
        return legend;
    }

    /** The area the data was last drawn in; value formatters receive it. */
    protected ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEnabled && super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF area = new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (area.width() <= 0 || area.height() <= 0) {
            return;
        }
        if (data == null || data.getDataSetCount() == 0) {
            textPaint.setColor(Color.GRAY);
            textPaint.setTextSize(dp(12));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(NO_DATA_TEXT, area.centerX(), area.centerY(), textPaint);
            return;
        }
        float descriptionHeight = 0;
        if (!TextUtils.isEmpty(description)) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(dp(9));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, area.right - dp(4), area.bottom - dp(4), textPaint);
            descriptionHeight = dp(9) + dp(6);
        }
        List<Integer> colors = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        collectLegendEntries(colors, labels);
        if (legend.isEnabled() && !labels.isEmpty()) {
            float size = dp(legend.getTextSize());
            float bottom = area.bottom - Math.max(descriptionHeight, dp(2));
            float x = area.left + dp(4);
            textPaint.setColor(legend.getTextColor());
            textPaint.setTextSize(size);
            textPaint.setTextAlign(Paint.Align.LEFT);
            shapePaint.setStyle(Paint.Style.FILL);
            shapePaint.setAlpha(255);
            for (int i = 0; i < labels.size(); i++) {
                shapePaint.setColor(colors.get(i));
                canvas.drawRect(x, bottom - size, x + size, bottom, shapePaint);
                x += size + dp(4);
                String label = labels.get(i) == null ? "" : labels.get(i);
                canvas.drawText(label, x, bottom - dp(1), textPaint);
                x += textPaint.measureText(label) + dp(10);
            }
            area.bottom = bottom - size - dp(6);
        } else {
            area.bottom -= descriptionHeight;
        }
        drawData(canvas, area);
    }

    /** Adds one color and label per legend item; by default one per data set. */
    protected void collectLegendEntries(List<Integer> colors, List<String> labels) {
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IDataSet set = data.getDataSetByIndex(i);
            colors.add(set.getColor());
            labels.add(set.getLabel());
        }
    }

    /**
     * Draws the data (non-null, with at least one set) inside area, and records the area used for
     * the data itself in {@link #getViewPortHandler()}.
     */
    protected abstract void drawData(Canvas canvas, RectF area);
}
