package com.belderen.client.practice.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.belderen.client.R;

public class ChaptersFragment$$ViewBinder<T extends ChaptersFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks the id. The string names the field
    // in that failure.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.nsv_container, "field 'mNestedScrollView'");
    target.mNestedScrollView = finder.castView(view, R.id.nsv_container, "field 'mNestedScrollView'");
    view = finder.findRequiredView(source, R.id.tv_material, "field 'mTvMaterial'");
    target.mTvMaterial = finder.castView(view, R.id.tv_material, "field 'mTvMaterial'");
    view = finder.findRequiredView(source, R.id.rl_tree_view_container, "field 'mRlTreeViewContainer'");
    target.mRlTreeViewContainer = finder.castView(view, R.id.rl_tree_view_container, "field 'mRlTreeViewContainer'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears the same four fields that bind sets. A field added to one method must be added
    // to the other.
    target.mToolbar = null;
    target.mNestedScrollView = null;
    target.mTvMaterial = null;
    target.mRlTreeViewContainer = null;
  }
}
