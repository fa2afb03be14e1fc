/*
 * Gives every item offsets on all four sides from one 12dp value. The item's column and row come
 * from a GridLayoutManager's span lookup. Any other layout manager is treated as one column, with
 * each position as its own row.
 */
package com.belderen.client.toolbox.view.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 等间距装饰：列表四周与各项之间都留出相同的 12dp 空白。网格列表按列均分左右空白，
 * 使每列宽度一致。
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public SpacingItemDecoration(Context context) {
        // 12dp in pixels; for example density 3.0 gives 36.
        spacing = Math.round(12 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = 1;
        int column = 0;
        int row = position;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            spanCount = grid.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            // Span index is the column inside the row and span group index is the row number. An
            // item spanning several columns is placed by its first column.
            column = lookup.getSpanIndex(position, spanCount);
            row = lookup.getSpanGroupIndex(position, spanCount);
        }
        // Each column gives up the same total width: the left edge, the right edge and the gaps
        // between columns are all one spacing wide.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        // Only the first row gets top space, while every row gets bottom space, so rows are
        // exactly one spacing apart.
        outRect.top = row == 0 ? spacing : 0;
        outRect.bottom = spacing;
    }
}
