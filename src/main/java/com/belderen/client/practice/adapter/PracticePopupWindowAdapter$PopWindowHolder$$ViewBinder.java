package com.belderen.client.practice.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belderen.client.R;

/**
 * Binds mTvName and mTvDivider and wires rl_item clicks to onClick. findRequiredView fails if an
 * id is missing.
 */
public class PracticePopupWindowAdapter$PopWindowHolder$$ViewBinder<T extends PracticePopupWindowAdapter.PopWindowHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_divider, "field 'mTvDivider'");
    target.mTvDivider = finder.castView(view, R.id.tv_divider, "field 'mTvDivider'");
    view = finder.findRequiredView(source, R.id.rl_item, "method 'onClick'");
    view.setOnClickListener(new PopWindowClickListener(this,target));
  }

  /**
   * Only the fields are cleared; the click listener stays on the rl_item view.
   */
  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvDivider = null;
  }
}
