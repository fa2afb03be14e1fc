/*
 * A vertical LinearLayout in which dragging the second child, the handle, resizes the first child.
 * A down on the handle is intercepted and records the start y and height. Later moves beyond the
 * touch slop resize the first child, and an up without a drag toggles collapse when that is
 * enabled. All sizing goes through setPrimarySize, which clamps the height and sets weight to 0.
 * The layout needs at least two children.
 */
package com.belderen.client.toolbox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 上下分栏布局：第一个子视图是题干区，第二个是拖动条，其余是作答区。
 * 拖动拖动条改变题干区的高度（不小于最小高度）；允许点击时，点一下拖动条收起或展开题干区。
 */
public class SplitLinearLayout extends LinearLayout {

    private final int touchSlop;
    private boolean handleClickEnable;
    private int primaryMinSize;
    /**
     * The height before the last collapse; it stays 0 until the first collapse, so toggling an
     * already minimal first child does nothing.
     */
    private int expandedSize;
    private float downY;
    private int downSize;
    private boolean dragging;

    public SplitLinearLayout(Context context) {
        this(context, null);
    }

    public SplitLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHandleClickEnable(boolean handleClickEnable) {
        this.handleClickEnable = handleClickEnable;
    }

    public void setPrimaryMinSize(int primaryMinSize) {
        this.primaryMinSize = primaryMinSize;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && onHandle(event)) {
            downY = event.getY();
            downSize = getChildAt(0).getHeight();
            dragging = false;
            // Returning true takes the gesture from the children, so the following events go to
            // onTouchEvent.
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onHandle(event);
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                // With a slop of 24, a move of 30 starts the drag and sets downSize + 30; after
                // that, smaller moves also apply.
                if (dragging || Math.abs(dy) > touchSlop) {
                    dragging = true;
                    setPrimarySize(downSize + (int) dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging && handleClickEnable) {
                    toggle();
                }
                return true;
            default:
                return true;
        }
    }

    private boolean onHandle(MotionEvent event) {
        View handle = getChildCount() > 1 ? getChildAt(1) : null;
        // Only y is tested, against the handle's top and bottom in this layout's coordinates.
        return handle != null && event.getY() >= handle.getTop() && event.getY() <= handle.getBottom();
    }

    /**
     * 收起到最小高度，或展开到收起前的高度
     */
    private void toggle() {
        int size = getChildAt(0).getHeight();
        // With a minimum of 100, a height of 400 is saved and collapsed to 100; the next toggle at
        // 100 restores 400.
        if (size > primaryMinSize) {
            expandedSize = size;
            setPrimarySize(primaryMinSize);
        } else if (expandedSize > 0) {
            setPrimarySize(expandedSize);
        }
    }

    private void setPrimarySize(int size) {
        View primary = getChildAt(0);
        // The first child may take everything except the handle: a 1000px layout with a 40px
        // handle caps it at 960.
        int max = getHeight() - getChildAt(1).getHeight();
        LayoutParams params = (LayoutParams) primary.getLayoutParams();
        // The minimum is applied last, so it wins even when it exceeds max; a request of 50 with a
        // minimum of 100 gives 100.
        params.height = Math.max(primaryMinSize, Math.min(size, max));
        // With weight 0 the explicit height is used instead of a share of the leftover space.
        params.weight = 0;
        primary.setLayoutParams(params);
    }
}
