package com.belderen.client.practice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class KnowledgePointTreeNodeHolder_ViewBinding implements Unbinder {
  private KnowledgePointTreeNodeHolder target;

  @UiThread
  public KnowledgePointTreeNodeHolder_ViewBinding(KnowledgePointTreeNodeHolder target,
      View source) {
    this.target = target;

    target.mIvExpandableItemLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_expandable_item_left_icon, "field 'mIvExpandableItemLeftIcon'", ImageView.class);
    target.mTvExpandableItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_expandable_item_title, "field 'mTvExpandableItemTitle'", TextView.class);
    target.mIvExpandableItemRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_expandable_item_right_icon, "field 'mIvExpandableItemRightIcon'", ImageView.class);
    target.mVExpandableItemDivider = Utils.findRequiredView(source, R.id.v_expandable_item_divider, "field 'mVExpandableItemDivider'");
    target.mVUpLine = Utils.findRequiredView(source, R.id.v_up_line, "field 'mVUpLine'");
    target.mVBottomLine = Utils.findRequiredView(source, R.id.v_bottom_line, "field 'mVBottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgePointTreeNodeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvExpandableItemLeftIcon = null;
    target.mTvExpandableItemTitle = null;
    target.mIvExpandableItemRightIcon = null;
    target.mVExpandableItemDivider = null;
    target.mVUpLine = null;
    target.mVBottomLine = null;
  }
}
