/*
 * Wires the dialog's title and container fields and sends clicks on tv_close to its onClick.
 * Clicks go through DebouncingOnClickListener, which ignores a click that arrives too soon after
 * the previous one. unbind nulls the fields and detaches the click listener, and throws if called
 * a second time.
 */
package com.belderen.client.homework.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class QuestionsLogDialog_ViewBinding implements Unbinder {

  private QuestionsLogDialog target;

  /**
   * Kept so unbind can remove the click listener from the close view.
   */
  private View closeView;

  @UiThread
  public QuestionsLogDialog_ViewBinding(final QuestionsLogDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    closeView = view;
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
    QuestionsLogDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLlContainer = null;

    // Clearing the listener removes the view's reference to the dialog held by the anonymous
    // listener.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
