package com.belderen.client.mine.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belderen.client.R;

public class AllSubjectsAdapter$ContentHolder$$ViewBinder<T extends AllSubjectsAdapter.ContentHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_material, "field 'mTvMaterial'");
    target.mTvMaterial = finder.castView(view, R.id.tv_material, "field 'mTvMaterial'");
    view = finder.findRequiredView(source, R.id.tv_subject, "field 'mTvSubject'");
    target.mTvSubject = finder.castView(view, R.id.tv_subject, "field 'mTvSubject'");
    view = finder.findRequiredView(source, R.id.rl_subject, "field 'mRlSubject'");
    target.mRlSubject = finder.castView(view, R.id.rl_subject, "field 'mRlSubject'");
    // ll_item is looked up only to attach the click, so no field holds it and unbind does not
    // touch it.
    view = finder.findRequiredView(source, R.id.ll_item, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three fields are cleared; the ll_item listener stays attached to the view.
   */
  @Override public void unbind(T target) {
    target.mTvMaterial = null;
    target.mTvSubject = null;
    target.mRlSubject = null;
  }
}
