package com.belderen.client.practice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class RecyclerPopupWindowAdapter$PopWindowHolder_ViewBinding implements Unbinder {
  private RecyclerPopupWindowAdapter.PopWindowHolder target;

  private View tvNameView;

  @UiThread
  public RecyclerPopupWindowAdapter$PopWindowHolder_ViewBinding(final RecyclerPopupWindowAdapter.PopWindowHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onClick'");
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewLine = Utils.findRequiredView(source, R.id.view_line, "field 'mViewLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerPopupWindowAdapter.PopWindowHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mViewLine = null;

    tvNameView.setOnClickListener(null);
    tvNameView = null;
  }
}
