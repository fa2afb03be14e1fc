/*
 * Binds a question index Holder. The index, frame and tag text views go into its fields, and only
 * the frame gets a click listener, which forwards to the holder's onClick. unbind clears the three
 * fields and that listener once; a second call throws IllegalStateException.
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

public class SchoolWorkQuestionIndexAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a later unbind detects that the bindings are already cleared.
   */
  private SchoolWorkQuestionIndexAdapter.Holder target;

  private View tvFrameView;

  @UiThread
  public SchoolWorkQuestionIndexAdapter$Holder_ViewBinding(
      final SchoolWorkQuestionIndexAdapter.Holder target, View source) {
    this.target = target;

    target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mTvIndex'", TextView.class);
    View view;
    // Fails with this description if tv_frame is missing or is not a TextView. The same view is
    // also kept in tvFrameView so unbind can reach it.
    target.mTvFrame = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_frame, "field 'mTvFrame' and method 'onClick'"), R.id.tv_frame, "field 'mTvFrame'", TextView.class);
    tvFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolWorkQuestionIndexAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvIndex = null;
    target.mTvFrame = null;
    target.mTvTag = null;

    // Removing the listener drops the listener's reference to the holder.
    tvFrameView.setOnClickListener(null);
    tvFrameView = null;
  }
}
