/*
 * Binds CropPhotoActivity's crop view into mCropImageView and routes clicks on iv_close and
 * iv_start to the activity's single onClick, which receives the clicked view and can tell the two
 * apart by id. Both click views are kept so unbind can remove their listeners. The constructor
 * needs the UI thread and all three ids, and unbind can run only once.
 */
package com.belderen.client.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;
import com.belderen.client.camera.cropper.CropImageView;

public class CropPhotoActivity_ViewBinding implements Unbinder {
  private CropPhotoActivity target;

  private View closeView;
  private View startView;

  @UiThread
  public CropPhotoActivity_ViewBinding(CropPhotoActivity target, View source) {
    this.target = target;

    View view;
    target.mCropImageView = Utils.findRequiredViewAsType(source, R.id.CropImageView, "field 'mCropImageView'", CropImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start, "method 'onClick'");
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CropPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a repeated unbind fail with the exception above.
    this.target = null;

    target.mCropImageView = null;

    closeView.setOnClickListener(null);
    closeView = null;
    startView.setOnClickListener(null);
    startView = null;
  }
}
