/*
 * Shows a drop-down list of subject names from a string array under an anchor and reports the one
 * picked. Each name's array index is passed as its id, and the entry whose index equals
 * selectedSubjectId is drawn in the primary colour while the others are dark grey. A tap dismisses
 * the popup and then reports the id and name; every dismissal, including that one, also calls
 * onDismiss.
 */
package com.belderen.component.live.course.mvp.ui.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belderen.component.live.R;

/**
 * 学科选择：在 anchor 下方列出学科（序号即学科 id，0 为全部），当前学科高亮，点选后关闭
 */
public class SubjectPopup {

    private OnSubjectSelectListener onSubjectSelectListener;

    public void show(Context context, View anchor, int selectedSubjectId) {
        String[] names = context.getResources().getStringArray(R.array.live_subject_names);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        // The popup is built before the entries so that each click listener can close it;
        // MATCH_PARENT spans the width and the true flag makes the popup focusable.
        final PopupWindow popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        for (int i = 0; i < names.length; i++) {
            // Captured values must be effectively final; these copies give each entry its own
            // index and name.
            final int subjectId = i;
            final String name = names[i];
            TextView item = new TextView(context);
            item.setText(name);
            item.setPadding(padding, padding, padding, padding);
            // A selectedSubjectId outside the array's range highlights no entry.
            item.setTextColor(subjectId == selectedSubjectId
                    ? ContextCompat.getColor(context, R.color.colorPrimary) : Color.DKGRAY);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    if (onSubjectSelectListener != null) {
                        onSubjectSelectListener.onSubjectSelected(subjectId, name);
                    }
                }
            });
            list.addView(item);
        }
        // With a background set and outside touch enabled, a tap outside the list closes it and
        // reaches onDismiss.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onSubjectSelectListener != null) {
                    onSubjectSelectListener.onDismiss();
                }
            }
        });
        popupWindow.showAsDropDown(anchor);
    }

    public void setOnSubjectSelectListener(OnSubjectSelectListener onSubjectSelectListener) {
        this.onSubjectSelectListener = onSubjectSelectListener;
    }

    public interface OnSubjectSelectListener {
        void onSubjectSelected(int id, String name);

        void onDismiss();
    }
}
