/*
 * Finds the holder's four annotated views inside a given root view and writes them into its
 * fields. unbind sets those fields back to null. The constructor does every lookup at once, and
 * the required-view lookups throw if a view is absent or has the wrong type.
 */
package com.belderen.client.favoritenoteerror.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class WrongKnowledgeTreeNodeHolder_ViewBinding implements Unbinder {
  private WrongKnowledgeTreeNodeHolder target;

  @UiThread
  public WrongKnowledgeTreeNodeHolder_ViewBinding(WrongKnowledgeTreeNodeHolder target,
      View source) {
    this.target = target;

    target.mIvExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'mIvExpand'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvSee = Utils.findRequiredViewAsType(source, R.id.tv_see, "field 'mTvSee'", TextView.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongKnowledgeTreeNodeHolder target = this.target;
    // A binding can be cleared only once. The first unbind nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvExpand = null;
    target.mTvContent = null;
    target.mTvSee = null;
    target.mDivider = null;
  }
}
