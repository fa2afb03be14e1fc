package com.belderen.client.practice.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Both views are required, so binding fails if either id is absent from the inflated layout.
 */
public class BooksFragment$$ViewBinder<T extends BooksFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624129, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, 2131624129, "field 'mToolbar'");
    view = finder.findRequiredView(source, 2131624142, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, 2131624142, "field 'mRecyclerView'");
  }

  /**
   * Clearing the references keeps the fragment from holding views after its layout is gone.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mRecyclerView = null;
  }
}
