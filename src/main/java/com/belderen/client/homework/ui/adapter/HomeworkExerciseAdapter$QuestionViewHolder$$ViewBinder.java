package com.belderen.client.homework.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belderen.client.R;

/**
 * Binds the header's four text views and the title row. A missing id throws with the quoted field
 * name.
 */
public class HomeworkExerciseAdapter$QuestionViewHolder$$ViewBinder<T extends HomeworkExerciseAdapter.QuestionViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_position, "field 'mTvPosition'");
        target.mTvPosition = finder.castView(view, R.id.tv_position, "field 'mTvPosition'");
        view = (View) finder.findRequiredView(source, R.id.tv_total, "field 'mTvTotal'");
        target.mTvTotal = finder.castView(view, R.id.tv_total, "field 'mTvTotal'");
        view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
        target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
        // The field is declared as a plain View, so no cast is needed.
        view = (View) finder.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
        target.mRlTitle = view;
    }

    @Override
    public void unbind(T target) {
        // After unbind all five fields are null until the next bind.
        target.mTvTitle = null;
        target.mTvPosition = null;
        target.mTvTotal = null;
        target.mTvContent = null;
        target.mRlTitle = null;
    }
}
