/*
 * Sets the class-number and real-name input fields on the join-class screen and forwards debounced
 * clicks on the join button to target.onClick; unbind undoes both and throws if run twice.
 */
package com.belderen.client.login.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

/**
 * Binds the two input fields and the join button. findRequiredView throws at bind time if an id is
 * missing.
 */
public class JoinClassActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private JoinClassActivity target;

  private View btnJoinView;

  @UiThread
  public JoinClassActivity_ViewBinding(final JoinClassActivity target, View source) {
    this.target = target;

    View view;
    target.mEtClassNo = Utils.findRequiredViewAsType(source, R.id.et_class_no, "field 'mEtClassNo'", EditText.class);
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_join, "method 'onClick'");
    // The button has no field on the activity, so its view is held here only to remove the
    // listener in unbind.
    btnJoinView = view;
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
    JoinClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtClassNo = null;
    target.mEtRealName = null;

    btnJoinView.setOnClickListener(null);
    btnJoinView = null;
  }
}
