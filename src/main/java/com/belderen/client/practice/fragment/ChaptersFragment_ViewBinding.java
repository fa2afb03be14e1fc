package com.belderen.client.practice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class ChaptersFragment_ViewBinding implements Unbinder {
  private ChaptersFragment target;

  @UiThread
  public ChaptersFragment_ViewBinding(ChaptersFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_container, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mTvMaterial = Utils.findRequiredViewAsType(source, R.id.tv_material, "field 'mTvMaterial'", TextView.class);
    target.mRlTreeViewContainer = Utils.findRequiredViewAsType(source, R.id.rl_tree_view_container, "field 'mRlTreeViewContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChaptersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mNestedScrollView = null;
    target.mTvMaterial = null;
    target.mRlTreeViewContainer = null;
  }
}
