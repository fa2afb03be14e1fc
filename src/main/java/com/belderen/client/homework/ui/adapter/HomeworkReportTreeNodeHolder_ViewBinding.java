/*
 * Connects the tree holder's view fields to the views inside one inflated row and clears them
 * again. The constructor looks up each id in source and assigns the result straight into the
 * holder's fields. Utils.findRequiredViewAsType throws when an id is missing or the view has the
 * wrong type. unbind resets those fields to null and can be called only once.
 */
package com.belderen.client.homework.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class HomeworkReportTreeNodeHolder_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind, so it also records whether the bindings have already been cleared.
   */
  private HomeworkReportTreeNodeHolder target;

  @UiThread
  public HomeworkReportTreeNodeHolder_ViewBinding(HomeworkReportTreeNodeHolder target,
      View source) {
    this.target = target;

    target.mIvExpand = Utils
        .findRequiredViewAsType(source, R.id.iv_expand, "field 'mIvExpand'", ImageView.class);
    target.mTvSee = Utils.findRequiredViewAsType(source, R.id.tv_see, "field 'mTvSee'", TextView.class);
    target.mTvKnowledge = Utils
        .findRequiredViewAsType(source, R.id.tv_knowledge, "field 'mTvKnowledge'", TextView.class);
    target.mTvScoreRate = Utils
        .findRequiredViewAsType(source, R.id.tv_score_rate, "field 'mTvScoreRate'", TextView.class);
    target.mTvGroupScoreRate = Utils
        .findRequiredViewAsType(source, R.id.tv_group_score_rate, "field 'mTvGroupScoreRate'",
            TextView.class);
    target.mTvGradeScoreRate = Utils
        .findRequiredViewAsType(source, R.id.tv_grade_score_rate, "field 'mTvGradeScoreRate'",
            TextView.class);
    // The divider is looked up as a plain View, so no cast check is made for it.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkReportTreeNodeHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mIvExpand = null;
    target.mTvSee = null;
    target.mTvKnowledge = null;
    target.mTvScoreRate = null;
    target.mTvGroupScoreRate = null;
    target.mTvGradeScoreRate = null;
    target.mDivider = null;
  }
}
