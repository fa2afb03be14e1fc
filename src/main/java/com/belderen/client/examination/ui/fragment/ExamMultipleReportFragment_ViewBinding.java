/*
 * Butter Knife view binding for ExamMultipleReportFragment. The constructor finds each view in
 * source by id, assigns it to the fragment's matching field, and routes clicks on tv_switch to the
 * fragment's onClick. unbind clears those fields and the listener, and may run only once.
 */
package com.belderen.client.examination.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.belderen.client.R;

public class ExamMultipleReportFragment_ViewBinding implements Unbinder {
    private ExamMultipleReportFragment target;
    private View switchView;

    @UiThread
    public ExamMultipleReportFragment_ViewBinding(final ExamMultipleReportFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the
        // id is missing from the layout or the view has another type.
        target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
        target.mLlGeneralOverviewValueContainer = Utils.findRequiredViewAsType(source, R.id.ll_general_overview_value_container, "field 'mLlGeneralOverviewValueContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_switch, "field 'mTvSwitch' and method 'onClick'");
        target.mTvSwitch = Utils.castView(view, R.id.tv_switch, "field 'mTvSwitch'", TextView.class);
        // Kept so that unbind can remove the listener after the fragment's own field has been set
        // to null.
        switchView = view;
        // Butter Knife's DebouncingOnClickListener ignores further clicks until the main thread
        // has handled the previous one, so a quick double tap toggles displayMode only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvTrendTitle = Utils.findRequiredViewAsType(source, R.id.tv_trend_title, "field 'mTvTrendTitle'", TextView.class);
        target.mTvPersonTitle = Utils.findRequiredViewAsType(source, R.id.tv_person_title, "field 'mTvPersonTitle'", TextView.class);
        target.mTvGroupTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_title, "field 'mTvGroupTitle'", TextView.class);
        target.mTvGradeTitle = Utils.findRequiredViewAsType(source, R.id.tv_grade_title, "field 'mTvGradeTitle'", TextView.class);
        target.mLineChartRateTrend = Utils.findRequiredViewAsType(source, R.id.line_chart_rate_trend, "field 'mLineChartRateTrend'", LineChart.class);
        target.mLineChartOverAverageRate = Utils.findRequiredViewAsType(source, R.id.line_chart_over_average_rate, "field 'mLineChartOverAverageRate'", LineChart.class);
        target.mLlRateTrendContainer = Utils.findRequiredViewAsType(source, R.id.ll_rate_trend_container, "field 'mLlRateTrendContainer'", LinearLayout.class);
        target.mLlOverAverageRateContainer = Utils.findRequiredViewAsType(source, R.id.ll_over_average_rate_container, "field 'mLlOverAverageRateContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamMultipleReportFragment target = this.target;
        // target is cleared first, so a second unbind call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlContainer = null;
        target.mLlGeneralOverviewValueContainer = null;
        target.mTvSwitch = null;
        target.mTvTrendTitle = null;
        target.mTvPersonTitle = null;
        target.mTvGroupTitle = null;
        target.mTvGradeTitle = null;
        target.mLineChartRateTrend = null;
        target.mLineChartOverAverageRate = null;
        target.mLlRateTrendContainer = null;
        target.mLlOverAverageRateContainer = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        switchView.setOnClickListener(null);
        switchView = null;
    }
}
