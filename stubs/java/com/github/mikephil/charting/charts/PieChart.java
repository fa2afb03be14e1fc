// Stand-in for MPAndroidChart 2.x's PieChart (the library is not served): draws the data set's entries as slices.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

/**
 * Each entry is a slice sized by its share of the total, in entry order clockwise from the
 * rotation angle, colored by the set's colors. A hole (and a ring around it in the transparent
 * circle color) can be cut out of the middle. The highlighted slice, chosen by
 * {@link #highlightValue(int, int)} or a tap, is moved out by the set's selection shift.
 */
public class PieChart extends PieRadarChartBase<PieData> {

    private boolean usePercentValues;
    private final float[] extraOffsets = new float[4];
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    private boolean highlightPerTap = true;
    private int highlightedX = -1;
    private float phaseX = 1f;
    private float phaseY = 1f;
    private ValueAnimator animator;
    /** Center and radius of the last draw, for taps. */
    private final RectF circle = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether values are drawn as their percentage of the total rather than as they are. */
    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    /** Extra room around the pie, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    public void setHoleColor(int color) {
        this.holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        this.transparentCircleColor = color;
    }

    /** 0 (clear) to 255 (opaque). */
    public void setTransparentCircleAlpha(int alpha) {
        this.transparentCircleAlpha = alpha;
    }

    /** Radius of the hole, in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    /** Radius of the circle drawn around the hole, in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadius = percent;
    }

    /** This stand-in has no center text, so there is nothing to switch: the call is accepted as is. */
    public void setDrawCenterText(boolean enabled) {
    }

    /** Whether a tap highlights the tapped slice (and a tap on it again clears it). */
    public void setHighlightPerTapEnabled(boolean enabled) {
        this.highlightPerTap = enabled;
    }

    /** Keeps data, clears the highlight and redraws. */
    @Override
    public void setData(PieData data) {
        highlightedX = -1;
        super.setData(data);
    }

    /** Highlights the slice with x index xIndex; a negative dataSetIndex clears the highlight. */
    public void highlightValue(int xIndex, int dataSetIndex) {
        highlightedX = dataSetIndex < 0 ? -1 : xIndex;
        invalidate();
    }

    /** Grows the slices' angles over durationMillisX and their radius over durationMillisY. */
    public void animateXY(final int durationMillisX, final int durationMillisY) {
        if (animator != null) {
            animator.cancel();
        }
        final int longest = Math.max(1, Math.max(durationMillisX, durationMillisY));
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(longest);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float elapsed = animation.getAnimatedFraction() * longest;
                phaseX = durationMillisX <= 0 ? 1f : Math.min(1f, elapsed / durationMillisX);
                phaseY = durationMillisY <= 0 ? 1f : Math.min(1f, elapsed / durationMillisY);
                invalidate();
            }
        });
        phaseX = durationMillisX <= 0 ? 1f : 0f;
        phaseY = durationMillisY <= 0 ? 1f : 0f;
        animator.start();
    }

    @Override
    protected void collectLegendEntries(List<Integer> colors, List<String> labels) {
        PieDataSet set = getData().getDataSetByIndex(0);
        List<String> xVals = getData().getXVals();
        for (int i = 0; i < set.getEntryCount(); i++) {
            int x = set.getEntryForIndex(i).getXIndex();
            colors.add(set.getColor(i));
            labels.add(x >= 0 && x < xVals.size() ? xVals.get(x) : "");
        }
    }

    @Override
    protected void onTap(float x, float y) {
        PieData data = getData();
        if (!highlightPerTap || data == null || !data.isHighlightEnabled() || data.getDataSetCount() == 0) {
            return;
        }
        float radius = circle.width() / 2;
        if (Math.hypot(x - circle.centerX(), y - circle.centerY()) > radius) {
            return;
        }
        PieDataSet set = data.getDataSetByIndex(0);
        float total = total(set);
        if (total <= 0) {
            return;
        }
        float angle = ((angleOf(x, y) - getRotationAngle()) % 360 + 360) % 360;
        float start = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry entry = set.getEntryForIndex(i);
            float sweep = Math.abs(entry.getVal()) / total * 360f;
            if (angle >= start && angle < start + sweep) {
                highlightValue(entry.getXIndex() == highlightedX ? -1 : entry.getXIndex(), 0);
                return;
            }
            start += sweep;
        }
    }

    @Override
    protected void drawData(Canvas canvas, RectF area) {
        PieDataSet set = getData().getDataSetByIndex(0);
        RectF room = new RectF(area.left + dp(extraOffsets[0]), area.top + dp(extraOffsets[1]),
                area.right - dp(extraOffsets[2]), area.bottom - dp(extraOffsets[3]));
        float shift = dp(set.getSelectionShift());
        float radius = (Math.min(room.width(), room.height()) / 2 - shift) * phaseY;
        if (radius <= 0) {
            return;
        }
        float cx = room.centerX();
        float cy = room.centerY();
        circle.set(cx - radius, cy - radius, cx + radius, cy + radius);
        getViewPortHandler().getContentRect().set(circle);

        float total = total(set);
        if (total > 0) {
            float gap = (float) Math.toDegrees(dp(set.getSliceSpace()) / radius);
            float start = getRotationAngle();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry entry = set.getEntryForIndex(i);
                float sweep = Math.abs(entry.getVal()) / total * 360f * phaseX;
                if (sweep <= 0) {
                    continue;
                }
                float dx = 0;
                float dy = 0;
                if (entry.getXIndex() == highlightedX) {
                    double mid = Math.toRadians(start + sweep / 2);
                    dx = (float) (Math.cos(mid) * shift);
                    dy = (float) (Math.sin(mid) * shift);
                }
                shapePaint.setStyle(Paint.Style.FILL);
                shapePaint.setColor(set.getColor(i));
                RectF oval = new RectF(circle);
                oval.offset(dx, dy);
                float drawn = sweep > gap && set.getEntryCount() > 1 ? sweep - gap : sweep;
                canvas.drawArc(oval, start, drawn, true, shapePaint);
                start += sweep;
            }
        }

        if (drawHole) {
            shapePaint.setStyle(Paint.Style.FILL);
            shapePaint.setColor(transparentCircleColor);
            shapePaint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, shapePaint);
            shapePaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, shapePaint);
        }

        if (!set.isDrawValuesEnabled() || total <= 0) {
            return;
        }
        textPaint.setTextSize(dp(set.getValueTextSize()));
        textPaint.setColor(set.getValueTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        float inner = drawHole ? radius * holeRadius / 100f : 0;
        float textRadius = (radius + inner) / 2;
        float start = getRotationAngle();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry entry = set.getEntryForIndex(i);
            float sweep = Math.abs(entry.getVal()) / total * 360f * phaseX;
            double mid = Math.toRadians(start + sweep / 2);
            float value = usePercentValues ? entry.getVal() / total * 100f : entry.getVal();
            String text = set.getValueFormatter().getFormattedValue(value, entry, 0, getViewPortHandler());
            canvas.drawText(text, cx + (float) Math.cos(mid) * textRadius,
                    cy + (float) Math.sin(mid) * textRadius + textPaint.getTextSize() / 3, textPaint);
            start += sweep;
        }
    }

    private static float total(PieDataSet set) {
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getVal());
        }
        return total;
    }
}
