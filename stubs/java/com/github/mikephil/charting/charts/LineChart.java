// Stand-in for MPAndroidChart 2.x's LineChart (the library is not served): draws each data set as a polyline over axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;

/**
 * Entry x index i sits at the i-th of the evenly spread x positions (one per x label), its value on
 * the left axis' range. The x labels are drawn under the data, the value labels of the left and
 * right axes beside it. With touch enabled, a tap highlights the nearest x position with a
 * vertical line; scaling is not offered by this stand-in, so the scale setting is only kept.
 */
public class LineChart extends Chart<LineData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final DecimalFormat axisFormat = new DecimalFormat("0.#");
    private boolean scaleEnabled = true;
    private int highlightedX = -1;
    /** x positions of the last draw, for taps. */
    private float firstX;
    private float stepX;
    private int xCount;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Whether pinch scaling is wanted; kept only, this stand-in does not scale. */
    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    @Override
    public void setData(LineData data) {
        highlightedX = -1;
        super.setData(data);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || getData() == null || xCount == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int index = stepX <= 0 ? 0 : Math.round((event.getX() - firstX) / stepX);
            highlightedX = Math.max(0, Math.min(xCount - 1, index));
            invalidate();
        }
        return true;
    }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        LineData data = getData();
        float[] range = valueRange(data);
        float min = range[0];
        float max = range[1];
        int labelCount = axisLeft.getLabelCount();

        float axisTextSize = dp(axisLeft.getTextSize());
        textPaint.setTextSize(axisTextSize);
        float leftWidth = 0;
        float rightWidth = 0;
        for (int k = 0; k < labelCount; k++) {
            String label = axisFormat.format(labelValue(min, max, labelCount, k));
            if (axisLeft.isEnabled()) {
                leftWidth = Math.max(leftWidth, textPaint.measureText(label) + dp(6));
            }
            if (axisRight.isEnabled()) {
                rightWidth = Math.max(rightWidth, textPaint.measureText(label) + dp(6));
            }
        }
        float xLabelHeight = xAxis.isEnabled() ? dp(xAxis.getTextSize()) + dp(6) : 0;
        float maxValueText = 0;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            maxValueText = Math.max(maxValueText, dp(set.getValueTextSize()) + dp(set.getCircleRadius()) + dp(2));
        }
        RectF content = new RectF(area.left + leftWidth + dp(4), area.top + maxValueText,
                area.right - rightWidth - dp(8), area.bottom - xLabelHeight);
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        getViewPortHandler().getContentRect().set(content);

        xCount = data.getXValCount();
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                xCount = Math.max(xCount, set.getEntryForIndex(i).getXIndex() + 1);
            }
        }
        stepX = xCount > 1 ? content.width() / (xCount - 1) : 0;
        firstX = xCount > 1 ? content.left : content.centerX();

        drawAxes(canvas, content, min, max, labelCount, axisTextSize);

        for (int s = 0; s < data.getDataSetCount(); s++) {
            drawSet(canvas, content, data.getDataSetByIndex(s), s, min, max);
        }

        if (highlightedX >= 0 && highlightedX < xCount) {
            shapePaint.setStyle(Paint.Style.STROKE);
            shapePaint.setColor(Color.rgb(255, 187, 115));
            shapePaint.setStrokeWidth(dp(1));
            float x = firstX + highlightedX * stepX;
            canvas.drawLine(x, content.top, x, content.bottom, shapePaint);
        }
    }

    private void drawAxes(Canvas canvas, RectF content, float min, float max, int labelCount, float axisTextSize) {
        shapePaint.setStyle(Paint.Style.STROKE);
        shapePaint.setAlpha(255);
        shapePaint.setStrokeWidth(dp(0.5f));
        for (int k = 0; k < labelCount; k++) {
            float value = labelValue(min, max, labelCount, k);
            float y = yFor(value, content, min, max);
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
                shapePaint.setColor(Color.LTGRAY);
                canvas.drawLine(content.left, y, content.right, y, shapePaint);
            }
            String label = axisFormat.format(value);
            textPaint.setTextSize(axisTextSize);
            if (axisLeft.isEnabled()) {
                textPaint.setColor(axisLeft.getTextColor());
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(label, content.left - dp(4), y + axisTextSize / 3, textPaint);
            }
            if (axisRight.isEnabled()) {
                textPaint.setColor(axisRight.getTextColor());
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(label, content.right + dp(4), y + axisTextSize / 3, textPaint);
            }
        }
        shapePaint.setColor(Color.GRAY);
        canvas.drawLine(content.left, content.bottom, content.right, content.bottom, shapePaint);
        if (axisLeft.isEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, shapePaint);
        }
        if (axisRight.isEnabled()) {
            canvas.drawLine(content.right, content.top, content.right, content.bottom, shapePaint);
        }

        if (!xAxis.isEnabled()) {
            return;
        }
        float textSize = dp(xAxis.getTextSize());
        textPaint.setTextSize(textSize);
        textPaint.setColor(xAxis.getTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        float widest = 0;
        for (String label : getData().getXVals()) {
            widest = Math.max(widest, textPaint.measureText(label == null ? "" : label));
        }
        float needed = widest + xAxis.getSpaceBetweenLabels() * textPaint.measureText("W");
        int every = stepX <= 0 ? 1 : Math.max(1, (int) Math.ceil(needed / stepX));
        for (int i = 0; i < getData().getXValCount(); i += every) {
            float x = firstX + i * stepX;
            if (xAxis.isDrawGridLinesEnabled()) {
                shapePaint.setColor(Color.LTGRAY);
                canvas.drawLine(x, content.top, x, content.bottom, shapePaint);
            }
            String label = getData().getXVals().get(i);
            canvas.drawText(label == null ? "" : label, x, content.bottom + dp(4) + textSize, textPaint);
        }
    }

    private void drawSet(Canvas canvas, RectF content, ILineDataSet set, int setIndex, float min, float max) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < count; i++) {
            Entry entry = set.getEntryForIndex(i);
            float x = firstX + entry.getXIndex() * stepX;
            float y = yFor(entry.getVal(), content, min, max);
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(firstX + set.getEntryForIndex(count - 1).getXIndex() * stepX, content.bottom);
            fill.lineTo(firstX + set.getEntryForIndex(0).getXIndex() * stepX, content.bottom);
            fill.close();
            shapePaint.setStyle(Paint.Style.FILL);
            shapePaint.setColor(set.getColor());
            shapePaint.setAlpha(Math.min(Color.alpha(set.getColor()), 65));
            canvas.drawPath(fill, shapePaint);
        }
        shapePaint.setStyle(Paint.Style.STROKE);
        shapePaint.setColor(set.getColor());
        shapePaint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(line, shapePaint);

        float radius = dp(set.getCircleRadius());
        float valueSize = dp(set.getValueTextSize());
        textPaint.setTextSize(valueSize);
        textPaint.setColor(set.getValueTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < count; i++) {
            Entry entry = set.getEntryForIndex(i);
            float x = firstX + entry.getXIndex() * stepX;
            float y = yFor(entry.getVal(), content, min, max);
            shapePaint.setStyle(Paint.Style.FILL);
            shapePaint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, radius, shapePaint);
            if (set.isDrawCircleHoleEnabled() && Color.alpha(set.getCircleColor()) != 0) {
                shapePaint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, radius / 2, shapePaint);
            }
            if (set.isDrawValuesEnabled()) {
                String text = set.getValueFormatter().getFormattedValue(entry.getVal(), entry, setIndex, getViewPortHandler());
                canvas.drawText(text, x, y - radius - dp(2), textPaint);
            }
        }
    }

    private float yFor(float value, RectF content, float min, float max) {
        return content.bottom - (value - min) / (max - min) * content.height();
    }

    private static float labelValue(float min, float max, int labelCount, int k) {
        return min + k * (max - min) / (labelCount - 1);
    }

    /** The left axis' set minimum and maximum, or what the data needs where none is set. */
    private float[] valueRange(LineData data) {
        float dataMin = 0;
        float dataMax = 0;
        boolean any = false;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                float v = set.getEntryForIndex(i).getVal();
                dataMin = any ? Math.min(dataMin, v) : v;
                dataMax = any ? Math.max(dataMax, v) : v;
                any = true;
            }
        }
        float min = axisLeft.getAxisMinValue() != null ? axisLeft.getAxisMinValue() : Math.min(0, dataMin);
        float max = axisLeft.getAxisMaxValue() != null ? axisLeft.getAxisMaxValue() : dataMax;
        if (max <= min) {
            max = min + 1;
        }
        return new float[]{min, max};
    }
}
