/*
 * Shows subjects from a string array as a drop-down under a text view. It reports the 1-based code
 * of the chosen subject, its name, and whether the choice differs from the previous one. The
 * previous code lives in this object, so the same instance must be reused across shows for that
 * comparison to mean anything.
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
 * 选择科目的下拉框：科目代码从 1 起，依 R.array.practice_subjects 的顺序；
 * 选了与上次不同的科目时 toRefresh 为 true
 */
public class SubjectPopup {

    public interface OnSubjectChoicedListener {
        void OnSubjectChoiced(boolean toRefresh, int subjectCode, String subjectName);
    }

    private OnSubjectChoicedListener listener;
    /**
     * Starts at 0, which no subject code can equal, so the first choice always reports toRefresh
     * as true.
     */
    private int chosenCode;

    public void setOnSubjectChoicedListener(OnSubjectChoicedListener listener) {
        this.listener = listener;
    }

    public void show(Context context, TextView anchor) {
        final String[] subjects = context.getResources().getStringArray(R.array.practice_subjects);
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, subjects));
        // Before layout the anchor's width is 0, so wrap-content width is used instead.
        final PopupWindow popupWindow = new PopupWindow(listView, anchor.getWidth() > 0 ? anchor.getWidth()
                : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.white)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                int code = position + 1;
                // For example, choosing the second row twice gives code 2 both times: the first
                // call reports true, the second false.
                boolean toRefresh = code != chosenCode;
                // The code is saved even when no listener is set, so later comparisons still see
                // this choice.
                chosenCode = code;
                if (listener != null) {
                    listener.OnSubjectChoiced(toRefresh, code, subjects[position]);
                }
            }
        });
        popupWindow.showAsDropDown(anchor);
    }
}
