package com.belderen.client.mine.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belderen.client.R;

/**
 * Sets up the butter knife bindings for subclasses of ClassInfoViewHolder.
 */
public class ClassAdapter$ClassInfoViewHolder$$ViewBinder<T extends ClassAdapter.ClassInfoViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view must exist in the inflated row. findRequiredView throws, naming the field, when an
     * id is missing, and castView throws when the view has the wrong type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_school, "field 'mTvSchool'");
        target.mTvSchool = finder.castView(view, R.id.tv_school, "field 'mTvSchool'");
        view = finder.findRequiredView(source, R.id.tv_class_name, "field 'mTvClassName'");
        target.mTvClassName = finder.castView(view, R.id.tv_class_name, "field 'mTvClassName'");
        view = finder.findRequiredView(source, R.id.tv_class_no, "field 'mTvClassNo'");
        target.mTvClassNo = finder.castView(view, R.id.tv_class_no, "field 'mTvClassNo'");
    }

    @Override
    public void unbind(T target) {
        // Drops the view references so the holder keeps none after unbinding.
        target.mTvSchool = null;
        target.mTvClassName = null;
        target.mTvClassNo = null;
    }
}
