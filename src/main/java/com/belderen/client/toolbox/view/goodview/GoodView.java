/*
 * Shows a popup that cannot take focus or touches and holds one TextView. It is sized to the
 * TextView's content plus a 60dp strip above it and placed so its bottom meets the anchor's top.
 * show() moves the TextView up through that strip while fading it out over 800ms, then dismisses
 * the popup. Text, color, size or icon set through setText and setImage are measured at the next
 * show(). Each show() stops a float still running on this instance and dismisses its popup first.
 */
package com.belderen.client.toolbox.view.goodview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 点赞成功的飘起提示：在被点击的控件上方显示一段文字或一个图标，向上飘起并淡出后自动消失。
 */
public class GoodView extends PopupWindow {

    private static final long DURATION = 800L;
    private static final int DEFAULT_TEXT_COLOR = Color.rgb(255, 87, 34);

    private final TextView content;
    private final int riseDistance;
    private AnimatorSet animator;

    public GoodView(Context context) {
        super(context);
        content = new TextView(context);
        content.setGravity(Gravity.CENTER);
        content.setIncludeFontPadding(false);
        content.setTextColor(DEFAULT_TEXT_COLOR);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        content.setText("+1");
        // The popup is made this much taller than its content so the rising text stays inside its
        // window.
        riseDistance = Math.round(60 * context.getResources().getDisplayMetrics().density);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(false);
        // With no focus and no touch handling, taps reach the views underneath.
        setTouchable(false);
        setOutsideTouchable(false);
        // With clipping off, the popup may extend past the screen edge, for example above an
        // anchor near the top.
        setClippingEnabled(false);
    }

    /**
     * 显示文字。
     *
     * @param textSize 字号，单位 sp
     */
    public void setText(String text, int textColor, int textSize) {
        // Removes any icon set by setImage so only the text shows.
        content.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        content.setText(text);
        content.setTextColor(textColor);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    /**
     * 显示图标（不显示文字）。
     */
    public void setImage(int resId) {
        // The icon is the top compound drawable. Text color and size are left as they were.
        content.setText("");
        content.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    /**
     * 在 anchor 的正上方播放一次飘起动画。
     */
    public void show(View anchor) {
        // A popup cannot be shown without a window token, so a detached anchor is ignored.
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        if (animator != null) {
            // Stops an earlier float so it cannot dismiss this new popup when it ends.
            animator.cancel();
        }
        if (isShowing()) {
            dismiss();
        }
        // Measured unconstrained for the natural size of the text or icon, because the popup's
        // size is set explicitly below.
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popupWidth = content.getMeasuredWidth();
        int popupHeight = content.getMeasuredHeight() + riseDistance;
        setWidth(popupWidth);
        setHeight(popupHeight);
        // The content sits at the bottom so it starts just above the anchor, with the rise strip
        // above it.
        content.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        // The popup's bottom edge sits on the anchor's top edge, centred over it.
        int xOffset = (anchor.getWidth() - popupWidth) / 2;
        // showAsDropDown places the popup below the anchor, so it is moved up by the anchor's
        // height plus its own. Example: anchor 100×48 and popup 40 wide by 200 tall give x 30 and
        // y -248.
        int yOffset = -(anchor.getHeight() + popupHeight);
        showAsDropDown(anchor, xOffset, yOffset);

        // A cancelled run leaves the view at mid-animation values, so position and alpha are
        // reset.
        content.setTranslationY(0f);
        content.setAlpha(1f);
        ObjectAnimator rise = ObjectAnimator.ofFloat(content, "translationY", 0f, -riseDistance);
        ObjectAnimator fade = ObjectAnimator.ofFloat(content, "alpha", 1f, 0f);
        animator = new AnimatorSet();
        animator.playTogether(rise, fade);
        animator.setDuration(DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The popup may already have been dismissed elsewhere.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        animator.start();
    }
}
