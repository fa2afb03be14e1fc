/*
 * Connects one message row's views to its holder. Lookups of three text fields and the clickable
 * row container fail at once if the layout lacks an id. unbind later reverses the connection, and
 * it may run only once.
 */
package com.belderen.client.mine.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class MessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.ViewHolder target;

  /**
   * Kept only so that unbind can remove the click listener from the row container.
   */
  private View rlItemView;

  @UiThread
  public MessageAdapter$ViewHolder_ViewBinding(final MessageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // The container is not stored on the holder. It is only wired so that row clicks reach the
    // holder's onClick with the clicked view.
    view = Utils.findRequiredView(source, R.id.rl_item, "method 'onClick'");
    rlItemView = view;
    // The debouncing listener drops a second click that arrives in quick succession, so one tap
    // cannot fire onClick twice.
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
    MessageAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of failing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvContent = null;

    rlItemView.setOnClickListener(null);
    rlItemView = null;
  }
}
