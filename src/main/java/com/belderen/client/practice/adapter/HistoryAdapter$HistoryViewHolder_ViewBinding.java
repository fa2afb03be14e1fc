package com.belderen.client.practice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class HistoryAdapter$HistoryViewHolder_ViewBinding implements Unbinder {
  private HistoryAdapter$HistoryViewHolder target;

  private View llHistoryView;

  @UiThread
  public HistoryAdapter$HistoryViewHolder_ViewBinding(final HistoryAdapter$HistoryViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'mTvDay'", TextView.class);
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonth'", TextView.class);
    target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mTvRate'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'mTvLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_history, "method 'onClick'");
    llHistoryView = view;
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
    HistoryAdapter$HistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDay = null;
    target.mTvMonth = null;
    target.mTvRate = null;
    target.mTvDesc = null;
    target.mTvStatus = null;
    target.mTvLine = null;

    llHistoryView.setOnClickListener(null);
    llHistoryView = null;
  }
}
