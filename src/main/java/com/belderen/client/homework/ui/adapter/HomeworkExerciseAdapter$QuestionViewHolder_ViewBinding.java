/*
 * Looks up the question header row's views and stores them in the holder, and unbind clears all of
 * them. rl_title is bound as a plain View, while every other view must be a TextView.
 */
package com.belderen.client.homework.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class HomeworkExerciseAdapter$QuestionViewHolder_ViewBinding implements Unbinder {
  private HomeworkExerciseAdapter.QuestionViewHolder target;

  @UiThread
  public HomeworkExerciseAdapter$QuestionViewHolder_ViewBinding(HomeworkExerciseAdapter.QuestionViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // findRequiredView only checks that the view exists, so any view type fits mRlTitle. The typed
    // lookups above also throw when the class is wrong.
    target.mRlTitle = Utils.findRequiredView(source, R.id.rl_title, "field 'mRlTitle'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkExerciseAdapter.QuestionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a repeat call fail at the check instead of
    // clearing again.
    this.target = null;

    target.mTvTitle = null;
    target.mTvPosition = null;
    target.mTvTotal = null;
    target.mTvContent = null;
    target.mRlTitle = null;
  }
}
