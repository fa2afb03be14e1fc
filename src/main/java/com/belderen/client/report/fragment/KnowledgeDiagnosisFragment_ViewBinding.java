package com.belderen.client.report.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class KnowledgeDiagnosisFragment_ViewBinding implements Unbinder {
  private KnowledgeDiagnosisFragment target;

  @UiThread
  public KnowledgeDiagnosisFragment_ViewBinding(KnowledgeDiagnosisFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_container, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mTvDoneKnowledge = Utils.findRequiredViewAsType(source, R.id.tv_done_knowledge, "field 'mTvDoneKnowledge'", TextView.class);
    target.mTvScoreRate = Utils.findRequiredViewAsType(source, R.id.tv_score_rate, "field 'mTvScoreRate'", TextView.class);
    target.mTvGoonDoQuestion = Utils.findRequiredViewAsType(source, R.id.tv_goon_do_question, "field 'mTvGoonDoQuestion'", TextView.class);
    target.mTvNoWeakKnowkedgeTips = Utils.findRequiredViewAsType(source, R.id.tv_no_weak_knowledge_tips, "field 'mTvNoWeakKnowkedgeTips'", TextView.class);
    target.mLlWeakKnowledge = Utils.findRequiredViewAsType(source, R.id.ll_weak_knowledge, "field 'mLlWeakKnowledge'", LinearLayout.class);
    target.mTvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'mTvFirst'", TextView.class);
    target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'mTvSecond'", TextView.class);
    target.mTvThird = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'mTvThird'", TextView.class);
    target.mTvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'mTvFour'", TextView.class);
    target.mRlTreeViewContainer = Utils.findRequiredViewAsType(source, R.id.rl_tree_view_container, "field 'mRlTreeViewContainer'", RelativeLayout.class);
    target.mTvNoKnowledgeTips = Utils.findRequiredViewAsType(source, R.id.tv_no_knowledge_tips, "field 'mTvNoKnowledgeTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeDiagnosisFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mNestedScrollView = null;
    target.mTvDoneKnowledge = null;
    target.mTvScoreRate = null;
    target.mTvGoonDoQuestion = null;
    target.mTvNoWeakKnowkedgeTips = null;
    target.mLlWeakKnowledge = null;
    target.mTvFirst = null;
    target.mTvSecond = null;
    target.mTvThird = null;
    target.mTvFour = null;
    target.mRlTreeViewContainer = null;
    target.mTvNoKnowledgeTips = null;
  }
}
