package com.belderen.client.practice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.belderen.client.R;

/**
 * Fills all six ViewHolder fields from the row view. Each id must exist in the row layout,
 * otherwise findRequiredView fails with the quoted field name.
 */
public class PracticeHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PracticeHistoryAdapter.ViewHolder target;

  private View itemLayoutView;

  @UiThread
  public PracticeHistoryAdapter$ViewHolder_ViewBinding(final PracticeHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.ivSubject = Utils.findRequiredViewAsType(source, R.id.iv_subject, "field 'ivSubject'", ImageView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDegree = Utils.findRequiredViewAsType(source, R.id.tv_degree, "field 'tvDegree'", TextView.class);
    target.tvRightRitio = Utils.findRequiredViewAsType(source, R.id.tv_right_ritio, "field 'tvRightRitio'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_layout, "field 'itemLayout' and method 'onClick'");
    target.itemLayout = Utils.castView(view, R.id.item_layout, "field 'itemLayout'", MaterialRippleLayout.class);
    itemLayoutView = view;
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
    PracticeHistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSubject = null;
    target.tvSubject = null;
    target.tvDate = null;
    target.tvDegree = null;
    target.tvRightRitio = null;
    target.itemLayout = null;

    itemLayoutView.setOnClickListener(null);
    itemLayoutView = null;
  }
}
