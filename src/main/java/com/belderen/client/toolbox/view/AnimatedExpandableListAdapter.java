/*
 * Base adapter that animates expanding and collapsing groups. While a group has an entry in
 * animations, the list sees firstChild + 1 rows for it: earlier children come from createChildView
 * as usual, and the last row is one AnimatingChildrenView holding every remaining child, measured
 * at the animator's fraction of their total height. The update listener stores the fraction and
 * requests layout; the end listener drops the entry, collapses the group after a collapse, and
 * calls notifyDataSetChanged so ordinary rows return. Without setParent, duration is 300 ms, the
 * animator starts at once and no group is collapsed.
 */
package com.belderen.client.toolbox.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;

/**
 * {@link AnimatedExpandableListView} 的适配器基类：子类用 {@link #getGroupChildrenCount(int)} 与
 * {@link #createChildView(int, int, boolean, View, ViewGroup)} 代替 getChildrenCount / getChildView。
 * <p>
 * 展开或收起的动画期间，该组从动画起点开始的子项被放进一个高度渐变的临时视图里一起显示，
 * 动画结束后恢复为普通的子项（收起时随后真正收起该组）。
 */
public abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

    /**
     * Child view types, so the list recycles ordinary children and the animating container
     * separately; getChildTypeCount returns 2 to match.
     */
    private static final int TYPE_CHILD = 0;
    private static final int TYPE_ANIMATING = 1;

    /**
     * Keyed by group position; a group is animating only while it has an entry, and startAnimation
     * replaces any existing one.
     */
    private final SparseArray<GroupAnimation> animations = new SparseArray<>();
    private AnimatedExpandableListView parent;

    /**
     * 组内子项的数量（不含动画用的临时视图）。
     */
    public abstract int getGroupChildrenCount(int groupPosition);

    /**
     * 创建或更新一个子项视图，用法同 getChildView。
     */
    public abstract View createChildView(int groupPosition, int childPosition, boolean isLastChild,
                                         View convertView, ViewGroup parent);

    /**
     * 由 {@link AnimatedExpandableListView#setAdapter} 调用。
     */
    void setParent(AnimatedExpandableListView parent) {
        this.parent = parent;
    }

    /**
     * 组不经动画直接展开时调用，取消该组可能残留的动画状态。
     */
    void notifyGroupExpanded(int groupPosition) {
        // If the animator has started, cancel calls its cancel and end callbacks at once; the end
        // callback sees its flag and returns, so an interrupted collapse does not collapse the
        // group.
        GroupAnimation animation = animations.get(groupPosition);
        if (animation != null && animation.animator != null) {
            animation.animator.cancel();
        }
        animations.remove(groupPosition);
    }

    /**
     * 从第 firstChildPosition 个子项起，以动画展开该组。
     */
    void startExpandAnimation(int groupPosition, int firstChildPosition) {
        startAnimation(groupPosition, firstChildPosition, true);
    }

    /**
     * 从第 firstChildPosition 个子项起，以动画收起该组；动画结束后该组被收起。
     */
    void startCollapseAnimation(int groupPosition, int firstChildPosition) {
        startAnimation(groupPosition, firstChildPosition, false);
    }

    private void startAnimation(final int groupPosition, int firstChildPosition, final boolean expanding) {
        notifyGroupExpanded(groupPosition);
        final GroupAnimation animation = new GroupAnimation();
        animation.expanding = expanding;
        // Example: with 4 children, -2 becomes 0 and 7 becomes 4; at 4 the animating row holds no
        // children.
        animation.firstChild = Math.max(0, Math.min(firstChildPosition, getGroupChildrenCount(groupPosition)));
        animation.fraction = expanding ? 0f : 1f;
        animations.put(groupPosition, animation);

        animation.animator = ValueAnimator.ofFloat(animation.fraction, expanding ? 1f : 0f);
        animation.animator.setDuration(parent != null ? parent.getAnimationDuration() : 300);
        animation.animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // requestLayout makes the container measure again with the new fraction; until
                // getChildView creates it there is nothing to lay out.
                animation.fraction = (Float) valueAnimator.getAnimatedValue();
                if (animation.view != null) {
                    animation.view.requestLayout();
                }
            }
        });
        animation.animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator a) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                // Ignores a cancelled run and one whose entry was replaced, so a stale end cannot
                // remove a newer animation's state.
                if (cancelled || animations.get(groupPosition) != animation) {
                    return;
                }
                animations.remove(groupPosition);
                if (!expanding && parent != null) {
                    parent.collapseGroup(groupPosition);
                }
                notifyDataSetChanged();
            }
        });
        // Started on the next frame, once the list has laid out the temporary view.
        if (parent != null) {
            parent.post(new Runnable() {
                @Override
                public void run() {
                    // Skips the start if the entry was cancelled or replaced before the posted
                    // task ran.
                    if (animations.get(groupPosition) == animation) {
                        animation.animator.start();
                    }
                }
            });
        } else {
            animation.animator.start();
        }
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        GroupAnimation animation = animations.get(groupPosition);
        // Example: 6 children animating from child 2 show 3 rows, children 0 and 1 plus the shared
        // view.
        if (animation != null) {
            // The children before the animated part stay as they are; the rest share one view.
            return animation.firstChild + 1;
        }
        return getGroupChildrenCount(groupPosition);
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        GroupAnimation animation = animations.get(groupPosition);
        return animation != null && childPosition == animation.firstChild ? TYPE_ANIMATING : TYPE_CHILD;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                   View convertView, ViewGroup parent) {
        GroupAnimation animation = animations.get(groupPosition);
        if (animation == null || childPosition < animation.firstChild) {
            return createChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }
        // One container per animation, reused across calls so fraction updates reach the view the
        // list shows; convertView is not used for this row.
        if (animation.view == null) {
            animation.view = new AnimatingChildrenView(parent.getContext(), animation);
        }
        AnimatingChildrenView view = animation.view;
        // Rebuilt on every call: remaining children are created fresh with a null convertView, so
        // none is shared with recycled ordinary rows.
        view.removeAllViews();
        int count = getGroupChildrenCount(groupPosition);
        for (int i = animation.firstChild; i < count; i++) {
            View child = createChildView(groupPosition, i, i == count - 1, null, parent);
            view.addView(child);
        }
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * State of one group's expand or collapse animation.
     */
    private static class GroupAnimation {
        boolean expanding;
        int firstChild;
        /**
         * Share of the children's height shown, 0 to 1, written by the update listener and read by
         * onMeasure.
         */
        float fraction;
        ValueAnimator animator;
        AnimatingChildrenView view;
    }

    /**
     * Stacks the animated children and shows only the top part of them: fraction of their total
     * height, at most the height of the list.
     */
    private static class AnimatingChildrenView extends ViewGroup {

        private final GroupAnimation animation;

        AnimatingChildrenView(Context context, GroupAnimation animation) {
            super(context);
            this.animation = animation;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The list's current height caps the total, so the animation spans at most one list
            // height; 0, before the parent is laid out, means no cap.
            int limit = getParent() instanceof View ? ((View) getParent()).getHeight() : 0;
            int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            int total = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                ViewGroup.LayoutParams params = child.getLayoutParams();
                // A positive fixed height is measured exactly; wrap_content or match_parent
                // children are measured unconstrained.
                int heightSpec = params != null && params.height > 0
                        ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(childWidthSpec, heightSpec);
                total += child.getMeasuredHeight();
            }
            if (limit > 0) {
                total = Math.min(total, limit);
            }
            // Example: children of 600 px in a 400 px list at fraction 0.5 measure 200 px.
            setMeasuredDimension(width, Math.round(total * animation.fraction));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            // Children keep their full heights from the top; the container's shorter height clips
            // the rest, as a ViewGroup clips children by default.
            int top = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.layout(0, top, r - l, top + child.getMeasuredHeight());
                top += child.getMeasuredHeight();
            }
        }
    }
}
