/*
 * Draws a rounded track and a thumb showing which part of a RecyclerView's content is visible. On
 * attach it finds the nearest RecyclerView in the surrounding layout and registers scroll and
 * layout-change listeners that only invalidate this view; onDraw then reads the list's scroll
 * range, extent and offset directly. Detaching unregisters both listeners. The axis follows this
 * view's own shape: wider than tall means horizontal scroll values, otherwise vertical.
 */
package com.belderen.client.toolbox.view.scrollindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * 横向列表的滚动指示条：灰色轨道上的一段彩色滑块，长度与位置对应列表可见部分占全部内容的比例。
 * 它在布局中自动找到离自己最近的 RecyclerView（同一父布局里的兄弟视图优先）并跟随其滚动；
 * 内容不足一屏时隐藏滑块。
 */
public class RecyclerBarView extends View {

    private static final int TRACK_COLOR = Color.rgb(224, 224, 224);
    private static final int THUMB_COLOR = Color.rgb(66, 165, 245);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private RecyclerView recyclerView;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            invalidate();
        }
    };

    /**
     * Layout changes of the list can alter range and extent without any scroll event, so they also
     * trigger a redraw.
     */
    private final OnLayoutChangeListener layoutListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            invalidate();
        }
    };

    public RecyclerBarView(Context context) {
        super(context);
    }

    public RecyclerBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attach(findRecyclerView());
    }

    @Override
    protected void onDetachedFromWindow() {
        // Listeners are removed before super so the list no longer holds references to this view
        // once it leaves the window.
        attach(null);
        super.onDetachedFromWindow();
    }

    /**
     * Calling with the current target does nothing; otherwise the listeners move from the old list
     * to the new one, and a null target only unhooks.
     */
    private void attach(RecyclerView target) {
        if (recyclerView == target) {
            return;
        }
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            recyclerView.removeOnLayoutChangeListener(layoutListener);
        }
        recyclerView = target;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(scrollListener);
            recyclerView.addOnLayoutChangeListener(layoutListener);
        }
        invalidate();
    }

    /**
     * Looks through the parent, then the grandparent and so on, for the nearest RecyclerView. In
     * each parent the siblings just before this view are searched first, then those after it.
     */
    private RecyclerView findRecyclerView() {
        View from = this;
        ViewParent parent = getParent();
        while (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(from);
            for (int i = index - 1; i >= 0; i--) {
                RecyclerView found = search(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
            for (int i = index + 1; i < group.getChildCount(); i++) {
                RecyclerView found = search(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
            // Moving up one level, the group itself becomes the view whose siblings are searched,
            // so nearer subtrees are checked before farther ones.
            from = group;
            parent = group.getParent();
        }
        return null;
    }

    /**
     * Depth-first with children in order; returns the first RecyclerView found, including the view
     * itself.
     */
    private static RecyclerView search(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = search(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (right <= left || bottom <= top) {
            return;
        }
        // A square view counts as horizontal.
        boolean horizontal = (right - left) >= (bottom - top);
        // Half the thickness, so both ends of track and thumb are fully round.
        float radius = horizontal ? (bottom - top) / 2f : (right - left) / 2f;

        paint.setColor(TRACK_COLOR);
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);

        if (recyclerView == null) {
            return;
        }
        RecyclerView rv = recyclerView;
        int range = horizontal ? rv.computeHorizontalScrollRange() : rv.computeVerticalScrollRange();
        int extent = horizontal ? rv.computeHorizontalScrollExtent() : rv.computeVerticalScrollExtent();
        int offset = horizontal ? rv.computeHorizontalScrollOffset() : rv.computeVerticalScrollOffset();
        // No thumb when the list reports no range or everything fits in view; this guard also
        // keeps maxOffset below positive, so the division cannot be by zero.
        if (range <= 0 || extent >= range) {
            return;
        }
        float length = horizontal ? right - left : bottom - top;
        // Example: track 300, extent 500 and range 2000 give 75; the thumb never gets shorter than
        // the track's thickness.
        float thumbLength = Math.max(radius * 2, length * extent / range);
        float maxOffset = range - extent;
        // The offset fraction is clamped to 0..1, so overscroll stays inside the track. Example:
        // offset 750, maxOffset 1500 and thumb 75 start it at (300-75)*0.5 = 112.5.
        float thumbStart = (length - thumbLength) * Math.min(1f, Math.max(0f, offset / maxOffset));
        paint.setColor(THUMB_COLOR);
        if (horizontal) {
            rect.set(left + thumbStart, top, left + thumbStart + thumbLength, bottom);
        } else {
            rect.set(left, top + thumbStart, right, top + thumbStart + thumbLength);
        }
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
