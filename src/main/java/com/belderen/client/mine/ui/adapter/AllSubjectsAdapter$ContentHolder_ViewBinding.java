package com.belderen.client.mine.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class AllSubjectsAdapter$ContentHolder_ViewBinding implements Unbinder {
  private AllSubjectsAdapter.ContentHolder target;

  private View llItemView;

  @UiThread
  public AllSubjectsAdapter$ContentHolder_ViewBinding(final AllSubjectsAdapter.ContentHolder target,
      View source) {
    this.target = target;

    View view;
    target.mTvMaterial = Utils.findRequiredViewAsType(source, R.id.tv_material, "field 'mTvMaterial'", TextView.class);
    target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'mTvSubject'", TextView.class);
    target.mRlSubject = Utils.findRequiredViewAsType(source, R.id.rl_subject, "field 'mRlSubject'", RelativeLayout.class);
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
    AllSubjectsAdapter.ContentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMaterial = null;
    target.mTvSubject = null;
    target.mRlSubject = null;

    llItemView.setOnClickListener(null);
    llItemView = null;
  }
}
