package com.belderen.client.discover.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;
import com.belderen.client.toolbox.view.RadarChart.DivergentRadarChart;

/**
 * Fills the activity's fields by view id. findRequiredView fails when an id is missing from the
 * layout, and the quoted field name is used in that error message.
 */
public class CompetenceEvaluationActivity_ViewBinding implements Unbinder {
  private CompetenceEvaluationActivity target;

  private View llMyAverageView;

  private View llClassAverageView;

  private View llGradeAverageView;

  @UiThread
  public CompetenceEvaluationActivity_ViewBinding(final CompetenceEvaluationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvRadarChartType = Utils.findRequiredViewAsType(source, R.id.tv_radar_chart_type, "field 'mTvRadarChartType'", TextView.class);
    target.mTbCompetenceEvaluation = Utils.findRequiredViewAsType(source, R.id.tb_competence_evaluation, "field 'mTbCompetenceEvaluation'", Toolbar.class);
    target.mVPopupWindowPos = Utils.findRequiredView(source, R.id.v_popup_window_pos, "field 'mVPopupWindowPos'");
    target.mDrcRadarChart = Utils.findRequiredViewAsType(source, R.id.drc_radar_chart, "field 'mDrcRadarChart'", DivergentRadarChart.class);
    target.mTvClassAverage = Utils.findRequiredViewAsType(source, R.id.tv_class_average, "field 'mTvClassAverage'", TextView.class);
    target.mIvClassAverageSelect = Utils.findRequiredViewAsType(source, R.id.iv_class_average_select, "field 'mIvClassAverageSelect'", ImageView.class);
    target.mTvGradeAverage = Utils.findRequiredViewAsType(source, R.id.tv_grade_average, "field 'mTvGradeAverage'", TextView.class);
    target.mIvGradeAverageSelect = Utils.findRequiredViewAsType(source, R.id.iv_grade_average_select, "field 'mIvGradeAverageSelect'", ImageView.class);
    target.mLlEvaluationInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_evaluation_info_container, "field 'mLlEvaluationInfoContainer'", LinearLayout.class);
    target.mTvMyAverage = Utils.findRequiredViewAsType(source, R.id.tv_my_average, "field 'mTvMyAverage'", TextView.class);
    target.mIvMyAverageSelect = Utils.findRequiredViewAsType(source, R.id.iv_my_average_select, "field 'mIvMyAverageSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_average, "field 'mLlMyAverage' and method 'onClick'");
    target.mLlMyAverage = Utils.castView(view, R.id.ll_my_average, "field 'mLlMyAverage'", LinearLayout.class);
    llMyAverageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_class_average, "field 'mLlClassAverage' and method 'onClick'");
    target.mLlClassAverage = Utils.castView(view, R.id.ll_class_average, "field 'mLlClassAverage'", LinearLayout.class);
    llClassAverageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_grade_average, "field 'mLlGradeAverage' and method 'onClick'");
    target.mLlGradeAverage = Utils.castView(view, R.id.ll_grade_average, "field 'mLlGradeAverage'", LinearLayout.class);
    llGradeAverageView = view;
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
    CompetenceEvaluationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRadarChartType = null;
    target.mTbCompetenceEvaluation = null;
    target.mVPopupWindowPos = null;
    target.mDrcRadarChart = null;
    target.mTvClassAverage = null;
    target.mIvClassAverageSelect = null;
    target.mTvGradeAverage = null;
    target.mIvGradeAverageSelect = null;
    target.mLlEvaluationInfoContainer = null;
    target.mTvMyAverage = null;
    target.mIvMyAverageSelect = null;
    target.mLlMyAverage = null;
    target.mLlClassAverage = null;
    target.mLlGradeAverage = null;

    llMyAverageView.setOnClickListener(null);
    llMyAverageView = null;
    llClassAverageView.setOnClickListener(null);
    llClassAverageView = null;
    llGradeAverageView.setOnClickListener(null);
    llGradeAverageView = null;
  }
}
