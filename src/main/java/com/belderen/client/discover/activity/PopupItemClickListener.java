/*
 * Stores the tapped row as the activity's selected chart type, updates the label text and redraws
 * the chart before closing the popup.
 */
package com.belderen.client.discover.activity;

import android.support.v7.widget.ListPopupWindow;
import android.view.View;
import android.widget.AdapterView;

/**
 * 选中图表类型（认知层次、知识类型、难度）：更新标签并重画雷达图
 */
class PopupItemClickListener implements AdapterView.OnItemClickListener {

    private final CompetenceEvaluationActivity activity;
    private final ListPopupWindow popupWindow;

    PopupItemClickListener(CompetenceEvaluationActivity activity, ListPopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position is used directly as the type index, so the list order has to match the
        // activity's type order.
        activity.selectedType = position;
        activity.updateTypeLabel();
        activity.refreshChart();
        popupWindow.dismiss();
    }
}
