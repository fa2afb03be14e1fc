package com.belderen.client.favorite_note_error.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belderen.client.R;

/**
 * Binds the five views of the exercise list. Each is required, so a missing id in the layout fails
 * bind.
 */
public class FavoriteNoteExerciseFragment$$ViewBinder<T extends FavoriteNoteExerciseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // tv_type is both a field and the click source that opens the type popup.
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType' and method 'onClick'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
    // Debounced, so a double tap does not open the popup twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the tv_type click listener is left in place.
    target.mToolbar = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvTitle = null;
    target.mTvType = null;
  }
}
