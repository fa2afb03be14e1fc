/*
 * Connects ExerciseTypeDescFragment's annotated fields and its start-button handler to the views
 * found in a layout, and undoes both in unbind. Each lookup fails with the quoted description when
 * the id is absent or the view has the wrong type.
 */
package com.belderen.client.schoolwork.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class ExerciseTypeDescFragment_ViewBinding implements Unbinder {
  private ExerciseTypeDescFragment target;

  private View btnStartView;

  @UiThread
  public ExerciseTypeDescFragment_ViewBinding(final ExerciseTypeDescFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvExerciseType = Utils.findRequiredViewAsType(source, R.id.tv_exercise_type, "field 'mTvExerciseType'", TextView.class);
    // The button is fetched once as a plain View and kept in btnStartView, so unbind can remove
    // the click listener from that same view.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'mBtnStart' and method 'onClick'");
    target.mBtnStart = Utils.castView(view, R.id.btn_start, "field 'mBtnStart'", Button.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ExerciseTypeDescFragment target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvExerciseType = null;
    target.mBtnStart = null;

    btnStartView.setOnClickListener(null);
    btnStartView = null;
  }
}
