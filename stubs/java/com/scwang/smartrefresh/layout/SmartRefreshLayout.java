// Stand-in for SmartRefreshLayout 1.x (the library is not served): content that can be pulled up to load more.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Holds a content view (its first child that is not a ClassicsFooter) filling it, and an optional
 * {@link ClassicsFooter} child just below it. When the content is at its bottom (or as the
 * {@link ScrollBoundaryDecider} says) and a load-more listener is set, a pull up moves content and
 * footer up; released past the footer's height it stays open and calls the listener until
 * {@link #finishLoadMore()}. With refresh enabled, a pull down at the top moves the content down
 * and it springs back (this stand-in has no header and no refresh listener).
 */
public class SmartRefreshLayout extends ViewGroup {

    private static final float DRAG_RATE = 0.5f;

    private boolean enableRefresh = true;
    private OnLoadMoreListener onLoadMoreListener;
    private ScrollBoundaryDecider scrollBoundaryDecider;
    private View content;
    private ClassicsFooter footer;
    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean loading;
    private float offset;
    private ValueAnimator animator;
    private final Runnable finishLoadMore = new Runnable() {
        @Override
        public void run() {
            finishLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Whether a pull down at the top moves the content. */
    public void setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    /** Replaces the default test (whether the content can still scroll that way). */
    public void setScrollBoundaryDecider(ScrollBoundaryDecider decider) {
        this.scrollBoundaryDecider = decider;
    }

    /** Ends loading: the footer slides back under the content. */
    public void finishLoadMore() {
        removeCallbacks(finishLoadMore);
        loading = false;
        if (footer != null) {
            footer.onStateChanged(false, false);
        }
        animateOffsetTo(0);
    }

    /** {@link #finishLoadMore()} after delayed milliseconds. */
    public void finishLoadMore(int delayed) {
        removeCallbacks(finishLoadMore);
        postDelayed(finishLoadMore, Math.max(0, delayed));
    }

    private void findChildren() {
        content = null;
        footer = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsFooter) {
                if (footer == null) {
                    footer = (ClassicsFooter) child;
                }
            } else if (content == null) {
                content = child;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findChildren();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
        if (footer != null) {
            footer.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = top;
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
            bottom = content.getBottom();
        }
        if (footer != null) {
            footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + footer.getMeasuredHeight());
        }
        applyOffset();
    }

    private boolean canPullDown() {
        if (!enableRefresh || content == null) {
            return false;
        }
        return scrollBoundaryDecider != null ? scrollBoundaryDecider.canRefresh(content)
                : !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        if (onLoadMoreListener == null || content == null) {
            return false;
        }
        return scrollBoundaryDecider != null ? scrollBoundaryDecider.canLoadMore(content)
                : !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(event);
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(event);
                if (dragging) {
                    float next = offset + (event.getY() - lastY) * DRAG_RATE;
                    lastY = event.getY();
                    boolean pullingUp = event.getY() < downY;
                    setOffset(pullingUp ? Math.min(0, next) : Math.max(0, next));
                    if (footer != null && pullingUp) {
                        footer.onStateChanged(false, -offset >= footer.getHeight());
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    /** Starts a drag once the touch has moved past the slop in a direction that may be pulled. */
    private void startDragIfPulled(MotionEvent event) {
        float dy = event.getY() - downY;
        if (!dragging && !loading && Math.abs(dy) > touchSlop
                && ((dy > 0 && canPullDown()) || (dy < 0 && canPullUp()))) {
            dragging = true;
            lastY = event.getY();
            if (animator != null) {
                animator.cancel();
            }
        }
    }

    private void release() {
        int footerHeight = footer == null ? 0 : footer.getHeight();
        if (offset < 0 && footerHeight > 0 && -offset >= footerHeight && onLoadMoreListener != null) {
            loading = true;
            footer.onStateChanged(true, false);
            animateOffsetTo(-footerHeight);
            onLoadMoreListener.onLoadMore(this);
        } else {
            if (footer != null) {
                footer.onStateChanged(false, false);
            }
            animateOffsetTo(0);
        }
    }

    private void animateOffsetTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setOffset(float offset) {
        this.offset = offset;
        applyOffset();
    }

    private void applyOffset() {
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (footer != null) {
            footer.setTranslationY(offset);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(finishLoadMore);
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
