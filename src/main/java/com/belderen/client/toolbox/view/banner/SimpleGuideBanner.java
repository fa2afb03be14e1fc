/*
 * A guide pager: a full-size ViewPager of image resources with a row of dot indicators and a jump
 * button laid over its bottom edge. Indicator size, gap, radius, select animation and page source
 * are only stored until startScroll, which installs a new adapter and builds one dot per page. Bar
 * padding and the page transformer are applied at once. After that, the page change listener calls
 * updateIndicators, which dims the unselected dots, runs the optional animation and shows the jump
 * button only on the last page.
 */
package com.belderen.client.toolbox.view.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderen.client.R;
import com.belderen.client.library.banner.anim.indicator.IndicatorSelectAnim;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc 引导页轮播：每页一张图，底部圆点指示器，最后一页显示“立即体验”
 */
public class SimpleGuideBanner extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicatorBar;
    private final TextView jumpView;
    private final List<View> indicators = new ArrayList<>();
    /**
     * setSource keeps the caller's list without copying, so the adapter and dots read that list
     * directly.
     */
    private List<Integer> source = new ArrayList<>();
    /**
     * The indicator sizes are stored in dp and converted in startScroll; while they are 0 the dots
     * have no size.
     */
    private float indicatorWidth;
    private float indicatorHeight;
    private float indicatorGap;
    private float indicatorCornerRadius;
    private IndicatorSelectAnim selectAnim;
    private OnJumpClickListener onJumpClickListener;

    public SimpleGuideBanner(Context context) {
        this(context, null);
    }

    public SimpleGuideBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(R.id.view_pager);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorBar = new LinearLayout(context);
        indicatorBar.setGravity(Gravity.CENTER);
        // Added after the pager so the bar is drawn on top of the pages.
        addView(indicatorBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));

        jumpView = new TextView(context);
        jumpView.setId(R.id.tv_jump);
        jumpView.setText(R.string.guide_jump);
        jumpView.setTextColor(getResources().getColor(R.color.white));
        jumpView.setBackgroundResource(R.drawable.bg_guide_jump);
        // At density 2.0 this is 20px, giving 20px of vertical and 40px of horizontal padding.
        int padding = dp(10);
        jumpView.setPadding(padding * 2, padding, padding * 2, padding);
        jumpView.setVisibility(GONE);
        jumpView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onJumpClickListener != null) {
                    onJumpClickListener.onJumpClick();
                }
            }
        });
        LayoutParams jumpParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // Lifts the button 60dp above the bottom edge, where the indicator bar sits.
        jumpParams.bottomMargin = dp(60);
        addView(jumpView, jumpParams);

        // Fires only on page changes; the state for the starting page is applied by startScroll.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators(position);
            }
        });
    }

    public SimpleGuideBanner setIndicatorWidth(float widthDp) {
        indicatorWidth = widthDp;
        return this;
    }

    public SimpleGuideBanner setIndicatorHeight(float heightDp) {
        indicatorHeight = heightDp;
        return this;
    }

    public SimpleGuideBanner setIndicatorGap(float gapDp) {
        indicatorGap = gapDp;
        return this;
    }

    public SimpleGuideBanner setIndicatorCornerRadius(float radiusDp) {
        indicatorCornerRadius = radiusDp;
        return this;
    }

    public SimpleGuideBanner setSelectAnimClass(Class<? extends IndicatorSelectAnim> animClass) {
        try {
            // newInstance needs an accessible no-argument constructor; if it fails, the animation
            // is null and the dots change only their alpha.
            selectAnim = animClass.newInstance();
        } catch (ReflectiveOperationException e) {
            selectAnim = null;
        }
        return this;
    }

    public SimpleGuideBanner setTransformerClass(Class<? extends ViewPager.PageTransformer> transformerClass) {
        try {
            // On failure the pager is left with no transformer rather than keeping an earlier one.
            viewPager.setPageTransformer(true, transformerClass.newInstance());
        } catch (ReflectiveOperationException e) {
            viewPager.setPageTransformer(false, null);
        }
        return this;
    }

    public SimpleGuideBanner setBarPadding(float left, float top, float right, float bottom) {
        indicatorBar.setPadding(dp(left), dp(top), dp(right), dp(bottom));
        return this;
    }

    public SimpleGuideBanner setSource(List<Integer> pages) {
        source = pages;
        return this;
    }

    /**
     * 用当前的页面和指示器设置展示引导页
     */
    public void startScroll() {
        // A new adapter on each call makes the pages match the current source list.
        viewPager.setAdapter(new GuidePagerAdapter());
        indicatorBar.removeAllViews();
        indicators.clear();
        for (int i = 0; i < source.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(dp(indicatorCornerRadius));
            shape.setColor(getResources().getColor(R.color.white));
            dot.setBackground(shape);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(indicatorWidth), dp(indicatorHeight));
            // The gap goes before every dot except the first: three 8dp dots with a 6dp gap span
            // 36dp.
            params.leftMargin = i == 0 ? 0 : dp(indicatorGap);
            indicatorBar.addView(dot, params);
            indicators.add(dot);
        }
        // No page change event fires here, so the selected state is applied directly for the
        // current item.
        updateIndicators(viewPager.getCurrentItem());
    }

    public void setOnJumpClickL(OnJumpClickListener listener) {
        onJumpClickListener = listener;
    }

    private void updateIndicators(int position) {
        for (int i = 0; i < indicators.size(); i++) {
            View dot = indicators.get(i);
            // The selected dot is opaque and the others are at 40% alpha.
            dot.setAlpha(i == position ? 1f : 0.4f);
            if (selectAnim != null) {
                if (i == position) selectAnim.select(dot);
                else selectAnim.unselect(dot);
            }
        }
        // With 4 pages the button shows only at position 3; an empty source makes the target -1,
        // so it never shows.
        jumpView.setVisibility(position == source.size() - 1 ? VISIBLE : GONE);
    }

    private int dp(float value) {
        // applyDimension multiplies by the density and the cast truncates: 2.5dp at density 3.0
        // gives 7.5, which becomes 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private class GuidePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return source.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is its own ImageView, which instantiateItem returns as the key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The source entries are used as drawable resource ids.
            page.setImageResource(source.get(position));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnJumpClickListener {
        void onJumpClick();
    }
}
