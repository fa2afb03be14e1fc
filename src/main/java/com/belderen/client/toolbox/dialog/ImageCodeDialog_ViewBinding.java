/*
 * Connects ImageCodeDialog's three view fields and its two clickable views to an inflated layout.
 * Both clicks go to the same onClick method, which tells them apart by view id. unbind clears
 * every field and listener and may run only once.
 */
package com.belderen.client.toolbox.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;
import com.belderen.client.library.progress.CircularProgressBar;

public class ImageCodeDialog_ViewBinding implements Unbinder {
  private ImageCodeDialog target;

  /**
   * Kept, together with viewBtnOk, so unbind can remove the listeners it installed.
   */
  private View viewGetImageCode;

  private View viewBtnOk;

  @UiThread
  public ImageCodeDialog_ViewBinding(final ImageCodeDialog target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a layout that lacks one of these ids, or has the wrong view
    // type for it, fails here rather than later.
    target.mEtImageCode = Utils.findRequiredViewAsType(source, R.id.et_image_code, "field 'mEtImageCode'", EditText.class);
    target.mIvImageCode = Utils.findRequiredViewAsType(source, R.id.iv_image_code, "field 'mIvImageCode'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'mProgressBar'", CircularProgressBar.class);
    // The refresh link and the OK button share onClick, so adding another clickable id needs a
    // matching case in ImageCodeDialog.onClick.
    view = Utils.findRequiredView(source, R.id.tv_get_image_code, "method 'onClick'");
    viewGetImageCode = view;
    // The debouncing listener filters rapid repeat taps, which avoids sending duplicate captcha
    // requests or image reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    viewBtnOk = view;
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
    ImageCodeDialog target = this.target;
    // Calling unbind a second time throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtImageCode = null;
    target.mIvImageCode = null;
    target.mProgressBar = null;

    // Listeners are removed before the references are dropped, so the views no longer call into a
    // dialog whose fields are null.
    viewGetImageCode.setOnClickListener(null);
    viewGetImageCode = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
