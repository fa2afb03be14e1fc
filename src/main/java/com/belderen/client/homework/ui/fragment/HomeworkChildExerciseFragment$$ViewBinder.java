package com.belderen.client.homework.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.belderen.client.R;

/**
 * Generated binding. recycler_view is required, so binding fails if the layout lacks it.
 */
public class HomeworkChildExerciseFragment$$ViewBinder<T extends HomeworkChildExerciseFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    // Clears the view reference after unbind.
    target.mRecyclerView = null;
  }
}
