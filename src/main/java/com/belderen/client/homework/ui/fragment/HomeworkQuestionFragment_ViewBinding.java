/*
 * Binds the question fragment's nine view fields to views found by id in the given source view,
 * and clears them again on unbind. The constructor looks up each id with ButterKnife's
 * required-view helpers, which fail when a view is absent or has the wrong type, so the layout
 * must contain every id listed. Unbind works once per binding: it drops the target reference first
 * and then nulls each field, so a second call throws.
 */
package com.belderen.client.homework.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daquexian.flexiblerichtextview.FlexibleRichTextView;
import com.belderen.client.R;

public class HomeworkQuestionFragment_ViewBinding implements Unbinder {
  /**
   * Held only from construction until unbind; null means the bindings have already been cleared.
   */
  private HomeworkQuestionFragment target;

  @UiThread
  public HomeworkQuestionFragment_ViewBinding(HomeworkQuestionFragment target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", FlexibleRichTextView.class);
    target.mLlDifficult = Utils.findRequiredViewAsType(source, R.id.ll_difficult, "field 'mLlDifficult'", LinearLayout.class);
    target.mRbDifficult = Utils.findRequiredViewAsType(source, R.id.rb_difficult_degree, "field 'mRbDifficult'", RatingBar.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    // The divider is stored as a plain View, so no type is checked for it.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvPosition = null;
    target.mTvTotal = null;
    target.mTvContent = null;
    target.mLlDifficult = null;
    target.mRbDifficult = null;
    target.mTvTips = null;
    target.mDivider = null;
    target.mRecyclerView = null;
  }
}
