/*
 * Shows a centered full-width list of subjects headed by an "all" entry and reports the choice to
 * an optional listener. The "all" entry is sent as isAll true with code -1 and an empty name.
 * Every other row's position becomes its subject code, and reqType is always sent as 0.
 */
package com.belderen.client.practice.activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belderen.client.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择科目（含“全部”）：全部时 isAll 为 true、科目代码为 -1、名称为空；
 * 其余科目代码从 1 起，依 R.array.practice_subjects 的顺序
 */
public class SubjectSelector {

    public interface ISubjectSelector {
        /**
         * reqType is always 0 for both kinds of choice.
         */
        void onSubjectSelected(boolean isAll, int reqType, int subjectCode, String name);
    }

    private ISubjectSelector listener;

    public void setOnSubjectSelectedListener(ISubjectSelector listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        final List<String> names = new ArrayList<>();
        // "All" is put at index 0, so each subject's list position equals its 1-based code.
        names.add(activity.getString(R.string.text_all));
        names.addAll(Arrays.asList(activity.getResources().getStringArray(R.array.practice_subjects)));
        ListView listView = new ListView(activity);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        // Full width, unlike the drop-downs, because the popup is centered on the window instead
        // of tied to an anchor.
        final PopupWindow popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.white)));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                // The popup closes first either way; with no listener the choice is dropped.
                if (listener == null) {
                    return;
                }
                if (position == 0) {
                    listener.onSubjectSelected(true, 0, -1, "");
                } else {
                    // For example, position 1 is the first entry of practice_subjects and is sent
                    // with code 1 and that entry's name.
                    listener.onSubjectSelected(false, 0, position, names.get(position));
                }
            }
        });
        // Attached to the decor view, so the activity's window must be in place when show is
        // called.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
