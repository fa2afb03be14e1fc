/*
 * Marks the chart type label as selected and opens the type popup; PopupDismissListener clears the
 * selection again when the popup closes.
 */
package com.belderen.client.discover.activity;

import android.support.v7.widget.ListPopupWindow;
import android.view.View;

/**
 * 点击图表类型标签：标签显示为展开状态并弹出类型列表
 */
class RadarTypeClickListener implements View.OnClickListener {

    private final CompetenceEvaluationActivity activity;
    private final ListPopupWindow popupWindow;

    RadarTypeClickListener(CompetenceEvaluationActivity activity, ListPopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        activity.mTvRadarChartType.setSelected(true);
        popupWindow.show();
    }
}
