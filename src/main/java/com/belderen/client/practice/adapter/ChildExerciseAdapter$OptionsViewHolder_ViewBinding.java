package com.belderen.client.practice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

/**
 * Binds the answer letter and option text, and routes taps on ll_item to
 * OptionsViewHolder.onClick. Each id is required in item_exercise_layout.
 */
public class ChildExerciseAdapter$OptionsViewHolder_ViewBinding implements Unbinder {
  private ChildExerciseAdapter.OptionsViewHolder target;

  private View llItemView;

  @UiThread
  public ChildExerciseAdapter$OptionsViewHolder_ViewBinding(final ChildExerciseAdapter.OptionsViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
    target.mTvOption = Utils.findRequiredViewAsType(source, R.id.tv_option, "field 'mTvOption'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_item, "method 'onClick'");
    llItemView = view;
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
    ChildExerciseAdapter.OptionsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAnswer = null;
    target.mTvOption = null;

    llItemView.setOnClickListener(null);
    llItemView = null;
  }
}
