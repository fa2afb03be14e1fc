package com.belderen.client.tutor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class TutorSubjectiveDetailActivity_ViewBinding implements Unbinder {
  private TutorSubjectiveDetailActivity target;

  @UiThread
  public TutorSubjectiveDetailActivity_ViewBinding(TutorSubjectiveDetailActivity target,
      View source) {
    this.target = target;

    target.mTvSubjectiveMainContent = Utils.findRequiredViewAsType(source, R.id.tv_subjective_main_content, "field 'mTvSubjectiveMainContent'", TextView.class);
    target.mLlSubjectiveDetailQuestionContainer = Utils.findRequiredViewAsType(source, R.id.ll_subjective_detail_question_container, "field 'mLlSubjectiveDetailQuestionContainer'", LinearLayout.class);
    target.mNsvSubjectiveDetail = Utils.findRequiredViewAsType(source, R.id.nsv_subjective_detail, "field 'mNsvSubjectiveDetail'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorSubjectiveDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSubjectiveMainContent = null;
    target.mLlSubjectiveDetailQuestionContainer = null;
    target.mNsvSubjectiveDetail = null;
  }
}
