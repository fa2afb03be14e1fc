/*
 * Binds the answer cell's TextView into an AnswerViewHolder and routes clicks on that view to the
 * holder's onClick through a debouncing listener. The constructor fills the holder's field and
 * keeps the clicked view. unbind reverses both steps and may run only once per binding.
 */
package com.belderen.client.practice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class PracticeReportAdapter$AnswerViewHolder_ViewBinding implements Unbinder {
  private PracticeReportAdapter.AnswerViewHolder target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View viewExerciseRightOrWrong;

  @UiThread
  public PracticeReportAdapter$AnswerViewHolder_ViewBinding(final PracticeReportAdapter.AnswerViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source, and the message names both the field and the method
    // that need it.
    view = Utils.findRequiredView(source, R.id.tv_exercise_right_or_wrong, "field 'mTvExerciseOption' and method 'onClick'");
    target.mTvExerciseOption = Utils.castView(view, R.id.tv_exercise_right_or_wrong, "field 'mTvExerciseOption'", TextView.class);
    viewExerciseRightOrWrong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeReportAdapter.AnswerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvExerciseOption = null;

    viewExerciseRightOrWrong.setOnClickListener(null);
    viewExerciseRightOrWrong = null;
  }
}
