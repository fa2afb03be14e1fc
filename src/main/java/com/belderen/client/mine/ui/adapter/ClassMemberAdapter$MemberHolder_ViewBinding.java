/*
 * Binds a ClassMemberAdapter.MemberHolder to its row view by storing the head ImageView and name
 * TextView in the holder's fields. unbind nulls both fields and may run only once, since a second
 * call finds target already null and throws.
 */
package com.belderen.client.mine.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class ClassMemberAdapter$MemberHolder_ViewBinding implements Unbinder {
  private ClassMemberAdapter.MemberHolder target;

  @UiThread
  public ClassMemberAdapter$MemberHolder_ViewBinding(ClassMemberAdapter.MemberHolder target,
      View source) {
    this.target = target;

    // If either id is missing from the row layout, the lookup throws before the holder is used.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassMemberAdapter.MemberHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.mTvName = null;
  }
}
