/*
 * An EditText that shows a clear icon at its right edge while it has focus and holds text, and
 * empties the text when a touch is released over that icon. The icon is loaded once in init, and
 * updateClearIcon alone decides whether it is shown and how large it is. The text watcher, focus
 * changes and size changes all rerun updateClearIcon. Each update keeps the left, top and bottom
 * compound drawables and replaces only the right slot.
 */
package com.belderen.client.toolbox.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带清除按钮的输入框：有内容且获得焦点时在右侧显示清除图标，点击图标清空内容。
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable clearIcon;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        clearIcon = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        if (clearIcon != null) {
            // mutate() gives this view its own drawable state, so the bounds set here are not
            // shared with other uses of the same resource.
            clearIcon = clearIcon.mutate();
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Sets the starting right drawable; the icon appears here only if the view already has
        // focus and text.
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateClearIcon();
    }

    private void updateClearIcon() {
        if (clearIcon == null) {
            return;
        }
        // The icon is sized to the text line so it fits any text size.
        int size = Math.max(1, getLineHeight());
        clearIcon.setBounds(0, 0, size, size);
        // For example, a focused field holding "ab" shows the icon; the same text without focus,
        // or an empty focused field, gets null in the right slot.
        boolean show = isFocused() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // setCompoundDrawables draws with the bounds already set on each drawable, which is why
        // setBounds runs first.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right slot holds the clear icon only while it is shown, because updateClearIcon puts
        // null there otherwise.
        Drawable right = getCompoundDrawables()[2];
        if (right != null && event.getAction() == MotionEvent.ACTION_UP) {
            // Only x is tested: with width 600, right padding 20 and a 48px icon, iconLeft is 532,
            // and with a drawable padding of 8 any release at x >= 524 clears.
            int iconLeft = getWidth() - getPaddingRight() - right.getBounds().width();
            if (event.getX() >= iconLeft - getCompoundDrawablePadding()) {
                // The event still goes on to the EditText, so its own touch handling finishes.
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }
}
