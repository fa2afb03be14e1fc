/*
 * Computes item offsets for a grid RecyclerView so that gaps between columns, and optionally the
 * outer edges, are spacing pixels wide while every column gives up the same total width; with an
 * edge each item gets space below (and the first row above), without one each row after the first
 * gets space above.
 */
package com.belderen.client.toolbox.view.recyclerviewflexibledivider;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的等间距：各列之间留 spacing 像素的空白，每列宽度相同。
 * includeEdge 为 true 时四周也留 spacing；hasHeader 为 true 时第 0 项是占满一行的头部，
 * 它不加间距，其余各项从第 1 项起按网格计算。
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;
    private final boolean hasHeader;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this(spanCount, spacing, includeEdge, false);
    }

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, boolean hasHeader) {
        this.spanCount = Math.max(1, spanCount);
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.hasHeader = hasHeader;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || (hasHeader && position == 0)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // With a header, the grid starts counting at adapter position 1, so position 1 is column 0
        // of row 0.
        int index = hasHeader ? position - 1 : position;
        int column = index % spanCount;
        int row = index / spanCount;
        if (includeEdge) {
            // Edges and gaps are all one spacing wide, split so that every column loses the same.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            outRect.top = row == 0 ? spacing : 0;
            outRect.bottom = spacing;
        } else {
            // Example: spanCount 3 and spacing 30 give 0/20, 10/10 and 20/0, so each column loses
            // 20 and each inner gap is 20+10=30.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            outRect.top = row == 0 ? 0 : spacing;
            outRect.bottom = 0;
        }
    }
}
