package com.belderen.client.practice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

/**
 * Fills HeaderHolder's three fields from the header view. Each id must exist in that layout, or
 * findRequiredView fails naming the field.
 */
public class PracticeAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private PracticeAdapter.HeaderHolder target;

  @UiThread
  public PracticeAdapter$HeaderHolder_ViewBinding(PracticeAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvStudyTips = Utils.findRequiredViewAsType(source, R.id.tv_study_tips, "field 'mTvStudyTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.mTvName = null;
    target.mTvStudyTips = null;
  }
}
