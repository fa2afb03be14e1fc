package com.belderen.client.login.ui.fragment;

import android.view.View;

import com.belderen.client.R;

public class WelcomeFragment$$ViewBinder<T extends com.belderen.client.login.ui.fragment.WelcomeFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required. A layout lacking either id fails at bind time, and the message
    // names the field.
    view = finder.findRequiredView(source, R.id.iv_welcome_page, "field 'mIvWelcomePage'");
    target.mIvWelcomePage = finder.castView(view, R.id.iv_welcome_page, "field 'mIvWelcomePage'");
    view = finder.findRequiredView(source, R.id.btn_start, "field 'mBtnStart' and method 'onClick'");
    target.mBtnStart = finder.castView(view, R.id.btn_start, "field 'mBtnStart'");
    // The debouncing listener drops taps that come too close together, so the navigation in
    // onClick runs once per burst.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * After unbind both view fields are null until the next bind.
   */
  @Override public void unbind(T target) {
    target.mIvWelcomePage = null;
    target.mBtnStart = null;
  }
}
