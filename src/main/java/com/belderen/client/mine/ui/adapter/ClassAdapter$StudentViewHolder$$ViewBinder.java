package com.belderen.client.mine.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belderen.client.R;
import com.belderen.client.toolbox.view.CircleImageView;

/**
 * Sets up the butter knife bindings for subclasses of StudentViewHolder.
 */
public class ClassAdapter$StudentViewHolder$$ViewBinder<T extends ClassAdapter.StudentViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * All three views are required. The divider is kept as a plain View, so it needs no cast.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
        target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
        target.mDiliver = finder.findRequiredView(source, R.id.diliver, "field 'mDiliver'");
    }

    @Override
    public void unbind(T target) {
        // Clears every reference set in bind, so none outlives the unbind.
        target.mTvName = null;
        target.mIvHead = null;
        target.mDiliver = null;
    }
}
