/*
 * Collects guide images, and on show builds a fullscreen translucent dialog. Its root is a dimmed
 * FrameLayout holding one ImageView per item, placed by the item's gravity and then shifted by its
 * pixel offset. Items build up across add calls, and show creates fresh views each time, so
 * calling show twice opens two dialogs with the same items. A tap anywhere on the mask dismisses
 * the dialog.
 */
package com.belderen.client.toolbox.guide;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc 全屏半透明的操作引导：每个 GuideItem 是一张引导图，按 gravity 贴在屏幕的某个位置，
 * 点击任意处关闭
 */
public class GuideDialog {

    /**
     * Black at alpha 0x99, 153 of 255, so roughly 60% opaque behind the images.
     */
    private static final int MASK_COLOR = Color.argb(0x99, 0, 0, 0);

    private final Context context;
    private final List<GuideItem> items = new ArrayList<>();
    /**
     * Decides only whether the back key closes the dialog; a tap on the mask closes it either way.
     */
    private boolean cancelable = true;

    public GuideDialog(Context context) {
        this.context = context;
    }

    /**
     * 添加引导图
     */
    public void addGuideItems(GuideItem... guideItems) {
        // Duplicates are kept and drawn twice. Items are drawn in the order added, with later ones
        // on top in the FrameLayout.
        for (GuideItem item : guideItems) {
            items.add(item);
        }
    }

    /**
     * 同 addGuideItems
     */
    public void addItems(GuideItem... guideItems) {
        addGuideItems(guideItems);
    }

    /**
     * 返回键能否关闭
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * 显示引导并返回对话框，可再设置关闭监听
     */
    public Dialog show() {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(MASK_COLOR);
        for (GuideItem item : items) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(item.imageRes);
            // Gravity anchors the image inside the full-screen frame; e.g. Gravity.TOP |
            // Gravity.END puts it in the top-right corner.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, item.gravity);
            root.addView(imageView, params);
            // Translation moves the image after layout, so the offset is measured from the gravity
            // position and does not affect the frame; an offset of (0, 40) draws it 40 px below
            // its anchor.
            imageView.setTranslationX(item.offsetX);
            imageView.setTranslationY(item.offsetY);
        }
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    /**
     * 一张引导图：图片资源、位置（Gravity 组合）与偏移（px）
     */
    public static class GuideItem {

        private final int imageRes;
        private final int gravity;
        /**
         * Offsets default to 0, which leaves the image exactly at its gravity position.
         */
        private int offsetX;
        private int offsetY;

        public GuideItem(int imageRes, int gravity) {
            this.imageRes = imageRes;
            this.gravity = gravity;
        }

        /**
         * 在 gravity 位置的基础上平移
         */
        public void setOffset(int offsetX, int offsetY) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }
    }
}
