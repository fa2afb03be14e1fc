package com.belderen.client.discover.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.belderen.client.R;

/**
 * Binds the activity's swipe layout and list by view id. findRequiredView fails if the layout
 * lacks either id.
 */
public class LessonProgressEditActivity$$ViewBinder<T extends com.belderen.client.discover.activity.LessonProgressEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefresh'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Clears both fields so the activity no longer holds the views after unbinding.
    target.mSwipeRefresh = null;
    target.mRecyclerView = null;
  }
}
