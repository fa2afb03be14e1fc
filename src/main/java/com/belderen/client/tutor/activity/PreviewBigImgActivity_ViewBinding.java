/*
 * Connects the preview activity's toolbar and pager fields to views in its layout, and clears
 * those fields again on unbind.
 */
package com.belderen.client.tutor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;
import com.belderen.client.toolbox.view.MultiTouchViewPager;

public class PreviewBigImgActivity_ViewBinding implements Unbinder {
  private PreviewBigImgActivity target;

  @UiThread
  public PreviewBigImgActivity_ViewBinding(PreviewBigImgActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the view is missing or is not of the expected type, so a layout
    // mismatch shows up when binding.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", MultiTouchViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewBigImgActivity target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mViewPager = null;
  }
}
