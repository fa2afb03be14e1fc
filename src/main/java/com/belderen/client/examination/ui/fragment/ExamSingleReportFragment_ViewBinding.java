/*
 * Connects the single exam report layout to the fragment's fields and undoes the connection later.
 * The constructor takes each view by id from the source view, checks its type and assigns it to
 * the matching field of the target; the tv_switch view also gets a click listener that forwards to
 * target.onClick. unbind must run at most once after the constructor: it nulls the same fields,
 * removes that listener and marks the binding as cleared.
 */
package com.belderen.client.examination.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.belderen.client.R;
import com.belderen.client.toolbox.view.RadarChart.DivergentRadarChart;

public class ExamSingleReportFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fields; set to null by unbind, which is how a second unbind call
   * is detected.
   */
  private ExamSingleReportFragment target;

  /**
   * Holds the tv_switch view apart from the target's field, so unbind can still remove its
   * listener after the field has been nulled.
   */
  private View viewSwitch;

  @UiThread
  public ExamSingleReportFragment_ViewBinding(final ExamSingleReportFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception if the id is absent from source or the view
    // has a different class; the quoted text only names the field in that error, so a layout
    // change that drops or retypes any of these ids breaks construction.
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.mTvScorePointAndTotal = Utils.findRequiredViewAsType(source, R.id.tv_score_point_and_total, "field 'mTvScorePointAndTotal'", TextView.class);
    target.mTvClassRankAndWave = Utils.findRequiredViewAsType(source, R.id.tv_class_rank_and_wave, "field 'mTvClassRankAndWave'", TextView.class);
    target.mTvClassHighestScore = Utils.findRequiredViewAsType(source, R.id.tv_class_highest_score, "field 'mTvClassHighestScore'", TextView.class);
    target.mTvClassAverage = Utils.findRequiredViewAsType(source, R.id.tv_class_average, "field 'mTvClassAverage'", TextView.class);
    target.mTvGradeRankAndWave = Utils.findRequiredViewAsType(source, R.id.tv_grade_rank_and_wave, "field 'mTvGradeRankAndWave'", TextView.class);
    target.mTvGradeHighestScore = Utils.findRequiredViewAsType(source, R.id.tv_grade_highest_score, "field 'mTvGradeHighestScore'", TextView.class);
    target.mTvGradeAverage = Utils.findRequiredViewAsType(source, R.id.tv_grade_average, "field 'mTvGradeAverage'", TextView.class);
    target.mChartKnowledge = Utils.findRequiredViewAsType(source, R.id.chart_knowledge, "field 'mChartKnowledge'", DivergentRadarChart.class);
    target.mChartCognition = Utils.findRequiredViewAsType(source, R.id.chart_cognition, "field 'mChartCognition'", DivergentRadarChart.class);
    target.mChartDifficult = Utils.findRequiredViewAsType(source, R.id.chart_difficult, "field 'mChartDifficult'", DivergentRadarChart.class);
    // tv_switch is looked up untyped once because the same view serves both the mTvSwitch field
    // and the click handler; castView then does the type check for the field.
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'mTvSwitch' and method 'onClick'");
    target.mTvSwitch = Utils.castView(view, R.id.tv_switch, "field 'mTvSwitch'", TextView.class);
    viewSwitch = view;
    // The debouncing listener drops a repeated click that arrives before the first has been
    // handled, so a quick double tap does not run target.onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views have no click handling and are only assigned, in the same way as the
    // fields above.
    target.mTvTrendTitle = Utils.findRequiredViewAsType(source, R.id.tv_trend_title, "field 'mTvTrendTitle'", TextView.class);
    target.mTvPersonTitle = Utils.findRequiredViewAsType(source, R.id.tv_person_title, "field 'mTvPersonTitle'", TextView.class);
    target.mTvGroupTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_title, "field 'mTvGroupTitle'", TextView.class);
    target.mTvGradeTitle = Utils.findRequiredViewAsType(source, R.id.tv_grade_title, "field 'mTvGradeTitle'", TextView.class);
    target.mLineChartRateTrend = Utils.findRequiredViewAsType(source, R.id.line_chart_rate_trend, "field 'mLineChartRateTrend'", LineChart.class);
    target.mllQuestionTypeAnalysisValueContainer = Utils.findRequiredViewAsType(source, R.id.ll_question_type_analysis_value_container, "field 'mllQuestionTypeAnalysisValueContainer'", LinearLayout.class);
    target.mQuestionTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.question_type_recycler_view, "field 'mQuestionTypeRecyclerView'", RecyclerView.class);
    target.mllKnowledgeAnalysisValueContainer = Utils.findRequiredViewAsType(source, R.id.ll_knowledge_analysis_value_container, "field 'mllKnowledgeAnalysisValueContainer'", LinearLayout.class);
    target.mKnowledgeRecyclerView = Utils.findRequiredViewAsType(source, R.id.knowledge_recycler_view, "field 'mKnowledgeRecyclerView'", RecyclerView.class);
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
    target.mTvQuestionMore = Utils.findRequiredViewAsType(source, R.id.tv_question_type_more, "field 'mTvQuestionMore'", TextView.class);
    target.mRlRadarContainer = Utils.findRequiredViewAsType(source, R.id.rl_radar_container, "field 'mRlRadarContainer'", RelativeLayout.class);
    target.mLlRateTrend = Utils.findRequiredViewAsType(source, R.id.ll_rate_trend, "field 'mLlRateTrend'", LinearLayout.class);
    target.mLlQuestionTypeAnalysis = Utils.findRequiredViewAsType(source, R.id.ll_question_type_analysis, "field 'mLlQuestionTypeAnalysis'", LinearLayout.class);
    target.mLlKnowledgeAnalysis = Utils.findRequiredViewAsType(source, R.id.ll_knowledge_analysis, "field 'mLlKnowledgeAnalysis'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamSingleReportFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing, which exposes code that tears the
    // view down twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked cleared before the fields are nulled, so it counts as done even if a
    // later step throws.
    this.target = null;

    // Nulling every field drops the fragment's references to the old view tree, so the views can
    // be collected while the fragment object itself lives on; later use of a field then fails with
    // a null pointer instead of touching a dead view.
    target.mLlContainer = null;
    target.mTvScorePointAndTotal = null;
    target.mTvClassRankAndWave = null;
    target.mTvClassHighestScore = null;
    target.mTvClassAverage = null;
    target.mTvGradeRankAndWave = null;
    target.mTvGradeHighestScore = null;
    target.mTvGradeAverage = null;
    target.mChartKnowledge = null;
    target.mChartCognition = null;
    target.mChartDifficult = null;
    target.mTvSwitch = null;
    target.mTvTrendTitle = null;
    target.mTvPersonTitle = null;
    target.mTvGroupTitle = null;
    target.mTvGradeTitle = null;
    target.mLineChartRateTrend = null;
    target.mllQuestionTypeAnalysisValueContainer = null;
    target.mQuestionTypeRecyclerView = null;
    target.mllKnowledgeAnalysisValueContainer = null;
    target.mKnowledgeRecyclerView = null;
    target.mTvMore = null;
    target.mTvQuestionMore = null;
    target.mRlRadarContainer = null;
    target.mLlRateTrend = null;
    target.mLlQuestionTypeAnalysis = null;
    target.mLlKnowledgeAnalysis = null;

    // Removing the listener also drops the anonymous listener's reference to the target fragment.
    viewSwitch.setOnClickListener(null);
    viewSwitch = null;
  }
}
