package com.belderen.client.mine.ui.activity.test;

import android.view.View;

import butterknife.ButterKnife;

import com.belderen.client.R;

public class TestActivity$$ViewBinder<T extends TestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails if test_layout has no R.id.container; the string names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.container, "field 'mRelativeLayout'");
    target.mRelativeLayout = finder.castView(view, R.id.container, "field 'mRelativeLayout'");
  }

  @Override public void unbind(T target) {
    // Clearing the field drops the view reference once unbound.
    target.mRelativeLayout = null;
  }
}
