/*
 * Reserves a gap after each item except the last and paints the theme's list divider into that
 * gap. getItemOffsets and onDraw both take the gap thickness from dividerSize, so the drawn line
 * fills exactly the space reserved. If the theme has no listDivider, both methods do nothing
 * visible.
 */
package com.belderen.client.toolbox.view.decoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：用主题的 android:listDivider 在相邻两项之间画线（最后一项之后不画）。
 * orientation 为 {@link LinearLayoutManager#VERTICAL}（1）时画横线，
 * {@link LinearLayoutManager#HORIZONTAL}（0）时画竖线。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int orientation;
    private final Rect bounds = new Rect();

    public DividerItemDecoration(Context context, int orientation) {
        // The theme attribute is read once. The TypedArray is a pooled object, so it is recycled
        // right after use.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        this.orientation = orientation;
    }

    /**
     * Thickness across the list direction: the intrinsic height for vertical lists and the
     * intrinsic width otherwise. A non-positive intrinsic size, as a plain color drawable reports,
     * becomes one pixel so the line stays visible.
     */
    private int dividerSize() {
        if (divider == null) {
            return 0;
        }
        int size = orientation == LinearLayoutManager.VERTICAL
                ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        return Math.max(size, 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position, such as ones being removed, and the last item by the
        // state's item count get no gap.
        if (divider == null || position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (orientation == LinearLayoutManager.VERTICAL) {
            // The gap goes below the item in vertical lists. Any other orientation value is
            // treated as horizontal and puts the gap on the right.
            outRect.set(0, 0, 0, dividerSize());
        } else {
            outRect.set(0, 0, dividerSize(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int size = dividerSize();
        int lastPosition = state.getItemCount() - 1;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position == lastPosition) {
                continue;
            }
            // The decorated bounds include the reserved gap and margins, so their bottom or right
            // edge is the far edge of the gap. Adding the translation keeps the divider with its
            // item while item animations move it.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            if (orientation == LinearLayoutManager.VERTICAL) {
                int bottom = bounds.bottom + Math.round(child.getTranslationY());
                // The divider fills the last size pixels of the gap and spans the list's width
                // inside its padding.
                divider.setBounds(parent.getPaddingLeft(), bottom - size,
                        parent.getWidth() - parent.getPaddingRight(), bottom);
            } else {
                int right = bounds.right + Math.round(child.getTranslationX());
                divider.setBounds(right - size, parent.getPaddingTop(),
                        right, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
