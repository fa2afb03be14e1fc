package com.belderen.client.mine.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belderen.client.R;
import com.belderen.client.toolbox.view.CircleImageView;

/**
 * Sets up the butter knife bindings for subclasses of TeacherViewHolder.
 */
public class ClassAdapter$TeacherViewHolder$$ViewBinder<T extends ClassAdapter.TeacherViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Uses the same ids as the student row plus tv_subject, and a layout missing any of the four
     * makes binding throw. The divider stays a plain View.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_subject, "field 'mTvSubject'");
        target.mTvSubject = finder.castView(view, R.id.tv_subject, "field 'mTvSubject'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
        target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
        target.mDiliver = finder.findRequiredView(source, R.id.diliver, "field 'mDiliver'");
    }

    @Override
    public void unbind(T target) {
        // Clears all four references set in bind.
        target.mTvSubject = null;
        target.mTvName = null;
        target.mIvHead = null;
        target.mDiliver = null;
    }
}
