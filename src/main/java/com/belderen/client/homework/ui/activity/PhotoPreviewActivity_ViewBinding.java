/*
 * Puts the photo preview screen's pager view into the activity's field, and clears it again on
 * unbind. Unbind may run only once per binding.
 */
package com.belderen.client.homework.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;
import com.belderen.client.toolbox.view.MultiTouchViewPager;

public class PhotoPreviewActivity_ViewBinding implements Unbinder {
  private PhotoPreviewActivity target;

  @UiThread
  public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if it is not a MultiTouchViewPager. The
    // quoted field name appears in that error message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", MultiTouchViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
