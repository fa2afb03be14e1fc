/*
 * Fragment that embeds AnalysisReportFragment in fl_analysis_report and routes four text entries
 * to other screens: competence evaluation, favorite exercises, wrong exercises and lesson
 * progress. The two exercise entries open the same ExerciseListActivity and differ only in the
 * arg_exercise_type value they pass.
 */
package com.belderen.client.discover.fragment;

import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.discover.activity.CompetenceEvaluationActivity;
import com.belderen.client.discover.activity.ExerciseListActivity;
import com.belderen.client.discover.activity.LessonProgressActivity;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.report.fragment.AnalysisReportFragment;

/**
 * 发现：学情分析报告（各科做题数与正确率），以及能力评测、收藏的试题、错题本、学习进度的入口
 */
public class DiscoverFragment extends BaseFragment implements View.OnClickListener {

    public static DiscoverFragment newInstance() {
        DiscoverFragment fragment = new DiscoverFragment();
        // An empty bundle is attached, so the fragment's arguments are never null.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    protected boolean isLoadingEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        View root = getView();
        root.findViewById(R.id.tv_competence_evaluation).setOnClickListener(this);
        root.findViewById(R.id.tv_favorite_exercise).setOnClickListener(this);
        root.findViewById(R.id.tv_wrong_exercise).setOnClickListener(this);
        root.findViewById(R.id.tv_lesson_progress).setOnClickListener(this);
        // The report fragment is added only when its container is empty; after a configuration
        // change the fragment manager restores the old one, and adding it again would stack a
        // second copy.
        if (getChildFragmentManager().findFragmentById(R.id.fl_analysis_report) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_analysis_report, AnalysisReportFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void onClick(View v) {
        // Ids other than the four registered in initView fall through with no action.
        switch (v.getId()) {
            case R.id.tv_competence_evaluation:
                readyGo(CompetenceEvaluationActivity.class);
                break;
            case R.id.tv_favorite_exercise:
                openExerciseList(0);
                break;
            case R.id.tv_wrong_exercise:
                openExerciseList(1);
                break;
            case R.id.tv_lesson_progress:
                readyGo(LessonProgressActivity.class);
                break;
        }
    }

    /**
     * 0 为收藏的试题，1 为错题
     */
    private void openExerciseList(int exerciseType) {
        Bundle bundle = new Bundle();
        // Example: the wrong exercise entry passes 1 under this key, the favorite entry 0.
        bundle.putInt("arg_exercise_type", exerciseType);
        readyGo(ExerciseListActivity.class, bundle);
    }
}
