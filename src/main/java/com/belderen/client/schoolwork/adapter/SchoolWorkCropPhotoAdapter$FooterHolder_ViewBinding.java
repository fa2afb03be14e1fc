/*
 * Binds a FooterHolder. The index text goes into mTvIndex, and the "more" view, which has no field
 * in the holder, only gets a click listener that forwards to the holder's onClick. unbind clears
 * both once and throws if called again.
 */
package com.belderen.client.schoolwork.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class SchoolWorkCropPhotoAdapter$FooterHolder_ViewBinding implements Unbinder {
  private SchoolWorkCropPhotoAdapter.FooterHolder target;

  private View tvMoreView;

  @UiThread
  public SchoolWorkCropPhotoAdapter$FooterHolder_ViewBinding(
      final SchoolWorkCropPhotoAdapter.FooterHolder target, View source) {
    this.target = target;

    target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mTvIndex'", TextView.class);
    View view;
    // This view is looked up only to attach its listener, so it is kept in tvMoreView rather than
    // in the holder.
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClick'");
    tvMoreView = view;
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
    SchoolWorkCropPhotoAdapter.FooterHolder target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvIndex = null;

    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}
