/*
 * Binds the six views MessageContentFragment uses by id from its layout: toolbar, container,
 * title, content, action button and date. Each lookup fails if its view is missing or of another
 * type. unbind sets the same six fields back to null, and updateActionButton checks mTvCheck
 * before use for that reason. unbind drops the target before clearing, so a second call throws
 * IllegalStateException.
 */
package com.belderen.client.mine.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class MessageContentFragment_ViewBinding implements Unbinder {
  private MessageContentFragment target;

  @UiThread
  public MessageContentFragment_ViewBinding(MessageContentFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'mTvCheck'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mLlContainer = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvCheck = null;
    target.mTvDate = null;
  }
}
