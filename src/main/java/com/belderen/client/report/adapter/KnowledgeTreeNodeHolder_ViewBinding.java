package com.belderen.client.report.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class KnowledgeTreeNodeHolder_ViewBinding implements Unbinder {
  private KnowledgeTreeNodeHolder target;

  @UiThread
  public KnowledgeTreeNodeHolder_ViewBinding(KnowledgeTreeNodeHolder target, View source) {
    this.target = target;

    target.mIvExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'mIvExpand'", ImageView.class);
    target.mTvKnowledge = Utils.findRequiredViewAsType(source, R.id.tv_knowledge, "field 'mTvKnowledge'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeTreeNodeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvExpand = null;
    target.mTvKnowledge = null;
    target.mTvContent = null;
  }
}
