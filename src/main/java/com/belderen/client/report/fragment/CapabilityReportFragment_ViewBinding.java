package com.belderen.client.report.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;
import com.belderen.client.toolbox.view.RadarChart.DivergentRadarChart;
import com.github.mikephil.charting.charts.PieChart;

public class CapabilityReportFragment_ViewBinding implements Unbinder {
  private CapabilityReportFragment target;

  @UiThread
  public CapabilityReportFragment_ViewBinding(CapabilityReportFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", PieChart.class);
    target.mDrcRadarChart = Utils.findRequiredViewAsType(source, R.id.drc_radar_chart, "field 'mDrcRadarChart'", DivergentRadarChart.class);
    target.mTvCurrentDegree = Utils.findRequiredViewAsType(source, R.id.tv_current_degree, "field 'mTvCurrentDegree'", TextView.class);
    target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mTvRate'", TextView.class);
    target.mTvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'mTvQuestionNum'", TextView.class);
    target.mTvEasyCount = Utils.findRequiredViewAsType(source, R.id.tv_easy_count, "field 'mTvEasyCount'", TextView.class);
    target.mTvEasyRate = Utils.findRequiredViewAsType(source, R.id.tv_easy_rate, "field 'mTvEasyRate'", TextView.class);
    target.mTvGeneralCount = Utils.findRequiredViewAsType(source, R.id.tv_general_count, "field 'mTvGeneralCount'", TextView.class);
    target.mTvGeneralRate = Utils.findRequiredViewAsType(source, R.id.tv_general_rate, "field 'mTvGeneralRate'", TextView.class);
    target.mTvSecondaryCount = Utils.findRequiredViewAsType(source, R.id.tv_secondary_count, "field 'mTvSecondaryCount'", TextView.class);
    target.mTvSecondaryRate = Utils.findRequiredViewAsType(source, R.id.tv_secondary_rate, "field 'mTvSecondaryRate'", TextView.class);
    target.mTvHardCount = Utils.findRequiredViewAsType(source, R.id.tv_hard_count, "field 'mTvHardCount'", TextView.class);
    target.mTvHardRate = Utils.findRequiredViewAsType(source, R.id.tv_hard_rate, "field 'mTvHardRate'", TextView.class);
    target.mTvDifficultyCount = Utils.findRequiredViewAsType(source, R.id.tv_difficulty_count, "field 'mTvDifficultyCount'", TextView.class);
    target.mTvDifficultyRate = Utils.findRequiredViewAsType(source, R.id.tv_difficulty_rate, "field 'mTvDifficultyRate'", TextView.class);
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
    target.mTvRate = null;
    target.mTvQuestionNum = null;
    target.mTvEasyCount = null;
    target.mTvEasyRate = null;
    target.mTvGeneralCount = null;
    target.mTvGeneralRate = null;
    target.mTvSecondaryCount = null;
    target.mTvSecondaryRate = null;
    target.mTvHardCount = null;
    target.mTvHardRate = null;
    target.mTvDifficultyCount = null;
    target.mTvDifficultyRate = null;
  }
}
