package com.belderen.client.discover.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belderen.client.R;

/**
 * findRequiredView fails at bind time if an id is missing from the layout.
 */
public class SubjectAdapter$SubjectViewHolder$$ViewBinder<T extends SubjectAdapter.SubjectViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_subject_icon, "field 'mIvSubjectIcon'");
    target.mIvSubjectIcon = finder.castView(view, R.id.iv_subject_icon, "field 'mIvSubjectIcon'");
    view = finder.findRequiredView(source, R.id.tv_subject_name, "field 'mTvSubjectName'");
    target.mTvSubjectName = finder.castView(view, R.id.tv_subject_name, "field 'mTvSubjectName'");
    view = finder.findRequiredView(source, R.id.ll_subject_item, "method 'onClick'");
    view.setOnClickListener(new SubjectClickListener(this,target));
  }

  /**
   * Only the fields are cleared; the click listener stays on the item view.
   */
  @Override public void unbind(T target) {
    target.mIvSubjectIcon = null;
    target.mTvSubjectName = null;
  }
}
