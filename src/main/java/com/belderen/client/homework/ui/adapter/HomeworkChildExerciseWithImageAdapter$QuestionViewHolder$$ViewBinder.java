package com.belderen.client.homework.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belderen.client.R;

/**
 * Fills all five header fields. Each id must exist in the inflated layout, or binding fails with
 * an error naming the field.
 */
public class HomeworkChildExerciseWithImageAdapter$QuestionViewHolder$$ViewBinder<T extends HomeworkChildExerciseWithImageAdapter.QuestionViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The order of lookups does not matter, since every field is looked up and cast on its
        // own.
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_position, "field 'mTvPosition'");
        target.mTvPosition = finder.castView(view, R.id.tv_position, "field 'mTvPosition'");
        view = (View) finder.findRequiredView(source, R.id.tv_total, "field 'mTvTotal'");
        target.mTvTotal = finder.castView(view, R.id.tv_total, "field 'mTvTotal'");
        view = (View) finder.findRequiredView(source, R.id.tv_main_content, "field 'mTvMainContent'");
        target.mTvMainContent = finder.castView(view, R.id.tv_main_content, "field 'mTvMainContent'");
        view = (View) finder.findRequiredView(source, R.id.tv_question_content, "field 'mTvExerciseContent'");
        target.mTvExerciseContent = finder.castView(view, R.id.tv_question_content, "field 'mTvExerciseContent'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the fields are null, so the holder must be bound again before
        // onBindViewHolder uses them.
        target.mTvTitle = null;
        target.mTvPosition = null;
        target.mTvTotal = null;
        target.mTvMainContent = null;
        target.mTvExerciseContent = null;
    }
}
