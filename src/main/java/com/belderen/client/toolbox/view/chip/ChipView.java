/*
 * Turns a list of text items into outlined TextView children and arranges them left to right,
 * starting a new line when the next chip would not fit. setChipList rebuilds the children.
 * onMeasure walks the visible children to find the widest line and the total height. onLayout
 * repeats the same wrapping walk with the final width to place each child. Both passes use one
 * spacing value between chips and between lines, so their wrap tests must stay in step or chips
 * will overlap or be cut off, and GONE children take no space in either pass.
 */
package com.belderen.client.toolbox.view.chip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 标签流式布局：把每个 {@link ChipItem} 显示为圆角标签，一行放不下时换行。
 */
public class ChipView extends ViewGroup {

    private static final int CHIP_TEXT_COLOR = Color.rgb(66, 165, 245);
    private static final int CHIP_STROKE_COLOR = Color.rgb(66, 165, 245);

    /**
     * Gap in pixels, 8dp, used both between chips on a line and between lines.
     */
    private final int spacing;

    public ChipView(Context context) {
        this(context, null);
    }

    public ChipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(8);
    }

    /**
     * 用这些标签替换当前显示的全部标签。
     */
    public void setChipList(List<ChipItem> chipList) {
        // Old chips are removed first, so a null or empty list leaves the view empty.
        removeAllViews();
        if (chipList != null) {
            for (ChipItem item : chipList) {
                // Each item's text is read once here, so later changes to an item show only after
                // setChipList runs again.
                addView(createChip(item));
            }
        }
    }

    private TextView createChip(ChipItem item) {
        TextView chip = new TextView(getContext());
        chip.setText(item.getText());
        chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        chip.setTextColor(CHIP_TEXT_COLOR);
        chip.setGravity(Gravity.CENTER);
        chip.setSingleLine(true);
        chip.setPadding(dp(10), dp(4), dp(10), dp(4));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(14));
        // Keeps the border at least one pixel wide on screens where 1dp would round down to 0.
        background.setStroke(Math.max(1, dp(1)), CHIP_STROKE_COLOR);
        background.setColor(Color.WHITE);
        ViewCompat.setBackground(chip, background);
        return chip;
    }

    /**
     * Converts dp to pixels with the display density, rounded to the nearest pixel; for example
     * 8dp at density 2.0 gives 16.
     */
    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit (UNSPECIFIED), contentMax stays Integer.MAX_VALUE below, so the wrap
        // test never fires and all chips go on one line.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        // Padding is subtracted only from a real limit, because Integer.MAX_VALUE is kept as the
        // marker for no limit.
        int contentMax = maxWidth == Integer.MAX_VALUE
                ? Integer.MAX_VALUE : maxWidth - getPaddingLeft() - getPaddingRight();
        // A chip wider than a whole line is measured AT_MOST the content width, so it is shrunk to
        // fit. Math.max stops a negative size when the padding is wider than the view.
        int childWidthSpec = contentMax == Integer.MAX_VALUE
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(0, contentMax), MeasureSpec.AT_MOST);
        // Height is unconstrained, so every chip keeps its natural single-line height.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.measure(childWidthSpec, childHeightSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A chip starts a new line only when the line already holds a chip and adding the gap
            // plus this chip passes contentMax. For example, with contentMax 300, spacing 16, a
            // line at 200 and a 90-wide chip, 200+16+90=306 > 300, so it wraps.
            if (lineWidth > 0 && lineWidth + spacing + w > contentMax) {
                usedWidth = Math.max(usedWidth, lineWidth);
                // The closed line adds its tallest chip plus one gap to the height.
                totalHeight += lineHeight + spacing;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += (lineWidth > 0 ? spacing : 0) + w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        // The last line is never closed inside the loop, so it is counted here. With no visible
        // children both values stay 0 and the height is just the padding.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;

        // EXACTLY keeps the given width. Otherwise resolveSize uses the widest line plus padding,
        // capped by an AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec)
                : resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the width actually laid out, which matches onMeasure's contentMax when the width
        // came from the spec.
        int contentMax = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same wrap test as onMeasure, so lines break where measurement expected them to.
            if (x > 0 && x + spacing + w > contentMax) {
                // The next line starts below the previous line's tallest chip plus one gap. Chips
                // on a line are top-aligned at y.
                y += lineHeight + spacing;
                x = 0;
                lineHeight = 0;
            }
            if (x > 0) {
                x += spacing;
            }
            int left = getPaddingLeft() + x;
            child.layout(left, y, left + w, y + h);
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
