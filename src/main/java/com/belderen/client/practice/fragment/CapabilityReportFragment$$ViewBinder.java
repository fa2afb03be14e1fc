package com.belderen.client.practice.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.belderen.client.R;
import com.belderen.client.toolbox.view.RadarChart.DivergentRadarChart;

/**
 * Writes the fragment's bound fields directly, which is why they cannot be private. bind and
 * unbind must cover the same set of fields.
 */
public class CapabilityReportFragment$$ViewBinder<T extends CapabilityReportFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent from the inflated layout, so every id bound
        // here must exist in fragment_capability_report.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
        view = finder.findRequiredView(source, R.id.pie_chart, "field 'mPieChart'");
        target.mPieChart = finder.castView(view, R.id.pie_chart, "field 'mPieChart'");
        view = finder.findRequiredView(source, R.id.drc_radar_chart, "field 'mDrcRadarChart'");
        target.mDrcRadarChart = finder.castView(view, R.id.drc_radar_chart, "field 'mDrcRadarChart'");
        view = finder.findRequiredView(source, R.id.tv_current_degree, "field 'mTvCurrentDegree'");
        target.mTvCurrentDegree = finder.castView(view, R.id.tv_current_degree, "field 'mTvCurrentDegree'");
        view = finder.findRequiredView(source, R.id.tv_detail_num, "field 'mTvDetailNum'");
        target.mTvDetailNum = finder.castView(view, R.id.tv_detail_num, "field 'mTvDetailNum'");
        view = finder.findRequiredView(source, R.id.tv_detail_right_ratio, "field 'mTvDetailRightRatio'");
        target.mTvDetailRightRatio = finder.castView(view, R.id.tv_detail_right_ratio, "field 'mTvDetailRightRatio'");
        view = finder.findRequiredView(source, R.id.tv_rate, "field 'mTvRate'");
        target.mTvRate = finder.castView(view, R.id.tv_rate, "field 'mTvRate'");
        view = finder.findRequiredView(source, R.id.tv_exercise_num, "field 'mTvExerciseNum'");
        target.mTvExerciseNum = finder.castView(view, R.id.tv_exercise_num, "field 'mTvExerciseNum'");
        view = finder.findRequiredView(source, R.id.tv_question_num, "field 'mTvQuestionNum'");
        target.mTvQuestionNum = finder.castView(view, R.id.tv_question_num, "field 'mTvQuestionNum'");
        // tv_practice gets no field, only a click listener that routes to onClick. unbind leaves
        // that listener in place.
        view = finder.findRequiredView(source, R.id.tv_practice, "method 'onClick'");
        view.setOnClickListener(new ViewBinderClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // After unbind every view field is null, so fragment code that touches these views must
        // not run past this point.
        target.mToolbar = null;
        target.mScrollView = null;
        target.mPieChart = null;
        target.mDrcRadarChart = null;
        target.mTvCurrentDegree = null;
        target.mTvDetailNum = null;
        target.mTvDetailRightRatio = null;
        target.mTvRate = null;
        target.mTvExerciseNum = null;
        target.mTvQuestionNum = null;
    }
}
