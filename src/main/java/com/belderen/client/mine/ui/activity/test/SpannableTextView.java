/*
 * Lays out and draws styled text itself with a cached StaticLayout, wrapping lines to the width
 * worked out in onMeasure. When the parent gives no width limit, it wraps to the container passed
 * to setLayout, or to the screen width. Changing the text or the size drops the cached layout and
 * asks for a new measure and redraw. onDraw reuses the cached layout when the width still matches.
 */
package com.belderen.client.mine.ui.activity.test;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * 测试用的富文本视图：用 StaticLayout 自己排版并绘制带 span（图片、背景色等）的文字，
 * 自动换行。宽度不受限时，以 {@link #setLayout(ViewGroup)} 给出的容器宽度换行。
 */
public class SpannableTextView extends View {

    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    /**
     * Starts empty so measuring before setMText still works and yields a zero-width layout.
     */
    private CharSequence text = "";
    private ViewGroup container;
    /**
     * Cache keyed only by width; anything else that changes line breaks must null it.
     */
    private StaticLayout layout;

    public SpannableTextView(Context context) {
        this(context, null);
    }

    public SpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.BLACK);
        // Text size is set through setTextSize so the default 14 sp is converted to pixels like
        // any later size.
        setTextSize(14f);
    }

    /**
     * 视图将被放入的容器；宽度不受限时用它的宽度换行。
     */
    public void setLayout(ViewGroup container) {
        // The container's width is read at measure time, so a container not yet laid out has width
        // 0 and the screen width is used instead.
        this.container = container;
        requestLayout();
    }

    public void setMText(@NonNull CharSequence text) {
        this.text = text;
        layout = null;
        requestLayout();
        invalidate();
    }

    /**
     * 字号，单位 sp。
     */
    public void setTextSize(float sp) {
        // Converting from sp follows the user's font-scale setting as well as screen density.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics()));
        layout = null;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        // Only a redraw is needed: the layout keeps this same paint, so the new color shows
        // without rebuilding.
        invalidate();
    }

    @SuppressWarnings("deprecation")
    private StaticLayout layoutFor(int width) {
        // The constructor, not StaticLayout.Builder, so that it also runs below API 23.
        if (layout == null || layout.getWidth() != width) {
            // Width is clamped at 0 because padding larger than the view would otherwise give a
            // negative width.
            layout = new StaticLayout(text, textPaint, Math.max(0, width),
                    Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
        }
        return layout;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int available;
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            // A container of width 0 counts as unmeasured and the display width is used.
            available = container != null && container.getWidth() > 0
                    ? container.getWidth() : getResources().getDisplayMetrics().widthPixels;
        } else {
            available = MeasureSpec.getSize(widthMeasureSpec);
        }
        int contentWidth = Math.max(0, available - getPaddingLeft() - getPaddingRight());
        int desiredContent = (int) Math.ceil(Layout.getDesiredWidth(text, textPaint));
        // Outside EXACTLY the view shrinks to its text: at AT_MOST 500 with padding 10 and 10 and
        // text needing 300, the content width is min(480, 300) = 300.
        if (widthMode != MeasureSpec.EXACTLY) {
            contentWidth = Math.min(contentWidth, desiredContent);
        }
        StaticLayout textLayout = layoutFor(contentWidth);
        // Continuing that example, the measured width is 300 + 20 = 320, while EXACTLY 500 keeps
        // 500 and wraps at 480.
        int width = widthMode == MeasureSpec.EXACTLY
                ? available : contentWidth + getPaddingLeft() + getPaddingRight();
        // resolveSize honors the parent's height limit, so a tall text may be clipped when the
        // height is bounded.
        int height = resolveSize(textLayout.getHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With the measured width this matches the width used in onMeasure, so the cached layout
        // is normally reused rather than rebuilt.
        StaticLayout textLayout = layoutFor(getWidth() - getPaddingLeft() - getPaddingRight());
        canvas.save();
        // Drawing starts at the padding corner because the layout's coordinates begin at 0, 0.
        canvas.translate(getPaddingLeft(), getPaddingTop());
        textLayout.draw(canvas);
        canvas.restore();
    }
}
