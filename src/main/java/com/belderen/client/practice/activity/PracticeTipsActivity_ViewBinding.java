package com.belderen.client.practice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

/**
 * Binds PracticeTipsActivity's title, content and checkbox, and routes taps on the begin button to
 * its onClick. findRequiredView throws at bind time if activity_practice_tips lacks any of these
 * ids.
 */
public class PracticeTipsActivity_ViewBinding implements Unbinder {
  private PracticeTipsActivity target;

  private View btnBeginView;

  @UiThread
  public PracticeTipsActivity_ViewBinding(final PracticeTipsActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mCheckbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_begin, "method 'onClick'");
    btnBeginView = view;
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
    PracticeTipsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mCheckbox = null;

    btnBeginView.setOnClickListener(null);
    btnBeginView = null;
  }
}
