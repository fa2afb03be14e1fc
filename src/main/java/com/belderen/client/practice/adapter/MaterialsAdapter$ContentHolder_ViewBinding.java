package com.belderen.client.practice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class MaterialsAdapter$ContentHolder_ViewBinding implements Unbinder {
  private MaterialsAdapter.ContentHolder target;

  private View llItemView;

  @UiThread
  public MaterialsAdapter$ContentHolder_ViewBinding(final MaterialsAdapter.ContentHolder target,
      View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'mIvChoose'", ImageView.class);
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
    MaterialsAdapter.ContentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mIvChoose = null;

    llItemView.setOnClickListener(null);
    llItemView = null;
  }
}
