package com.belderen.client.mine.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class ClassAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private ClassAdapter.GroupViewHolder target;

  @UiThread
  public ClassAdapter$GroupViewHolder_ViewBinding(ClassAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    target.mTvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'mTvGroup'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvGroup = null;
  }
}
