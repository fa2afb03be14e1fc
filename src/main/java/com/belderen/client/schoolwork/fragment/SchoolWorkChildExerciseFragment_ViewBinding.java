/*
 * Fills SchoolWorkChildExerciseFragment's eight view fields from a layout and sets them back to
 * null in unbind, so the fragment must not touch them after unbinding. No listeners are attached
 * here, so unbind only has fields to clear.
 */
package com.belderen.client.schoolwork.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daquexian.flexiblerichtextview.FlexibleRichTextView;
import com.belderen.client.R;

public class SchoolWorkChildExerciseFragment_ViewBinding implements Unbinder {
  private SchoolWorkChildExerciseFragment target;

  @UiThread
  public SchoolWorkChildExerciseFragment_ViewBinding(SchoolWorkChildExerciseFragment target,
      View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    // mTvContent is looked up as a FlexibleRichTextView, so the layout's tv_content must be that
    // type or binding fails with the quoted field name.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", FlexibleRichTextView.class);
    target.mTvDifficult = Utils.findRequiredViewAsType(source, R.id.tv_difficult, "field 'mTvDifficult'", TextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    // The divider is fetched without a cast because its field is a plain View.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SchoolWorkChildExerciseFragment target = this.target;
    // Clearing target first makes any second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvPosition = null;
    target.mTvTotal = null;
    target.mTvContent = null;
    target.mTvDifficult = null;
    target.mTvTips = null;
    target.mDivider = null;
    target.mRecyclerView = null;
  }
}
