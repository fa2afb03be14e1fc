/*
 * A view group that shows one ImageView per image string in a square grid and reports taps by
 * position. setList rebuilds the children and starts Glide loads. onMeasure and onLayout both take
 * their column count and cell size from columnCount and cellSize, so the measured height matches
 * the cells that get placed. A single image gets one wide cell and four images use two columns,
 * while the two flags force the three-column layout instead. Changing the margin or a flag
 * requests a new layout, and each child's click handler reads the listener field at click time.
 */
package com.belderen.client.toolbox.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belderen.client.toolbox.utils.CommonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片：按给定的图片 key（或完整地址）排成每行最多三张的方格，点击某张时回调其位置。
 * <ul>
 * <li>默认单张图片显示为宽度的 2/3，四张图片排成 2×2；</li>
 * <li>{@link #setAverageImage(boolean)} 为 true 时单张图片也按三列的格子大小显示；</li>
 * <li>{@link #setAverageImageWand(boolean)} 为 true 时四张图片也按三列排布。</li>
 * </ul>
 */
public class MultiImageView extends ViewGroup {

    private static final int MAX_COLUMNS = 3;

    /**
     * setList copies the caller's entries into this list, so later changes to the caller's list
     * are not seen here.
     */
    private final List<String> images = new ArrayList<>();
    private int pxMargin;
    private boolean averageImage;
    private boolean averageImageWand;
    private OnItemClickListener onItemClickListener;

    public MultiImageView(Context context) {
        super(context);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 显示这些图片。每项是图片 key（经 {@link CommonUtils#formatUrl(String)} 拼成地址），
     * 或以 http 开头的地址、以 / 开头的本地路径。
     */
    public void setList(List<String> list) {
        images.clear();
        if (list != null) {
            images.addAll(list);
        }
        removeAllViews();
        for (int i = 0; i < images.size(); i++) {
            // Captured per child, so a tapped cell reports its index in the list, counting empty
            // entries too.
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(Color.rgb(238, 238, 238));
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            addView(imageView);
            String source = images.get(i);
            // Empty or null entries still get a cell with only the grey background, so the
            // positions of the other cells stay aligned with the list.
            if (!TextUtils.isEmpty(source)) {
                Glide.with(getContext())
                        .load(toUrl(source))
                        .apply(new RequestOptions().centerCrop())
                        .into(imageView);
            }
        }
        requestLayout();
    }

    private static String toUrl(String source) {
        // A "https" address also matches the "http" prefix; any other string is treated as a key
        // and passed to formatUrl.
        if (source.startsWith("http") || source.startsWith("/") || source.startsWith("file:")) {
            return source;
        }
        return CommonUtils.formatUrl(source);
    }

    /**
     * 图片之间的间距，单位 px。
     */
    public void setPxMargin(int pxMargin) {
        // Negative margins are clamped to 0 so cell sizes and offsets never shrink from them.
        this.pxMargin = Math.max(0, pxMargin);
        requestLayout();
    }

    public void setAverageImage(boolean averageImage) {
        this.averageImage = averageImage;
        requestLayout();
    }

    public void setAverageImageWand(boolean averageImageWand) {
        this.averageImageWand = averageImageWand;
        requestLayout();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private int columnCount() {
        int count = getChildCount();
        // For example, 1 image gives 1 column unless averageImage is set, 4 images give 2 columns
        // unless averageImageWand is set, and 2, 3, 5 or more give 3.
        if (count == 1 && !averageImage) {
            return 1;
        }
        if (count == 4 && !averageImageWand) {
            return 2;
        }
        return MAX_COLUMNS;
    }

    private int cellSize(int contentWidth) {
        if (getChildCount() == 1 && !averageImage) {
            // A lone image is two thirds of the content width: 900px gives a 600px cell.
            return contentWidth * 2 / 3;
        }
        // Cells keep the three-column size even when a row holds fewer images.
        return Math.max(0, (contentWidth - pxMargin * (MAX_COLUMNS - 1)) / MAX_COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // With no width constraint, for example inside a horizontal scroller, the screen width
            // is used so cells are never sized from 0.
            width = getResources().getDisplayMetrics().widthPixels;
        }
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int height = getPaddingTop() + getPaddingBottom();
        if (count > 0) {
            int columns = columnCount();
            int cell = cellSize(contentWidth);
            // Ceiling division: 5 images in 3 columns give (5 + 2) / 3 = 2 rows.
            int rows = (count + columns - 1) / columns;
            int childSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(childSpec, childSpec);
            }
            // For example, 2 rows of 290px cells with a 15px margin add 595px to the vertical
            // padding.
            height += rows * cell + (rows - 1) * pxMargin;
        }
        // resolveSize keeps the computed height within the parent's height constraint.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int columns = columnCount();
        // Uses the laid-out width, which may differ from the width measured in onMeasure, so cells
        // always fit the actual bounds.
        int cell = cellSize(getWidth() - getPaddingLeft() - getPaddingRight());
        for (int i = 0; i < count; i++) {
            int row = i / columns;
            int column = i % columns;
            // Column 2 with 290px cells and a 15px margin starts at padding + 2*(290+15) = padding
            // + 610.
            int left = getPaddingLeft() + column * (cell + pxMargin);
            int top = getPaddingTop() + row * (cell + pxMargin);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    /**
     * 图片点击回调，position 为图片在 {@link #setList(List)} 列表中的位置。
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
