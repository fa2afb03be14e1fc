/*
 * Binds the option row of the exercise adapter. Two text views go into the holder's fields, and
 * the ll_item container forwards debounced clicks to the holder's onClick. Unbind nulls the fields
 * and removes that listener.
 */
package com.belderen.client.homework.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class HomeworkExerciseAdapter$OptionsViewHolder_ViewBinding implements Unbinder {
  private HomeworkExerciseAdapter.OptionsViewHolder target;

  private View llItemView;

  @UiThread
  public HomeworkExerciseAdapter$OptionsViewHolder_ViewBinding(final HomeworkExerciseAdapter.OptionsViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'mTvAnswer'", TextView.class);
    target.mTvOption = Utils.findRequiredViewAsType(source, R.id.tv_option, "field 'mTvOption'", TextView.class);
    // The container has no field on the holder, only a click method. It is kept in llItemView
    // solely so unbind can detach the listener.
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
    HomeworkExerciseAdapter.OptionsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAnswer = null;
    target.mTvOption = null;

    // Clearing the listener drops the anonymous listener, which holds the holder it captured as
    // target.
    llItemView.setOnClickListener(null);
    llItemView = null;
  }
}
