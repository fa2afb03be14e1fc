/*
 * Draws a horizontal divider below each item of a vertical list except the adapter's last one.
 * getItemOffsets reserves the divider height under each such item, and onDraw paints the drawable
 * into that gap across the list width minus padding and the builder's margins. The Builder loads
 * the drawable and margins from resources, and build hands it to the private constructor, which
 * copies its values.
 */
package com.belderen.client.toolbox.view.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖向列表的横向分割线：在相邻两项之间画一条 Drawable（最后一项之后不画），
 * 左右可各留出一段边距。用 {@link Builder} 创建：
 * <pre>
 * new HorizontalDividerItemDecoration.Builder(context)
 *         .drawable(R.drawable.item_divider)
 *         .marginResId(R.dimen.spacing_normal, R.dimen.spacing_normal)
 *         .build();
 * </pre>
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int leftMargin;
    private final int rightMargin;

    private HorizontalDividerItemDecoration(Builder builder) {
        Drawable drawable = builder.drawable;
        if (drawable == null) {
            // Without a drawable the divider is a 1px light grey line.
            drawable = new ColorDrawable(Color.rgb(230, 230, 230));
        }
        this.divider = drawable;
        this.leftMargin = builder.leftMargin;
        this.rightMargin = builder.rightMargin;
    }

    /**
     * A drawable with no intrinsic height (a ColorDrawable reports -1) still yields a 1px line.
     */
    private int dividerHeight() {
        return Math.max(1, divider.getIntrinsicHeight());
    }

    /**
     * The adapter's last position or beyond counts as last, as does a view with no adapter
     * position, so neither gets space reserved or a line drawn.
     */
    private static boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        return position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is offset, and by the same height onDraw uses, so the drawn line exactly
        // fills the gap.
        outRect.set(0, 0, 0, isLast(view, parent, state) ? 0 : dividerHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + leftMargin;
        int right = parent.getWidth() - parent.getPaddingRight() - rightMargin;
        int height = dividerHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding bottomMargin and translationY puts the line directly under the child as it is
            // currently drawn, so it moves with item animations.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            // The child's alpha (0..1) is scaled to 0..255 so a fading item fades its divider too;
            // it is set before every draw because one drawable serves all children.
            divider.setAlpha(Math.round(child.getAlpha() * 255));
            divider.setBounds(left, top, right, top + height);
            divider.draw(c);
        }
    }

    /**
     * 分割线的构建器。
     */
    public static class Builder {

        private final Context context;
        private Drawable drawable;
        private int leftMargin;
        private int rightMargin;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 分割线的 Drawable 资源；线的高度取其固有高度（至少 1px）。
         */
        public Builder drawable(int drawableResId) {
            // getDrawable may return null; the constructor then falls back to the grey line.
            Drawable loaded = ContextCompat.getDrawable(context, drawableResId);
            // mutate(): the alpha set while drawing must not reach other users of the resource.
            this.drawable = loaded == null ? null : loaded.mutate();
            return this;
        }

        /**
         * 左右边距，单位 px。
         */
        public Builder margin(int leftMargin, int rightMargin) {
            this.leftMargin = leftMargin;
            this.rightMargin = rightMargin;
            return this;
        }

        /**
         * 左右边距，取自两个 dimen 资源。
         */
        public Builder marginResId(int leftMarginResId, int rightMarginResId) {
            // getDimensionPixelSize converts each dimen to whole pixels before margin stores them.
            return margin(context.getResources().getDimensionPixelSize(leftMarginResId),
                    context.getResources().getDimensionPixelSize(rightMarginResId));
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
