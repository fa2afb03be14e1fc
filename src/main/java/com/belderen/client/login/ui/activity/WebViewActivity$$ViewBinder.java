/*
 * Binder for WebViewActivity that looks up its progress bar, web view and network-error panel by
 * id and assigns them to the matching fields. findRequiredView fails with the quoted field name if
 * a view is missing, and unbind clears the same three fields.
 */
package com.belderen.client.login.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belderen.client.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.ll_net_error, "field 'mLlNetError'");
    target.mLlNetError = finder.castView(view, R.id.ll_net_error, "field 'mLlNetError'");
  }

  /**
   * Dropping the references lets the views be released once the activity is unbound.
   */
  @Override public void unbind(T target) {
    target.mProgressBar = null;
    target.mWebView = null;
    target.mLlNetError = null;
  }
}
