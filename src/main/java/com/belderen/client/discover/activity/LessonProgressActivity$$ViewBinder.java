package com.belderen.client.discover.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.belderen.client.R;

/**
 * Binds both views by id. findRequiredView fails if the layout lacks the id, and castView fails if
 * the view type differs.
 */
public class LessonProgressActivity$$ViewBinder<T extends LessonProgressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefresh'");
    target.mSwipeRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefresh'");
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  /**
   * After this both fields are null, so any later use of them fails.
   */
  @Override
  public void unbind(T target) {
    target.mSwipeRefresh = null;
    target.mRecyclerView = null;
  }
}
