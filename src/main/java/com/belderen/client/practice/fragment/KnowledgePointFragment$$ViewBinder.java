package com.belderen.client.practice.fragment;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belderen.client.R;

/**
 * Binds the six views of KnowledgePointFragment, and each id must be in the layout or
 * findRequiredView fails. Only tv_degree gets a click listener here; clicks on tv_material are
 * subscribed in setupView instead.
 */
public class KnowledgePointFragment$$ViewBinder<T extends KnowledgePointFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_degree, "field 'mTvDegree' and method 'onClick'");
    target.mTvDegree = finder.castView(view, R.id.tv_degree, "field 'mTvDegree'");
    // The debouncing listener ignores repeated clicks that arrive before it re-enables, so a fast
    // double tap opens the degree popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nsv_container, "field 'mNestedScrollView'");
    target.mNestedScrollView = finder.castView(view, R.id.nsv_container, "field 'mNestedScrollView'");
    view = finder.findRequiredView(source, R.id.tv_material, "field 'mTvMaterial'");
    target.mTvMaterial = finder.castView(view, R.id.tv_material, "field 'mTvMaterial'");
    view = finder.findRequiredView(source, R.id.rl_tree_view_container, "field 'mRlTreeViewContainer'");
    target.mRlTreeViewContainer = finder.castView(view, R.id.rl_tree_view_container, "field 'mRlTreeViewContainer'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null. Callbacks that arrive later, such as onActivityResult,
    // would find mTvMaterial null.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvDegree = null;
    target.mNestedScrollView = null;
    target.mTvMaterial = null;
    target.mRlTreeViewContainer = null;
  }
}
