/*
 * Builds a toast view in code: a vertical LinearLayout with the icon above the message on a
 * rounded dark background. The toast is shown centred for the short duration. showResultToast only
 * forwards to showIconToast.
 */
package com.belderen.client.toolbox.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Desc 带图标的居中提示：图标在上，文字在下，深色圆角背景
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    /**
     * 操作结果提示
     */
    public static void showResultToast(Context context, int iconRes, String message) {
        showIconToast(context, iconRes, message);
    }

    /**
     * 带图标的提示
     */
    public static void showIconToast(Context context, int iconRes, String message) {
        // Sizes are set in dp and converted to pixels by the screen density; e.g. density 2 gives
        // 32 px padding, a 16 px corner radius and a 16 px gap above the text.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Black at alpha 0xCC, 204 of 255, so roughly 80% opaque behind the white text.
        background.setColor(Color.argb(0xCC, 0, 0, 0));
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        layout.addView(icon);

        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, padding / 2, 0, 0);
        text.setText(message);
        layout.addView(text);

        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
