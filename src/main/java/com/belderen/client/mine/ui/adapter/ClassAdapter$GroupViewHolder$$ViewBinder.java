package com.belderen.client.mine.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belderen.client.R;

/**
 * Sets up the butter knife bindings for subclasses of GroupViewHolder.
 */
public class ClassAdapter$GroupViewHolder$$ViewBinder<T extends ClassAdapter.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * tv_group is required; a layout without it makes binding throw, naming mTvGroup.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_group, "field 'mTvGroup'");
        target.mTvGroup = finder.castView(view, R.id.tv_group, "field 'mTvGroup'");
    }

    @Override
    public void unbind(T target) {
        // Clears the only reference set in bind.
        target.mTvGroup = null;
    }
}
