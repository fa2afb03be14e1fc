package com.belderen.client.toolbox.view.paintpad.tools;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * 图片按钮的按下效果：按下或获得焦点时给背景图加一层灰色，松开或失去焦点后恢复。
 */
public final class ImageButtonTools {

    private static final int PRESSED_TINT = Color.argb(80, 0, 0, 0);

    private ImageButtonTools() {
    }

    /**
     * 给按钮加上按下/焦点时变暗的效果；不影响按钮自己的点击处理。
     */
    public static void setButtonFocusChanged(Button button) {
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    darken(v, true);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    darken(v, v.isFocused());
                }
                return false;
            }
        });
        button.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                darken(v, hasFocus);
            }
        });
    }

    private static void darken(View view, boolean dark) {
        // The background is looked up each time, because callers swap it with setBackgroundResource.
        Drawable background = view.getBackground();
        if (background == null) {
            return;
        }
        // mutate() keeps the tint off other views that share the same drawable resource.
        background = background.mutate();
        if (dark) {
            background.setColorFilter(new PorterDuffColorFilter(PRESSED_TINT, PorterDuff.Mode.SRC_ATOP));
        } else {
            background.clearColorFilter();
        }
        view.invalidate();
    }
}
