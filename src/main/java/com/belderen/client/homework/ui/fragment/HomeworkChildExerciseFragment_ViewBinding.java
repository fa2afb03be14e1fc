/*
 * Connects HomeworkChildExerciseFragment's mRecyclerView field to the layout view with id
 * recycler_view and clears that field again on unbind.
 */
package com.belderen.client.homework.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

/**
 * Generated binding. recycler_view is required, so binding fails if the layout lacks it.
 */
public class HomeworkChildExerciseFragment_ViewBinding implements Unbinder {
  private HomeworkChildExerciseFragment target;

  @UiThread
  public HomeworkChildExerciseFragment_ViewBinding(HomeworkChildExerciseFragment target,
      View source) {
    this.target = target;

    // The string names the field in the error raised when the view is missing or has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkChildExerciseFragment target = this.target;
    // unbind works only once. After the first call the target reference is null, so a second call
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment must not touch mRecyclerView until a new binding is made.
    target.mRecyclerView = null;
  }
}
