package com.baijiayun.liveuibase.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.utils.drawable.DrawableBuilder;

/** Colours and backgrounds of the live room's theme (the base_theme_* attributes). */
public final class ThemeDataUtil {

    private ThemeDataUtil() {
    }

    /** The colour a theme attribute holds; 0 (transparent) when the theme lacks it. */
    public static int getColorFromThemeConfigByAttrId(Context context, int attrId) {
        if (context == null) {
            return 0;
        }
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attrId, value, true)) {
            return 0;
        }
        if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return context.getResources().getColor(value.resourceId, context.getTheme());
    }

    /** The window background: the theme's window colour with the common corner radius. */
    public static Drawable getCommonWindowBg(Context context) {
        return new DrawableBuilder()
                .solidColor(getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
                .cornerRadius(context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .build();
    }

    /** The window background of a panel rising from the bottom: twice the radius, top corners only. */
    public static Drawable getBiggerHalfCornerWindowBg(Context context) {
        int radius = 2 * context.getResources().getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius);
        return new DrawableBuilder()
                .solidColor(getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_bg_color))
                .cornerRadii(radius, radius, 0, 0)
                .build();
    }
}
