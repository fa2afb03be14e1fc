/*
 * Binds InputActivity's title and input fields and sends clicks on tv_save to the activity's
 * onClick, keeping that view so unbind can detach its listener. Building it needs the UI thread
 * and all three ids in the layout; otherwise the lookup throws, naming the missing field or
 * method. unbind nulls target first, so calling it twice throws.
 */
package com.belderen.client.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class InputActivity_ViewBinding implements Unbinder {
  private InputActivity target;

  private View saveView;

  @UiThread
  public InputActivity_ViewBinding(InputActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtInputText = Utils.findRequiredViewAsType(source, R.id.et_input_text, "field 'mEtInputText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    saveView = view;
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
    InputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtInputText = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
