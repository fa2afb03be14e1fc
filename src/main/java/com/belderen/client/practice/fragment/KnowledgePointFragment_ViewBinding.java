package com.belderen.client.practice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

/**
 * Binds the six views of KnowledgePointFragment, and each id must be in the layout or
 * findRequiredView fails. Only tv_degree gets a click listener here; clicks on tv_material are
 * subscribed in setupView instead.
 */
public class KnowledgePointFragment_ViewBinding implements Unbinder {
  private KnowledgePointFragment target;

  private View tvDegreeView;

  @UiThread
  public KnowledgePointFragment_ViewBinding(final KnowledgePointFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_degree, "field 'mTvDegree' and method 'onClick'");
    target.mTvDegree = Utils.castView(view, R.id.tv_degree, "field 'mTvDegree'", TextView.class);
    tvDegreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_container, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mTvMaterial = Utils.findRequiredViewAsType(source, R.id.tv_material, "field 'mTvMaterial'", TextView.class);
    target.mRlTreeViewContainer = Utils.findRequiredViewAsType(source, R.id.rl_tree_view_container, "field 'mRlTreeViewContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgePointFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvDegree = null;
    target.mNestedScrollView = null;
    target.mTvMaterial = null;
    target.mRlTreeViewContainer = null;

    tvDegreeView.setOnClickListener(null);
    tvDegreeView = null;
  }
}
