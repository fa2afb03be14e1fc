package com.belderen.client.practice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

/**
 * All five views are required. QuestionViewHolder binds in its constructor, so a missing id in
 * item_exercise_header_layout fails as soon as the header holder is created.
 */
public class ChildExerciseAdapter$QuestionViewHolder_ViewBinding implements Unbinder {
  private ChildExerciseAdapter.QuestionViewHolder target;

  @UiThread
  public ChildExerciseAdapter$QuestionViewHolder_ViewBinding(ChildExerciseAdapter.QuestionViewHolder target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mLlTips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'mLlTips'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildExerciseAdapter.QuestionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvPosition = null;
    target.mTvTotal = null;
    target.mTvContent = null;
    target.mLlTips = null;
  }
}
