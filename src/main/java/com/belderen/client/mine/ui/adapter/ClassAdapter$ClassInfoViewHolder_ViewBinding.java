package com.belderen.client.mine.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class ClassAdapter$ClassInfoViewHolder_ViewBinding implements Unbinder {
  private ClassAdapter.ClassInfoViewHolder target;

  @UiThread
  public ClassAdapter$ClassInfoViewHolder_ViewBinding(ClassAdapter.ClassInfoViewHolder target,
      View source) {
    this.target = target;

    target.mTvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'mTvSchool'", TextView.class);
    target.mTvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'mTvClassName'", TextView.class);
    target.mTvClassNo = Utils.findRequiredViewAsType(source, R.id.tv_class_no, "field 'mTvClassNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassAdapter.ClassInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSchool = null;
    target.mTvClassName = null;
    target.mTvClassNo = null;
  }
}
