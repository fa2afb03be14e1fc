/*
 * Assigns the section heading's required TextView into a SectionViewHolder and nulls it again on
 * unbind. Unbinding twice throws IllegalStateException, because the first call clears the target.
 */
package com.belderen.client.practice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class PracticeReportAdapter$SectionViewHolder_ViewBinding implements Unbinder {
  private PracticeReportAdapter.SectionViewHolder target;

  @UiThread
  public PracticeReportAdapter$SectionViewHolder_ViewBinding(PracticeReportAdapter.SectionViewHolder target,
      View source) {
    this.target = target;

    // Throws if section_text is absent from the section layout.
    target.mTvSectionText = Utils.findRequiredViewAsType(source, R.id.section_text, "field 'mTvSectionText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeReportAdapter.SectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSectionText = null;
  }
}
