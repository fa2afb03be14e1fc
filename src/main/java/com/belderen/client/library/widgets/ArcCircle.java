/*
 * A custom view that draws a circular progress ring: a full track, a coloured arc that runs
 * clockwise from the top by the progress percentage, a round thumb at the arc's end, the
 * whole-number percentage in the centre and a caption above it. Colours, widths and text sizes are
 * read once from styled attributes and stored in Paint objects. onDraw works out the geometry
 * again from the current size and progress on every pass.
 */
package com.belderen.client.library.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belderen.client.library.R;

public class ArcCircle extends View {

    Paint progressPaint;
    Paint thumbPaint;
    Paint thumbFillPaint;
    Paint textPaint;
    Paint topTextPaint;
    private int progressColor;
    private int progressBgColor;
    private int strokeWidth;
    Paint bgPaint;
    private float progress;
    private boolean startAnimation;
    private long animationDuration;
    private float textSize;
    private int textColor;
    private int topTextColor;
    private int thumbStrokeWidth;
    private float topTextSize;
    private String topText;

    /**
     * This is the only constructor, and it passes a null AttributeSet, so the fallbacks in
     * initAttributes apply unless the theme supplies the attributes.
     */
    public ArcCircle(Context context) {
        super(context);
        initAttributes(context, null);
    }

    /**
     * Every attribute is read before any paint is built, because each Paint takes its colour and
     * width when it is created, so later changes to these fields would not reach the paints.
     */
    private void initAttributes(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ArcCircle);
        progressColor = typedArray.getColor(R.styleable.ArcCircle_ArcCircleProgressColor, Color.BLUE);
        progressBgColor = typedArray.getColor(R.styleable.ArcCircle_ArcCircleProgressBgColor, Color.LTGRAY);
        // Dimension fallbacks are raw pixels (50 for both strokes, 20 for both text sizes), and
        // stroke widths are truncated to int.
        strokeWidth = (int) typedArray.getDimension(R.styleable.ArcCircle_ArcCircleStroke, 50);
        progress = typedArray.getFloat(R.styleable.ArcCircle_ArcCircleProgress, 0);
        startAnimation = typedArray.getBoolean(R.styleable.ArcCircle_ArcCircleStartAnimation, true);
        animationDuration = typedArray.getInteger(R.styleable.ArcCircle_ArcCircleDuration, 2000);
        textColor = typedArray.getColor(R.styleable.ArcCircle_ArcCircleTextColor, Color.WHITE);
        textSize = typedArray.getDimension(R.styleable.ArcCircle_ArcCircleTextSize, 20);
        topTextColor = typedArray.getColor(R.styleable.ArcCircle_ArcCircleTopTextColor, Color.WHITE);
        topTextSize = typedArray.getDimension(R.styleable.ArcCircle_ArcCircleTopTextSize, 20);
        topText = typedArray.getString(R.styleable.ArcCircle_ArcCircleTopText);
        // A missing caption becomes an empty string, so drawText never receives null.
        if (topText == null) {
            topText = "";
        }
        thumbStrokeWidth = (int) typedArray.getDimension(R.styleable.ArcCircle_ArcCircleThumbStroke, 50);
        // The TypedArray is recycled right after the last read, because it is a pooled resource.
        typedArray.recycle();
        progressPaint = createPaint(progressColor, strokeWidth);
        bgPaint = createPaint(progressBgColor, strokeWidth);
        thumbPaint = createPaint(progressColor, thumbStrokeWidth);
        // The thumb paints fill instead of stroking, and drawArcCircle uses their width as the
        // thumb circle's radius.
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbFillPaint = createPaint(Color.WHITE, thumbStrokeWidth);
        thumbFillPaint.setStyle(Paint.Style.FILL);
        initTextPaint();
        initTopTextPaint();
    }

    private Paint createPaint(int color, int strokeWidth) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        return paint;
    }


    private void initTextPaint() {
        textPaint = new Paint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private void initTopTextPaint() {
        topTextPaint = new Paint();
        topTextPaint.setColor(topTextColor);
        topTextPaint.setTextSize(topTextSize);
        topTextPaint.setAntiAlias(true);
        topTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * This only stores the value and does not trigger a redraw, so the ring changes on the next
     * onDraw. The value is a percentage, where 100 is one full turn.
     */
    public void setProgress(float progress) {
        this.progress = progress;
    }

    public float getProgress() {
        return this.progress;
    }

    private void drawArcCircle(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // The radius is half the shorter side minus a 20 px margin; for a 400x300 view that is 150
        // - 20 = 130, centred at (200, 150).
        float radius = w > h ? h / 2f - 20 : w / 2f - 20;
        RectF rectF = new RectF();
        float center_x = w / 2f;
        float center_y = h / 2f;
        rectF.set(center_x - radius, center_y - radius, center_x + radius, center_y + radius);

        // A percentage maps to degrees, so 25 gives 90.
        float progress_angle = progress / 100 * 360;

        // On a canvas, 270 degrees is the top and angles grow clockwise, so adding the sweep gives
        // the arc's end. With progress 25 the angle is 360, cos is 1 and sin is 0, so the thumb
        // sits at (330, 150) in the view above.
        double sweep_cos = Math.cos(Math.toRadians(270 + progress_angle));
        double sweep_sin = Math.sin(Math.toRadians(270 + progress_angle));
        double c_x = radius * sweep_cos + center_x;
        double c_y = radius * sweep_sin + center_y;


        // The track is drawn first so that the progress arc and the thumb paint over it.
        canvas.drawArc(rectF, 270, 360, false, bgPaint);
        canvas.drawArc(rectF, 270, progress_angle, false, progressPaint);
        canvas.drawCircle((float) c_x, (float) c_y, thumbStrokeWidth, thumbPaint);
        // Ascent is negative, so subtracting ascent plus descent from the height and halving the
        // result puts the baseline where the text is vertically centred.
        float fontheight = textPaint.descent() + textPaint.ascent();
        final float y = (getHeight() - fontheight) / 2f;
        // The cast drops the fraction, so 99.9 shows as 99%.
        canvas.drawText((int) progress + "%", getWidth() / 2f, y, textPaint);
        // The caption is centred the same way, around a quarter of the view's height.
        canvas.drawText(topText, getWidth() / 2f, (float) (getHeight() * 0.25 - (topTextPaint.descent() + topTextPaint.ascent()) / 2), topTextPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawArcCircle(canvas);
    }

}
