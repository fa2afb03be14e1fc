package com.belderen.client.practice.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.belderen.client.R;

public class ChildExerciseFragment$$ViewBinder<T extends ChildExerciseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // recycler_view is required, so a layout without it fails at bind. unbind clears the same
    // field.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
