/*
 * Lets the user drag the topmost child right from the left edge to finish the hosting Activity.
 * ViewDragHelper receives the touches, DragCallback decides what may move and where, and
 * computeScroll drives the settle after release. dragFraction is shared with drawChild for the
 * scrim. finishing, set on release, makes the position callback finish the Activity once the
 * content reaches the right edge.
 */
package com.belderen.client.library.swipeback;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧滑返回布局：从屏幕左边缘向右拖动内容，松手时拖过三分之一宽度（或快速向右滑）就把内容
 * 滑出并结束所在的 Activity，否则弹回。拖动时内容左侧的区域逐渐变亮的阴影提示可以返回。
 * 把它作为 Activity 布局的根布局、内容作为唯一的子视图使用。
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * On a 1080 px wide layout, a release past 360 px finishes unless the finger was moving left.
     */
    private static final float FINISH_THRESHOLD = 1f / 3f;
    private static final int SCRIM_MAX_ALPHA = 0x99;

    private final ViewDragHelper dragHelper;
    private View content;
    private float dragFraction;
    private boolean finishing;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        setWillNotDraw(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return dragHelper.shouldInterceptTouchEvent(ev);
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling moves the view one step and returns true until the target is reached;
        // each true schedules another frame.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (child == content && dragFraction > 0f && dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
            // Darkens what is uncovered on the left, fading out as the content moves away.
            int alpha = (int) (SCRIM_MAX_ALPHA * (1f - dragFraction));
            canvas.save();
            canvas.clipRect(0, 0, child.getLeft(), getHeight());
            canvas.drawColor(alpha << 24);
            canvas.restore();
        }
        return result;
    }

    private Activity findActivity() {
        Context context = getContext();
        // Walks the ContextWrapper chain; with no Activity in it, for example an application
        // context, it returns null and nothing is finished.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only a drag that started at the left edge moves the content.
            return !finishing && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            if (getChildCount() > 0 && !finishing) {
                // The last child is drawn on top, so it is the one captured as content.
                dragHelper.captureChildView(getChildAt(getChildCount() - 1), pointerId);
            }
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            content = capturedChild;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(0, Math.min(getWidth(), left));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            dragFraction = getWidth() == 0 ? 0f : left / (float) getWidth();
            invalidate();
            // A release that snapped back never sets finishing, so reaching the edge alone
            // finishes nothing; isFinishing prevents a second finish when the position is reported
            // again.
            if (finishing && left >= getWidth()) {
                Activity activity = findActivity();
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A fast rightward fling finishes from any position, while any leftward speed snaps
            // back even past one third.
            boolean finish = xvel > dragHelper.getMinVelocity() * 4
                    || (xvel >= 0 && dragFraction > FINISH_THRESHOLD);
            // Set before settling, so onViewPositionChanged sees it and tryCaptureView refuses new
            // drags in the meantime.
            finishing = finish;
            dragHelper.settleCapturedViewAt(finish ? getWidth() : 0, releasedChild.getTop());
            invalidate();
        }
    }
}
