package com.belderen.client.practice.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.belderen.client.R;

public class EnglishPracticePaletteFragment$$ViewBinder<T extends EnglishPracticePaletteFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the inflated layout. The text names the
        // bound method in that error.
        view = (View) finder.findRequiredView(source, R.id.tv_practice_intelligent, "method 'onClick'");
        ((View) view).setOnClickListener(new EnglishIntelligentPracticeClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.tv_practice_sync, "method 'onClick'");
        ((View) view).setOnClickListener(new EnglishSyncPracticeClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.tv_practice_special, "method 'onClick'");
        ((View) view).setOnClickListener(new EnglishSpecialPracticeClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.tv_practice_wrong, "method 'onClick'");
        ((View) view).setOnClickListener(new EnglishWrongPracticeClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.tv_special_exam, "method 'onClick'");
        ((View) view).setOnClickListener(new EnglishSpecialExamClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.tv_integration_exam, "method 'onClick'");
        ((View) view).setOnClickListener(new EnglishIntegrationExamClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.tv_history, "method 'onClick'");
        ((View) view).setOnClickListener(new EnglishHistoryClickListener(this, target));
    }

    /**
     * bind assigns no fields on target, so unbind has nothing to reset.
     */
    @Override
    public void unbind(T target) {

    }
}
