// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (the library is not served): the text shown under the content while pulling up.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A 60dp high row with one line of text that tells what a pull up does: "上拉加载更多", then
 * "释放立即加载" once pulled far enough, and "正在加载..." while loading.
 */
public class ClassicsFooter extends LinearLayout {

    private final TextView title;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinimumHeight(Math.round(60 * getResources().getDisplayMetrics().density));
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setTextColor(Color.rgb(102, 102, 102));
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        onStateChanged(false, false);
    }

    /** Color of the footer's text. */
    public void setAccentColor(int color) {
        title.setTextColor(color);
    }

    /** Called by SmartRefreshLayout as the pull goes on. */
    public void onStateChanged(boolean loading, boolean releaseToLoad) {
        title.setText(loading ? "正在加载..." : releaseToLoad ? "释放立即加载" : "上拉加载更多");
    }
}
