/*
 * Draws five stars side by side and fills the first star of them; setStar clamps any value to 0..5
 * and redraws. When the view is clickable, lifting a finger picks the star under it from the
 * horizontal position and stores it, then fires performClick so click listeners read the new value
 * through getStar. When it is not clickable, touches are declined and go to the parent.
 */
package com.belderen.component.live.widgets.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五颗星的评分条：点击第 n 颗星评 n 分（可点击时：评课页面用 setClickable 切换只读与可评）；setStar 设置显示的分数
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int COLOR_ON = 0xFFFFB400;
    private static final int COLOR_OFF = 0xFFDDDDDD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private int star;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        paint.setStyle(Paint.Style.FILL);
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        // Clamping: -2 becomes 0 and 7 becomes 5.
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each star asks for a 32 dp square; at density 2 that is 64 px, so the wanted width is
        // 320 px plus horizontal padding, which resolveSize limits to what the parent allows.
        int starSize = (int) (32 * getResources().getDisplayMetrics().density);
        int width = resolveSize(starSize * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            if (contentWidth > 0) {
                // The content width is split into five cells. With 500 px of content and no
                // padding, a release at x = 120 gives 120 * 5 / 500 = 1.2, truncated to 1, plus
                // one: two stars. A release at the right edge gives 6, which setStar clamps to 5.
                int touched = (int) ((event.getX() - getPaddingLeft()) * STAR_COUNT / contentWidth) + 1;
                setStar(touched);
            }
            performClick();
        }
        // Returns true for every action so the view keeps receiving the rest of the gesture after
        // the down event.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(cellWidth, height) / 2f * 0.9f;
        float cy = getPaddingTop() + height / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + cellWidth * i + cellWidth / 2f;
            paint.setColor(i < star ? COLOR_ON : COLOR_OFF);
            canvas.drawPath(star(cx, cy, radius), paint);
        }
    }

    private Path star(float cx, float cy, float radius) {
        starPath.reset();
        for (int i = 0; i < 10; i++) {
            // Ten points 36 degrees apart, starting straight up and alternating between the outer
            // radius and 0.45 of it; y is subtracted because screen y grows downward.
            double angle = Math.PI / 2 + i * Math.PI / 5;
            float r = i % 2 == 0 ? radius : radius * 0.45f;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy - (float) (r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
        return starPath;
    }
}
