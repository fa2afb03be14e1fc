/*
 * When the chart type popup closes, for whatever reason, the type label's selected state is
 * cleared, undoing what RadarTypeClickListener set.
 */
package com.belderen.client.discover.activity;

import android.widget.PopupWindow;

/**
 * 图表类型列表收起：类型标签恢复未展开状态
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {

    private final CompetenceEvaluationActivity activity;

    PopupDismissListener(CompetenceEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.mTvRadarChartType.setSelected(false);
    }
}
