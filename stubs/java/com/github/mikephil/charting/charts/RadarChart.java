// Stand-in for MPAndroidChart 2.x's RadarChart (the library is not served): a web of spokes with each data set as a polygon.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.text.DecimalFormat;

/**
 * One spoke per x label, the first at the rotation angle, the others clockwise at equal angles;
 * the x labels are drawn at the spoke ends. Rings of the inner web mark the y axis' label values.
 * An entry with x index i lies on spoke i, at the distance its value has on the y axis' range.
 */
public class RadarChart extends PieRadarChartBase<RadarData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis yAxis = new YAxis();
    private final DecimalFormat axisFormat = new DecimalFormat("0.#");
    private int webColor = Color.rgb(122, 122, 122);
    private int webColorInner = Color.rgb(122, 122, 122);
    private float webLineWidth = 1.5f;
    private float webLineWidthInner = 0.75f;
    private int webAlpha = 150;

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    /** Color of the spokes. */
    public void setWebColor(int color) {
        this.webColor = color;
    }

    /** Color of the rings. */
    public void setWebColorInner(int color) {
        this.webColorInner = color;
    }

    /** Width of the spokes, in dp. */
    public void setWebLineWidth(float widthDp) {
        this.webLineWidth = widthDp;
    }

    /** Width of the rings, in dp. */
    public void setWebLineWidthInner(float widthDp) {
        this.webLineWidthInner = widthDp;
    }

    /** Alpha of spokes and rings, 0 (clear) to 255 (opaque). */
    public void setWebAlpha(int alpha) {
        this.webAlpha = alpha;
    }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        RadarData data = getData();
        int spokes = data.getXValCount();
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IRadarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                spokes = Math.max(spokes, set.getEntryForIndex(i).getXIndex() + 1);
            }
        }
        if (spokes == 0) {
            return;
        }
        float labelSize = dp(xAxis.getTextSize());
        float labelRoom = 0;
        if (xAxis.isEnabled()) {
            textPaint.setTextSize(labelSize);
            for (String label : data.getXVals()) {
                labelRoom = Math.max(labelRoom, textPaint.measureText(label == null ? "" : label));
            }
            labelRoom = Math.min(labelRoom, Math.min(area.width(), area.height()) / 4) + dp(6);
        }
        float radius = Math.min(area.width(), area.height()) / 2 - Math.max(labelRoom, labelSize + dp(6));
        if (radius <= 0) {
            return;
        }
        float cx = area.centerX();
        float cy = area.centerY();
        getViewPortHandler().getContentRect().set(cx - radius, cy - radius, cx + radius, cy + radius);
        float step = 360f / spokes;
        float[] range = valueRange(data);
        float min = range[0];
        float max = range[1];

        shapePaint.setStyle(Paint.Style.STROKE);
        shapePaint.setColor(webColor);
        shapePaint.setAlpha(webAlpha);
        shapePaint.setStrokeWidth(dp(webLineWidth));
        for (int i = 0; i < spokes; i++) {
            double angle = Math.toRadians(getRotationAngle() + i * step);
            canvas.drawLine(cx, cy, cx + (float) Math.cos(angle) * radius, cy + (float) Math.sin(angle) * radius, shapePaint);
        }
        int rings = yAxis.getLabelCount();
        shapePaint.setColor(webColorInner);
        shapePaint.setAlpha(webAlpha);
        shapePaint.setStrokeWidth(dp(webLineWidthInner));
        for (int k = 1; k < rings; k++) {
            canvas.drawPath(polygon(cx, cy, radius * k / (rings - 1), spokes, getRotationAngle(), step), shapePaint);
        }

        for (int s = 0; s < data.getDataSetCount(); s++) {
            drawSet(canvas, data.getDataSetByIndex(s), s, cx, cy, radius, step, min, max);
        }

        if (yAxis.isEnabled()) {
            textPaint.setTextSize(dp(yAxis.getTextSize()));
            textPaint.setColor(yAxis.getTextColor());
            textPaint.setTextAlign(Paint.Align.LEFT);
            double angle = Math.toRadians(getRotationAngle());
            for (int k = 0; k < rings; k++) {
                float r = radius * k / (rings - 1);
                float value = min + k * (max - min) / (rings - 1);
                canvas.drawText(axisFormat.format(value), cx + (float) Math.cos(angle) * r + dp(2),
                        cy + (float) Math.sin(angle) * r, textPaint);
            }
        }

        if (xAxis.isEnabled()) {
            textPaint.setTextSize(labelSize);
            textPaint.setColor(xAxis.getTextColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < data.getXValCount(); i++) {
                String label = data.getXVals().get(i);
                double angle = Math.toRadians(getRotationAngle() + i * step);
                float r = radius + dp(4) + labelRoom / 2;
                canvas.drawText(label == null ? "" : label, cx + (float) Math.cos(angle) * r,
                        cy + (float) Math.sin(angle) * r + labelSize / 3, textPaint);
            }
        }
    }

    private void drawSet(Canvas canvas, IRadarDataSet set, int setIndex, float cx, float cy, float radius,
                         float step, float min, float max) {
        if (set.getEntryCount() == 0) {
            return;
        }
        Path path = new Path();
        float[][] points = new float[set.getEntryCount()][];
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry entry = set.getEntryForIndex(i);
            float r = Math.max(0, Math.min(1, (entry.getVal() - min) / (max - min))) * radius;
            double angle = Math.toRadians(getRotationAngle() + entry.getXIndex() * step);
            points[i] = new float[]{cx + (float) Math.cos(angle) * r, cy + (float) Math.sin(angle) * r};
            if (i == 0) {
                path.moveTo(points[i][0], points[i][1]);
            } else {
                path.lineTo(points[i][0], points[i][1]);
            }
        }
        path.close();
        if (set.isDrawFilledEnabled()) {
            shapePaint.setStyle(Paint.Style.FILL);
            shapePaint.setColor(set.getFillColor());
            shapePaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(path, shapePaint);
        }
        shapePaint.setStyle(Paint.Style.STROKE);
        shapePaint.setColor(set.getColor());
        shapePaint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(path, shapePaint);

        if (set.isDrawValuesEnabled()) {
            textPaint.setTextSize(dp(set.getValueTextSize()));
            textPaint.setColor(set.getValueTextColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry entry = set.getEntryForIndex(i);
                String text = set.getValueFormatter().getFormattedValue(entry.getVal(), entry, setIndex, getViewPortHandler());
                canvas.drawText(text, points[i][0], points[i][1] - dp(3), textPaint);
            }
        }
    }

    private static Path polygon(float cx, float cy, float r, int corners, float start, float step) {
        Path path = new Path();
        for (int i = 0; i < corners; i++) {
            double angle = Math.toRadians(start + i * step);
            float x = cx + (float) Math.cos(angle) * r;
            float y = cy + (float) Math.sin(angle) * r;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }

    /** The y axis' set minimum and maximum, or what the data needs where none is set. */
    private float[] valueRange(RadarData data) {
        float dataMin = 0;
        float dataMax = 0;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IRadarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                dataMin = Math.min(dataMin, set.getEntryForIndex(i).getVal());
                dataMax = Math.max(dataMax, set.getEntryForIndex(i).getVal());
            }
        }
        float min = yAxis.getAxisMinValue() != null ? yAxis.getAxisMinValue() : dataMin;
        float max = yAxis.getAxisMaxValue() != null ? yAxis.getAxisMaxValue() : dataMax;
        if (max <= min) {
            max = min + 1;
        }
        return new float[]{min, max};
    }
}
