/*
 * Extends ExpandableListView so groups open and close with row animations driven by an
 * AnimatedExpandableListAdapter. setAdapter must run first, because it rejects any other adapter
 * type and hands the adapter a reference to this view. The expand and collapse methods use the
 * header row's on-screen position to decide whether to animate. When they animate, they start the
 * adapter's animation with a child offset and then expand the group or refresh the list.
 */
package com.belderen.client.toolbox.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

public class AnimatedExpandableListView extends ExpandableListView {
    private static final String TAG = AnimatedExpandableListAdapter.class.getSimpleName();

    private AnimatedExpandableListAdapter adapter;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Fixed at 300, with no way to change it.
     */
    final int getAnimationDuration() {
        return 300;
    }

    @SuppressLint("NewApi")
    public boolean expandGroupWithAnimation(int groupPos) {
        // the last group uses the platform's own expand animation
        boolean lastGroup = groupPos == (adapter.getGroupCount() - 1);
        // On API 14 and later, the last group expands with the platform's own animation instead of
        // the adapter's.
        if (lastGroup && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return expandGroup(groupPos, true);
        }

        // flat position of the group header
        int itemPos = getFlatListPosition(getPackedPositionForGroup(groupPos));
        if (itemPos != -1) {
            // Converts the flat position into an index among the visible child views; for example,
            // flat position 12 with first visible position 10 gives view index 2.
            int first = itemPos - getFirstVisiblePosition();
            if (0 <= first && first < getChildCount()) {
                // header at or below the bottom edge: expand without animation
                View v = getChildAt(first);
                if (v.getBottom() >= getBottom()) {
                    adapter.notifyGroupExpanded(groupPos);
                    return expandGroup(groupPos);
                }
            }
        }

        // In every other case the adapter's expand animation is started at offset 0 before the
        // group is actually expanded.
        adapter.startExpandAnimation(groupPos, 0);
        return expandGroup(groupPos);
    }

    public boolean collapseGroupWithAnimation(int groupPos) {
        // flat position of the group header
        int itemPos = getFlatListPosition(getPackedPositionForGroup(groupPos));
        if (itemPos != -1) {
            int first = itemPos - getFirstVisiblePosition();
            // header out of the visible range or at the bottom edge: collapse without animation
            if (0 <= first && first < getChildCount()) {
                View v = getChildAt(first);
                if (v.getBottom() >= getBottom()) {
                    return collapseGroup(groupPos);
                }
            } else {
                return collapseGroup(groupPos);
            }
        }

        int firstVisibleItemFlat = getFirstVisiblePosition();
        long firstVisibleItemPacked = getExpandableListPosition(firstVisibleItemFlat);

        // start from the first visible child when it belongs to this group
        int firstVisibleGroup = ExpandableListView.getPackedPositionGroup(firstVisibleItemPacked);
        int firstVisibleChild = ExpandableListView.getPackedPositionChild(firstVisibleItemPacked);
        int offset = firstVisibleChild;
        // When the first visible row is child 3 of this group, the animation starts at child 3. If
        // that row is a header or belongs to another group, it starts at 0.
        if (firstVisibleChild == -1 || firstVisibleGroup != groupPos) {
            offset = 0;
        }

        adapter.startCollapseAnimation(groupPos, offset);
        // collapseGroup is not called on this path, so the return value is whatever
        // isGroupExpanded reports right after the animation is started.
        adapter.notifyDataSetChanged();

        return isGroupExpanded(groupPos);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // An adapter of any other type is still passed to super first and then causes a
        // ClassCastException.
        if (adapter instanceof AnimatedExpandableListAdapter) {
            this.adapter = (AnimatedExpandableListAdapter) adapter;
            this.adapter.setParent(this);
        } else {
            throw new ClassCastException(adapter.toString() + " must implement AnimatedExpandableListAdapter");
        }
    }
}
