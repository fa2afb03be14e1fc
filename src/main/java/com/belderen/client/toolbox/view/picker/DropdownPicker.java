package com.belderen.client.toolbox.view.picker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * 筛选下拉框：在 anchor 下方弹出选项列表，当前选中的项以蓝色显示；点选某项后回调并收起，
 * 任何方式收起时都会回调 {@link OnItemSelectListener#onDismiss()}。
 */
public class DropdownPicker {

    private static final int SELECTED_COLOR = Color.rgb(66, 165, 245);
    private static final int NORMAL_COLOR = Color.rgb(51, 51, 51);

    private OnItemSelectListener onItemSelectListener;
    private PopupWindow popupWindow;

    /**
     * 弹出选项列表。
     *
     * @param anchor   列表显示在它的正下方，宽度与屏幕同宽
     * @param selected 当前选中的文字，列表中与之相同的项高亮
     * @param items    选项
     */
    public void show(Context context, View anchor, final String selected, final List<String> items) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        final float density = context.getResources().getDisplayMetrics().density;
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setDivider(new ColorDrawable(Color.rgb(230, 230, 230)));
        listView.setDividerHeight(1);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                view.setGravity(Gravity.CENTER_VERTICAL);
                int padding = Math.round(16 * density);
                view.setPadding(padding, 0, padding, 0);
                view.setTextColor(items.get(position).equals(selected) ? SELECTED_COLOR : NORMAL_COLOR);
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is read at tap time, so it may be set after show().
                if (onItemSelectListener != null) {
                    onItemSelectListener.onItemSelected(position, items.get(position));
                }
                popupWindow.dismiss();
            }
        });

        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onItemSelectListener != null) {
                    onItemSelectListener.onDismiss();
                }
            }
        });
        popupWindow.showAsDropDown(anchor);
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    /**
     * 选择与收起的回调。
     */
    public interface OnItemSelectListener {

        /**
         * @param position   选项在列表中的位置
         * @param selectItem 选项文字
         */
        void onItemSelected(int position, String selectItem);

        void onDismiss();
    }
}
