package com.belderen.client.mine.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belderen.client.R;

public class ClassActivity$$ViewBinder<T extends ClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefresh'");
  }

  /**
   * Drops the view references on unbind.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSwipeRefresh = null;
  }
}
