/*
 * Looks up the report header's five required views (title, arc progress, rating bar, right count
 * and wrong count) and assigns them straight into the holder's fields. unbind nulls the same five
 * fields. No click listeners are attached, so unbinding only has to drop references.
 */
package com.belderen.client.practice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;
import com.belderen.client.toolbox.view.ArcProgress;

public class PracticeReportAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private PracticeReportAdapter.HeaderViewHolder target;

  @UiThread
  public PracticeReportAdapter$HeaderViewHolder_ViewBinding(PracticeReportAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view is not the expected class,
    // so the header layout must hold all five views.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mArcProgress = Utils.findRequiredViewAsType(source, R.id.arc_progress, "field 'mArcProgress'", ArcProgress.class);
    target.mRbDegree = Utils.findRequiredViewAsType(source, R.id.rb_whole_degree, "field 'mRbDegree'", RatingBar.class);
    target.mTvRightNum = Utils.findRequiredViewAsType(source, R.id.tv_right_num, "field 'mTvRightNum'", TextView.class);
    target.mTvWrongNum = Utils.findRequiredViewAsType(source, R.id.tv_wrong_num, "field 'mTvWrongNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeReportAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the check above and throws instead of
    // running twice.
    this.target = null;

    target.mTvTitle = null;
    target.mArcProgress = null;
    target.mRbDegree = null;
    target.mTvRightNum = null;
    target.mTvWrongNum = null;
  }
}
