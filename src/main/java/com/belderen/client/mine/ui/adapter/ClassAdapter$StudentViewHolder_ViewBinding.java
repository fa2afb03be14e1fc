package com.belderen.client.mine.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;
import com.belderen.client.toolbox.view.CircleImageView;

public class ClassAdapter$StudentViewHolder_ViewBinding implements Unbinder {
  private ClassAdapter.StudentViewHolder target;

  @UiThread
  public ClassAdapter$StudentViewHolder_ViewBinding(ClassAdapter.StudentViewHolder target,
      View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", CircleImageView.class);
    target.mDiliver = Utils.findRequiredView(source, R.id.diliver, "field 'mDiliver'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassAdapter.StudentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mIvHead = null;
    target.mDiliver = null;
  }
}
