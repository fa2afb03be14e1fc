/*
 * Shows a drop-down list of favourite types under an anchor text view. Each show call builds a new
 * RecyclerView, adapter and focusable PopupWindow. A tap first closes the window and then goes to
 * the outer listener, which is read at tap time, so it may be set before or after show. The tapped
 * position indexes TYPE_CODES.
 */
package com.belderen.client.favorite_note_error.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belderen.client.R;
import com.belderen.client.favorite_note_error.adapter.RecyclerPopupWindowAdapter;
import com.belderen.client.library.adapter.BaseRecyclerAdapter;

import java.util.Arrays;

/**
 * 收藏夹习题类型的下拉框，列出 R.array.favorite_note_type_items 中的类型；
 * 第 n 项对应 TYPE_CODES[n]（0 全部，10 收藏，11 笔记）
 */
public class TypePopupWindow {

    /**
     * Ordered like the string array, so a list position picks the matching type code.
     */
    public static final int[] TYPE_CODES = {0, 10, 11};

    /**
     * The window from the latest show call; dismiss acts on this one only.
     */
    private PopupWindow popupWindow;
    private BaseRecyclerAdapter.OnItemClickListener onItemClickListener;

    /**
     * Shows the list below anchor. A tap closes it and goes to the listener set at that time.
     */
    public void show(Context context, TextView anchor) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        RecyclerPopupWindowAdapter adapter = new RecyclerPopupWindowAdapter(context);
        adapter.setData(Arrays.asList(context.getResources().getStringArray(R.array.favorite_note_type_items)));
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The window closes before the listener runs, so the listener may start loading
                // while the list is gone.
                dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // Full width and wrapped height. Focusable is true so the window takes key events such as
        // back.
        popupWindow = new PopupWindow(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable together with setOutsideTouchable lets a touch outside close the
        // window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.white)));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor);
    }

    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void dismiss() {
        // Does nothing before the first show or when the window is already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
