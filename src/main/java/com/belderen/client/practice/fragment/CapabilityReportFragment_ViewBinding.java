package com.belderen.client.practice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;
import com.belderen.client.toolbox.view.RadarChart.DivergentRadarChart;
import com.github.mikephil.charting.charts.PieChart;

/**
 * Writes the fragment's bound fields directly, which is why they cannot be private. The constructor
 * and unbind must cover the same set of fields.
 */
public class CapabilityReportFragment_ViewBinding implements Unbinder {
  private CapabilityReportFragment target;

  private View tvPracticeView;

  @UiThread
  public CapabilityReportFragment_ViewBinding(final CapabilityReportFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", PieChart.class);
    target.mDrcRadarChart = Utils.findRequiredViewAsType(source, R.id.drc_radar_chart, "field 'mDrcRadarChart'", DivergentRadarChart.class);
    target.mTvCurrentDegree = Utils.findRequiredViewAsType(source, R.id.tv_current_degree, "field 'mTvCurrentDegree'", TextView.class);
    target.mTvDetailNum = Utils.findRequiredViewAsType(source, R.id.tv_detail_num, "field 'mTvDetailNum'", TextView.class);
    target.mTvDetailRightRatio = Utils.findRequiredViewAsType(source, R.id.tv_detail_right_ratio, "field 'mTvDetailRightRatio'", TextView.class);
    target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mTvRate'", TextView.class);
    target.mTvExerciseNum = Utils.findRequiredViewAsType(source, R.id.tv_exercise_num, "field 'mTvExerciseNum'", TextView.class);
    target.mTvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'mTvQuestionNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_practice, "method 'onClick'");
    tvPracticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CapabilityReportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    tvPracticeView.setOnClickListener(null);
    tvPracticeView = null;
  }
}
