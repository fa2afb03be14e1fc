/*
 * Looks up the question row's text views and stores them in the holder's fields, then nulls those
 * fields on unbind. No click handling is attached, so unbind has nothing else to release.
 */
package com.belderen.client.homework.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class HomeworkChildExerciseWithImageAdapter$QuestionViewHolder_ViewBinding implements Unbinder {
  private HomeworkChildExerciseWithImageAdapter.QuestionViewHolder target;

  @UiThread
  public HomeworkChildExerciseWithImageAdapter$QuestionViewHolder_ViewBinding(HomeworkChildExerciseWithImageAdapter.QuestionViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mTvMainContent = Utils.findRequiredViewAsType(source, R.id.tv_main_content, "field 'mTvMainContent'", TextView.class);
    // The field mTvExerciseContent is bound to the view with id tv_question_content, so the id and
    // the field name differ. Renaming either side must keep this pairing.
    target.mTvExerciseContent = Utils.findRequiredViewAsType(source, R.id.tv_question_content, "field 'mTvExerciseContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkChildExerciseWithImageAdapter.QuestionViewHolder target = this.target;
    // A second unbind finds target already null and throws IllegalStateException, so each binding
    // can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvPosition = null;
    target.mTvTotal = null;
    target.mTvMainContent = null;
    target.mTvExerciseContent = null;
  }
}
