/*
 * Wires a recommended-practice row. Three TextViews for the knowledge name, rate and difficulty go
 * into the holder's fields, and the practice button gets a debouncing click listener that calls
 * the holder's onClick. unbind clears the fields, removes the listener and forgets the button, and
 * throws if it is called a second time.
 */
package com.belderen.client.practice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class PracticeReportAdapter$PracticeViewHolder_ViewBinding implements Unbinder {
  private PracticeReportAdapter.PracticeViewHolder target;

  /**
   * The button is not a holder field, so it is held here only to detach its listener later.
   */
  private View viewPractice;

  @UiThread
  public PracticeReportAdapter$PracticeViewHolder_ViewBinding(final PracticeReportAdapter.PracticeViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mTvKnowledgePoint = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_point, "field 'mTvKnowledgePoint'", TextView.class);
    target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mTvRate'", TextView.class);
    target.mTvDifficult = Utils.findRequiredViewAsType(source, R.id.tv_difficult, "field 'mTvDifficult'", TextView.class);
    // Located only for its click handler; a missing id throws with a message naming the method.
    view = Utils.findRequiredView(source, R.id.tv_practice, "method 'onClick'");
    viewPractice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeReportAdapter.PracticeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvKnowledgePoint = null;
    target.mTvRate = null;
    target.mTvDifficult = null;

    viewPractice.setOnClickListener(null);
    viewPractice = null;
  }
}
