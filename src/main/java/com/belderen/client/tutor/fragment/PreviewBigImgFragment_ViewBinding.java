/*
 * Assigns a PreviewBigImgFragment's SubsamplingScaleImageView from a view hierarchy and clears it
 * in unbind, which throws if called twice. After unbind imageView is null, so the fragment's image
 * callbacks check it.
 */
package com.belderen.client.tutor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.belderen.client.R;

public class PreviewBigImgFragment_ViewBinding implements Unbinder {
  private PreviewBigImgFragment target;

  @UiThread
  public PreviewBigImgFragment_ViewBinding(PreviewBigImgFragment target, View source) {
    this.target = target;

    // Throws when R.id.photo_view is missing or is not a SubsamplingScaleImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'imageView'", SubsamplingScaleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewBigImgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
