/*
 * Shows practice difficulty levels from a string array as a drop-down under a text view. The
 * chosen row's position plus one is passed as the degree, along with its label, to an optional
 * listener.
 */
package com.belderen.client.practice.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belderen.client.R;

/**
 * 选择练习难度的下拉框：难度从 1 起，依 R.array.practice_degree 的顺序
 */
public class DegreePopup {

    public interface OnDegreeChoicedListener {
        /**
         * The degree is 1-based: the first array entry gives 1 and the third gives 3.
         */
        void OnDegreeChoiced(int degree, String degreeDesc);
    }

    private OnDegreeChoicedListener listener;

    public void setOnDegreeChoicedListener(OnDegreeChoicedListener listener) {
        this.listener = listener;
    }

    public void show(Context context, TextView anchor) {
        final String[] degrees = context.getResources().getStringArray(R.array.practice_degree);
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, degrees));
        // Before layout the anchor's width is 0, so the popup falls back to wrap-content width
        // instead of a zero width. The last argument makes the popup focusable.
        final PopupWindow popupWindow = new PopupWindow(listView, anchor.getWidth() > 0 ? anchor.getWidth()
                : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The list gets a white background so the popup is not drawn see-through over the screen.
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.white)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes before the listener runs, so a listener that opens another
                // window does not stack it over this one.
                popupWindow.dismiss();
                // A choice made with no listener set only closes the popup.
                if (listener != null) {
                    listener.OnDegreeChoiced(position + 1, degrees[position]);
                }
            }
        });
        popupWindow.showAsDropDown(anchor);
    }
}
