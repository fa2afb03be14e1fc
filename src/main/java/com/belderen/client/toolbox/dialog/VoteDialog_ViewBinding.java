/*
 * Connects VoteDialog's text, avatar, name and progress fields and its Cancel and OK click
 * handlers to an inflated layout. Both buttons go to the same onClick method, which branches on
 * the view id. unbind clears every field and listener and may run only once.
 */
package com.belderen.client.toolbox.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;
import com.belderen.client.library.progress.CircularProgressBar;

public class VoteDialog_ViewBinding implements Unbinder {
  private VoteDialog target;

  /**
   * Kept, together with viewBtnOk, so unbind can remove the listeners it installed.
   */
  private View viewBtnCancel;

  private View viewBtnOk;

  @UiThread
  public VoteDialog_ViewBinding(final VoteDialog target, View source) {
    this.target = target;

    View view;
    // Every lookup is required, so a missing id or a wrong view type in the layout fails here.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'mProgressBar'", CircularProgressBar.class);
    // Cancel and OK share onClick, so adding another button means adding a matching case there.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewBtnCancel = view;
    // Debouncing filters rapid repeat taps, which keeps a double tap on OK from sending the review
    // twice.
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
    VoteDialog target = this.target;
    // Calling unbind a second time throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The four fields are nulled so the dialog no longer keeps its views once the bindings are
    // cleared.
    target.mEtContent = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mProgressBar = null;

    // Listeners are removed before the view references are dropped, so the buttons no longer call
    // into the dialog.
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
