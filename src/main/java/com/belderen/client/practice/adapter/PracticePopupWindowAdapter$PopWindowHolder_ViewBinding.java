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
 * Binds mTvName and mTvDivider and wires rl_item clicks to onClick. findRequiredView fails if an
 * id is missing.
 */
public class PracticePopupWindowAdapter$PopWindowHolder_ViewBinding implements Unbinder {
  private PracticePopupWindowAdapter.PopWindowHolder target;

  private View rlItemView;

  @UiThread
  public PracticePopupWindowAdapter$PopWindowHolder_ViewBinding(final PracticePopupWindowAdapter.PopWindowHolder target,
      View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDivider = Utils.findRequiredViewAsType(source, R.id.tv_divider, "field 'mTvDivider'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_item, "method 'onClick'");
    rlItemView = view;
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
    PracticePopupWindowAdapter.PopWindowHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvDivider = null;

    rlItemView.setOnClickListener(null);
    rlItemView = null;
  }
}
