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
 * Binds the option row. tv_answer, tv_option and ll_item are required, so a row layout missing one
 * fails when the holder is created.
 */
public class ExerciseAdapter$OptionsViewHolder_ViewBinding implements Unbinder {
  private ExerciseAdapter.OptionsViewHolder target;

  private View llItemView;

  @UiThread
  public ExerciseAdapter$OptionsViewHolder_ViewBinding(final ExerciseAdapter.OptionsViewHolder target,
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
    ExerciseAdapter.OptionsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAnswer = null;
    target.mTvOption = null;

    llItemView.setOnClickListener(null);
    llItemView = null;
  }
}
