package com.belderen.client.practice.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.belderen.client.R;

public class ExerciseActivity$$ViewBinder<T extends com.belderen.client.practice.activity.ExerciseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this field description when the layout has no view_pager.
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        // Clears the reference on unbind so the view is not held past its lifecycle.
        target.mViewPager = null;
    }
}
