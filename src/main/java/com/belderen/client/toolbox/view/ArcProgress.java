/*
 * Draws a 270-degree ring open at the bottom, fills a share of it set by progress, and writes the
 * top text at the centre and the bottom text inside the opening. Setters store a value and call
 * invalidate; onDraw derives stroke, radius and text sizes from the smaller content side, so
 * everything scales with the view. onMeasure prefers a square matching the fixed side, or 120dp.
 */
package com.belderen.client.toolbox.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 报告页的弧形进度：一段 270 度、开口朝下的圆弧，已完成部分按 progress（0 到 100）着色。
 * 弧内居中显示 top text（例如正确率 "85.5%"），开口处显示 bottom text（例如用时）。
 */
public class ArcProgress extends View {

    private static final float ARC_ANGLE = 270f;
    private static final int FINISHED_COLOR = Color.rgb(66, 165, 245);
    private static final int UNFINISHED_COLOR = Color.rgb(224, 224, 224);
    private static final int TEXT_COLOR = Color.rgb(66, 165, 245);
    private static final int BOTTOM_TEXT_COLOR = Color.rgb(148, 148, 148);

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    private float progress;
    /**
     * The setters map null to an empty string, so drawText never gets null.
     */
    private String topText = "";
    private String bottomText = "";

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 进度，按百分比计：0 为空弧，100 为满弧；超出范围的值被截到 0 到 100。
     */
    public void setProgress(float progress) {
        // Example: 120 becomes 100 and -5 becomes 0; NaN passes through and draws no filled part.
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    public void setTopText(String topText) {
        this.topText = topText == null ? "" : topText;
        invalidate();
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText == null ? "" : bottomText;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square by default: a side that is not fixed follows the fixed one, or 120dp when neither is.
        int desired = (int) (120 * getResources().getDisplayMetrics().density);
        boolean fixedWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;
        boolean fixedHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;
        int width = resolveSize(desired, widthMeasureSpec);
        int height = resolveSize(desired, heightMeasureSpec);
        if (fixedWidth && !fixedHeight) {
            // Example: a fixed 200 px width with wrap_content height under a 500 px limit measures
            // 200 x 200.
            height = resolveSize(width, heightMeasureSpec);
        } else if (fixedHeight && !fixedWidth) {
            width = resolveSize(height, widthMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The smaller side sets the ring, so a wide view shows a centred circle, not an oval.
        float size = Math.min(contentWidth, contentHeight);
        if (size <= 0) {
            return;
        }
        // Example: size 140 gives stroke 10 and radius 65, so the stroke's outer edge touches the
        // content box.
        float stroke = size / 14f;
        float cx = getPaddingLeft() + contentWidth / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;
        float radius = size / 2f - stroke / 2f;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);

        // The arc starts at 135 degrees (lower left) and runs clockwise to 45 degrees (lower right).
        float startAngle = 90f + (360f - ARC_ANGLE) / 2f;
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(UNFINISHED_COLOR);
        canvas.drawArc(arcRect, startAngle, ARC_ANGLE, false, arcPaint);
        // Example: progress 50 sweeps 135 degrees, from the lower left up to the top.
        float sweep = ARC_ANGLE * progress / 100f;
        if (sweep > 0) {
            arcPaint.setColor(FINISHED_COLOR);
            canvas.drawArc(arcRect, startAngle, sweep, false, arcPaint);
        }

        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextSize(size / 5f);
        // ascent is negative, so subtracting half of ascent plus descent centres the text
        // vertically on cy.
        float topBaseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(topText, cx, topBaseline, textPaint);

        textPaint.setColor(BOTTOM_TEXT_COLOR);
        textPaint.setTextSize(size / 11f);
        // The opening of the arc spans from the arc's end points down to the bottom of the circle.
        double endRadians = Math.toRadians(startAngle);
        // sin 135 degrees equals sin 45 degrees, so both arc ends lie about 0.707 radius below the
        // centre.
        float openingTop = cy + (float) (radius * Math.sin(endRadians));
        // Example: radius 65 and cy 70 give an opening top near 116 and a text centre near 125.5.
        float openingCenter = (openingTop + cy + radius) / 2f;
        float bottomBaseline = openingCenter - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(bottomText, cx, bottomBaseline, textPaint);
    }
}
