/*
 * Draws a spinning arc whose length swells and shrinks, driven by one repeating ValueAnimator.
 * updateAnimation is the single switch: window attach and visibility changes call it, and it
 * creates the animator when the view is attached and shown, or cancels it otherwise. Each frame
 * stores the fraction and invalidates, and onDraw turns that fraction plus cycleOffset into a
 * start angle and a sweep.
 */
package com.belderen.client.library.progress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 圆形加载动画：一段不断旋转、长短往复变化的圆弧。只在可见并且已附加到窗口时播放动画。
 */
public class CircularProgressBar extends View {

    private static final long CYCLE_MS = 1600L;
    private static final float MIN_SWEEP = 20f;
    /**
     * Sweep ranges from 20 to 270 degrees; their 250-degree gap is how far the arc's start moves
     * forward from one cycle to the next.
     */
    private static final float MAX_SWEEP = 270f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private ValueAnimator animator;
    private float fraction;
    /**
     * Extra turn added on each repeat, so the arc continues where the previous cycle left it.
     */
    private float cycleOffset;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.rgb(66, 165, 245));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default size is 40 dp on each side, for example 80 px at density 2; resolveSize still
        // honours an exact or at-most size from the parent.
        int desired = Math.round(40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(desired, widthMeasureSpec), resolveSize(desired, heightMeasureSpec));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    private void updateAnimation() {
        // getWindowToken is null while detached, and isShown also checks every ancestor's
        // visibility, so a hidden parent stops the animation too.
        boolean shouldRun = getWindowToken() != null && isShown();
        if (shouldRun && animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(CYCLE_MS);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    // Offsets run 0, 250, 140, 30 and so on; a cycle ends with start at base plus
                    // 250, and the next cycle begins exactly there, so the arc does not jump.
                    cycleOffset = (cycleOffset + MAX_SWEEP - MIN_SWEEP) % 360f;
                }
            });
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    fraction = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else if (!shouldRun) {
            stopAnimation();
        }
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            // Dropping the reference lets the next updateAnimation build a fresh animator;
            // cycleOffset and fraction keep their last values.
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        if (size <= 0) {
            return;
        }
        // For a size of 80 px the stroke is 8 px and the radius 32 px, so the stroke's outer edge
        // sits at 36 px and stays inside the view.
        float stroke = size / 10f;
        paint.setStrokeWidth(stroke);
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float radius = size / 2f - stroke;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The arc's tail leads while it grows (first half of a cycle) and its head leads while it
        // shrinks (second half); the whole arc also turns one full circle per cycle.
        float base = fraction * 360f + cycleOffset;
        float wave = fraction < 0.5f ? fraction * 2f : (1f - fraction) * 2f;
        float sweep = MIN_SWEEP + (MAX_SWEEP - MIN_SWEEP) * wave;
        // At fraction 0.25 the sweep is 145 and start equals base; at 0.75 the sweep is again 145
        // but start is base plus 125.
        float start = fraction < 0.5f ? base : base + MAX_SWEEP - sweep;
        // Subtracting 90 puts angle 0 at the top, since drawArc measures clockwise from the
        // right-hand side.
        canvas.drawArc(oval, start - 90f, sweep, false, paint);
    }
}
