package com.belderen.client.practice.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.belderen.client.R;

/**
 * Binds the refresh layout and list of ExamsListPaletteFragment.
 */
public class ExamsListPaletteFragment$$ViewBinder<T extends ExamsListPaletteFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails at bind time if the layout has no view with this id.
    view = finder.<View>findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.<SwipeRefreshLayout>castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    view = finder.<View>findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.<RecyclerView>castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Clears both view fields after the view is destroyed.
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
