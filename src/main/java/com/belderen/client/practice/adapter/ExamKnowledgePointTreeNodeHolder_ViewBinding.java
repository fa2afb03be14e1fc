/*
 * Points the four view fields of an ExamKnowledgePointTreeNodeHolder at views inside a given row,
 * throwing if any id is absent or of the wrong type. unbind only nulls those fields again, because
 * no listeners are involved. A second unbind throws because the target is already cleared. Each
 * getView call binds anew, so the fields end up holding the latest row's views.
 */
package com.belderen.client.practice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class ExamKnowledgePointTreeNodeHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is the only state the class keeps.
   */
  private ExamKnowledgePointTreeNodeHolder target;

  @UiThread
  public ExamKnowledgePointTreeNodeHolder_ViewBinding(ExamKnowledgePointTreeNodeHolder target,
      View source) {
    this.target = target;

    target.mIvExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'mIvExpand'", ImageView.class);
    target.mTvTendency = Utils.findRequiredViewAsType(source, R.id.tv_tendency, "field 'mTvTendency'", TextView.class);
    target.mTvKnowledge = Utils.findRequiredViewAsType(source, R.id.tv_knowledge, "field 'mTvKnowledge'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamKnowledgePointTreeNodeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later unbind call hits the check above and throws.
    this.target = null;

    target.mIvExpand = null;
    target.mTvTendency = null;
    target.mTvKnowledge = null;
    target.mTvContent = null;
  }
}
