/*
 * An EditText for passwords with an eye icon in its right compound slot that switches between
 * masked and plain text when a touch is released over the icon. passwordVisible holds the current
 * mode. applyVisibility swaps the transformation method, restores the cursor and then calls
 * updateIcon. updateIcon sizes the icon to the line height and dims it while the text is masked.
 * Once the icon has loaded it always occupies the right slot, replacing any right drawable set in
 * the layout.
 */
package com.belderen.client.toolbox.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 密码输入框：右侧的眼睛图标切换明文/密文显示，密文时图标半透明。
 */
public class PasswordEditText extends AppCompatEditText {

    private Drawable eyeIcon;
    private boolean passwordVisible;

    public PasswordEditText(Context context) {
        super(context);
        init();
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // A password input type from the layout (for example numberPassword) is kept.
        int variation = getInputType() & InputType.TYPE_MASK_VARIATION;
        // Any input type other than these three password variations is replaced with a plain text
        // password type.
        if (variation != InputType.TYPE_TEXT_VARIATION_PASSWORD
                && variation != InputType.TYPE_NUMBER_VARIATION_PASSWORD
                && variation != InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) {
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        eyeIcon = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_view);
        if (eyeIcon != null) {
            // mutate() gives this view its own drawable state, so the alpha changes below do not
            // affect other uses of the same resource.
            eyeIcon = eyeIcon.mutate();
        }
        applyVisibility();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateIcon();
    }

    private void applyVisibility() {
        // Read before the transformation changes, since that change moves the cursor.
        int selection = getSelectionEnd();
        // null shows the raw characters; the password transformation masks them.
        setTransformationMethod(passwordVisible ? null : PasswordTransformationMethod.getInstance());
        // Changing the transformation moves the cursor to the start; put it back.
        if (selection >= 0 && getText() != null && selection <= getText().length()) {
            setSelection(selection);
        }
        updateIcon();
    }

    private void updateIcon() {
        if (eyeIcon == null) {
            return;
        }
        int size = Math.max(1, getLineHeight());
        eyeIcon.setBounds(0, 0, size, size);
        // The icon is fully opaque while the text is visible and 110 of 255, roughly 43%, while it
        // is masked.
        eyeIcon.setAlpha(passwordVisible ? 255 : 110);
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], eyeIcon, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (eyeIcon != null && event.getAction() == MotionEvent.ACTION_UP) {
            Rect bounds = eyeIcon.getBounds();
            // Same hit test as the clear icon: only the x position is compared against the icon's
            // left edge minus the drawable padding.
            int iconLeft = getWidth() - getPaddingRight() - bounds.width();
            if (event.getX() >= iconLeft - getCompoundDrawablePadding()) {
                passwordVisible = !passwordVisible;
                applyVisibility();
            }
        }
        // The event still reaches EditText, so focus and cursor handling run even after a toggle.
        return super.onTouchEvent(event);
    }
}
