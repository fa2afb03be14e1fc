package com.belderen.client.discover.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExerciseListAdapter$ExerciseViewHolder_ViewBinding implements Unbinder {
  private ExerciseListAdapter$ExerciseViewHolder target;

  private View view2131624496;

  @UiThread
  public ExerciseListAdapter$ExerciseViewHolder_ViewBinding(final ExerciseListAdapter$ExerciseViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mTvExerciseSubject = Utils.findRequiredViewAsType(source, 2131624498, "field 'mTvExerciseSubject'", TextView.class);
    target.mRbDifficultDegree = Utils.findRequiredViewAsType(source, 2131624499, "field 'mRbDifficultDegree'", RatingBar.class);
    target.mTvExerciseMainContent = Utils.findRequiredViewAsType(source, 2131624501, "field 'mTvExerciseMainContent'", TextView.class);
    target.mLlSbOptionContainer = Utils.findRequiredViewAsType(source, 2131624502, "field 'mLlSbOptionContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, 2131624496, "method 'onClick'");
    view2131624496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseListAdapter$ExerciseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvExerciseSubject = null;
    target.mRbDifficultDegree = null;
    target.mTvExerciseMainContent = null;
    target.mLlSbOptionContainer = null;

    view2131624496.setOnClickListener(null);
    view2131624496 = null;
  }
}
