package com.belderen.client.practice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class ChapterAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private ChapterAdapter$ChildViewHolder target;

  @UiThread
  public ChapterAdapter$ChildViewHolder_ViewBinding(ChapterAdapter$ChildViewHolder target,
      View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterAdapter$ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.btnStart = null;
  }
}
