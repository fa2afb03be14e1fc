package com.belderen.client.report.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.belderen.client.R;

/**
 * CapabilityReportFragment$$ViewBinder
 */
public class CapabilityReportFragment$$ViewBinder<T extends CapabilityReportFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each findRequiredView fails when its id is absent from the inflated layout, so every
        // @Bind id in the fragment needs a matching view there.
        target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
        target.mScrollView = finder.castView((View) finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'"), R.id.scrollView, "field 'mScrollView'");
        // castView casts to the field's type, so pie_chart must be a PieChart and drc_radar_chart
        // a DivergentRadarChart; any other view type fails here.
        target.mPieChart = finder.castView((View) finder.findRequiredView(source, R.id.pie_chart, "field 'mPieChart'"), R.id.pie_chart, "field 'mPieChart'");
        target.mDrcRadarChart = finder.castView((View) finder.findRequiredView(source, R.id.drc_radar_chart, "field 'mDrcRadarChart'"), R.id.drc_radar_chart, "field 'mDrcRadarChart'");
        target.mTvCurrentDegree = finder.castView((View) finder.findRequiredView(source, R.id.tv_current_degree, "field 'mTvCurrentDegree'"), R.id.tv_current_degree, "field 'mTvCurrentDegree'");
        target.mTvRate = finder.castView((View) finder.findRequiredView(source, R.id.tv_rate, "field 'mTvRate'"), R.id.tv_rate, "field 'mTvRate'");
        target.mTvQuestionNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_question_num, "field 'mTvQuestionNum'"), R.id.tv_question_num, "field 'mTvQuestionNum'");
        // The ten difficulty text views are bound in pairs, count then ratio, for five levels from
        // easy to the hardest.
        target.mTvEasyCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_easy_count, "field 'mTvEasyCount'"), R.id.tv_easy_count, "field 'mTvEasyCount'");
        target.mTvEasyRate = finder.castView((View) finder.findRequiredView(source, R.id.tv_easy_rate, "field 'mTvEasyRate'"), R.id.tv_easy_rate, "field 'mTvEasyRate'");
        target.mTvGeneralCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_general_count, "field 'mTvGeneralCount'"), R.id.tv_general_count, "field 'mTvGeneralCount'");
        target.mTvGeneralRate = finder.castView((View) finder.findRequiredView(source, R.id.tv_general_rate, "field 'mTvGeneralRate'"), R.id.tv_general_rate, "field 'mTvGeneralRate'");
        target.mTvSecondaryCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_secondary_count, "field 'mTvSecondaryCount'"), R.id.tv_secondary_count, "field 'mTvSecondaryCount'");
        target.mTvSecondaryRate = finder.castView((View) finder.findRequiredView(source, R.id.tv_secondary_rate, "field 'mTvSecondaryRate'"), R.id.tv_secondary_rate, "field 'mTvSecondaryRate'");
        target.mTvHardCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_hard_count, "field 'mTvHardCount'"), R.id.tv_hard_count, "field 'mTvHardCount'");
        target.mTvHardRate = finder.castView((View) finder.findRequiredView(source, R.id.tv_hard_rate, "field 'mTvHardRate'"), R.id.tv_hard_rate, "field 'mTvHardRate'");
        target.mTvDifficultyCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_difficulty_count, "field 'mTvDifficultyCount'"), R.id.tv_difficulty_count, "field 'mTvDifficultyCount'");
        target.mTvDifficultyRate = finder.castView((View) finder.findRequiredView(source, R.id.tv_difficulty_rate, "field 'mTvDifficultyRate'"), R.id.tv_difficulty_rate, "field 'mTvDifficultyRate'");
    }

    @Override
    public void unbind(T target) {
        // Clears every bound field so the fragment keeps no view after unbinding. Any field added
        // to bind needs a matching line here.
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
