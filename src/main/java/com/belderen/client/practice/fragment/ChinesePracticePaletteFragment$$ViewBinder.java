package com.belderen.client.practice.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.belderen.client.R;

public class ChinesePracticePaletteFragment$$ViewBinder<T extends ChinesePracticePaletteFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout. The text names the bound
        // method in that failure.
        view = (View) finder.findRequiredView(source, R.id.tv_practice_intelligent, "method 'onClick'");
        ((View) view).setOnClickListener(new ChineseIntelligentPracticeClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.tv_practice_sync, "method 'onClick'");
        ((View) view).setOnClickListener(new MaterialItemClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.tv_practice_special, "method 'onClick'");
        ((View) view).setOnClickListener(new PracticeItemClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.tv_practice_wrong, "method 'onClick'");
        ((View) view).setOnClickListener(new ChineseWrongPracticeClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.tv_special_exam, "method 'onClick'");
        ((View) view).setOnClickListener(new ChineseSpecialExamClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.tv_integration_exam, "method 'onClick'");
        ((View) view).setOnClickListener(new RecyclerItemClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.tv_history, "method 'onClick'");
        ((View) view).setOnClickListener(new ChineseHistoryClickListener(this, target));
    }

    /**
     * bind stores no fields on target, so nothing is cleared here.
     */
    @Override
    public void unbind(T target) {

    }
}
