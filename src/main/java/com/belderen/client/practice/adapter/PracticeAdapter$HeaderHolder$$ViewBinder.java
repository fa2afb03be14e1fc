package com.belderen.client.practice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belderen.client.R;

/**
 * Fills HeaderHolder's three fields from the header view. Each id must exist in that layout, or
 * findRequiredView fails naming the field.
 */
public class PracticeAdapter$HeaderHolder$$ViewBinder<T extends PracticeAdapter.HeaderHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
        target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_study_tips, "field 'mTvStudyTips'");
        target.mTvStudyTips = finder.castView(view, R.id.tv_study_tips, "field 'mTvStudyTips'");
    }

    /**
     * Clearing the fields lets the holder drop its references to the views.
     */
    @Override
    public void unbind(T target) {
        target.mIvHead = null;
        target.mTvName = null;
        target.mTvStudyTips = null;
    }
}
