package com.belderen.client.discover.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belderen.client.R;
import com.belderen.client.toolbox.view.RadarChart.DivergentRadarChart;

/**
 * Fills the activity's fields by view id. findRequiredView fails when an id is missing from the
 * layout, and the quoted field name is used in that error message.
 */
public class CompetenceEvaluationActivity$$ViewBinder<T extends CompetenceEvaluationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mTvRadarChartType = finder.castView((View) finder.findRequiredView(source, R.id.tv_radar_chart_type, "field 'mTvRadarChartType'"), R.id.tv_radar_chart_type, "field 'mTvRadarChartType'");
        target.mTbCompetenceEvaluation = finder.castView((View) finder.findRequiredView(source, R.id.tb_competence_evaluation, "field 'mTbCompetenceEvaluation'"), R.id.tb_competence_evaluation, "field 'mTbCompetenceEvaluation'");
        target.mVPopupWindowPos = (View) finder.findRequiredView(source, R.id.v_popup_window_pos, "field 'mVPopupWindowPos'");
        target.mDrcRadarChart = finder.castView((View) finder.findRequiredView(source, R.id.drc_radar_chart, "field 'mDrcRadarChart'"), R.id.drc_radar_chart, "field 'mDrcRadarChart'");
        target.mTvClassAverage = finder.castView((View) finder.findRequiredView(source, R.id.tv_class_average, "field 'mTvClassAverage'"), R.id.tv_class_average, "field 'mTvClassAverage'");
        target.mIvClassAverageSelect = finder.castView((View) finder.findRequiredView(source, R.id.iv_class_average_select, "field 'mIvClassAverageSelect'"), R.id.iv_class_average_select, "field 'mIvClassAverageSelect'");
        target.mTvGradeAverage = finder.castView((View) finder.findRequiredView(source, R.id.tv_grade_average, "field 'mTvGradeAverage'"), R.id.tv_grade_average, "field 'mTvGradeAverage'");
        target.mIvGradeAverageSelect = finder.castView((View) finder.findRequiredView(source, R.id.iv_grade_average_select, "field 'mIvGradeAverageSelect'"), R.id.iv_grade_average_select, "field 'mIvGradeAverageSelect'");
        target.mLlEvaluationInfoContainer = finder.castView((View) finder.findRequiredView(source, R.id.ll_evaluation_info_container, "field 'mLlEvaluationInfoContainer'"), R.id.ll_evaluation_info_container, "field 'mLlEvaluationInfoContainer'");
        target.mTvMyAverage = finder.castView((View) finder.findRequiredView(source, R.id.tv_my_average, "field 'mTvMyAverage'"), R.id.tv_my_average, "field 'mTvMyAverage'");
        target.mIvMyAverageSelect = finder.castView((View) finder.findRequiredView(source, R.id.iv_my_average_select, "field 'mIvMyAverageSelect'"), R.id.iv_my_average_select, "field 'mIvMyAverageSelect'");
        View view;
        // The three average rows are bound to fields and also get click listeners. Each listener
        // gets this binder and the target.
        view = (View) finder.findRequiredView(source, R.id.ll_my_average, "field 'mLlMyAverage' and method 'onClick'");
        target.mLlMyAverage = finder.castView(view, R.id.ll_my_average, "field 'mLlMyAverage'");
        view.setOnClickListener(
                new MyAverageClickListener(this, target)
        );
        view = (View) finder.findRequiredView(source, R.id.ll_class_average, "field 'mLlClassAverage' and method 'onClick'");
        target.mLlClassAverage = finder.castView(view, R.id.ll_class_average, "field 'mLlClassAverage'");
        view.setOnClickListener(
                new ClassAverageClickListener(this, target)
        );
        view = (View) finder.findRequiredView(source, R.id.ll_grade_average, "field 'mLlGradeAverage' and method 'onClick'");
        target.mLlGradeAverage = finder.castView(view, R.id.ll_grade_average, "field 'mLlGradeAverage'");
        view.setOnClickListener(
                new GradeAverageClickListener(this, target)
        );
    }

    /**
     * Clears every field set in bind. Any field added to bind must also be cleared here, or it
     * keeps a reference to its view.
     */
    @Override
    public void unbind(T target) {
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
    }
}
