package com.belderen.client.report.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.belderen.client.R;

public class KnowledgeDiagnosisFragment$$ViewBinder<T extends KnowledgeDiagnosisFragment> implements
        ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup and is only valid until the next findRequiredView
        // call.
        View view;
        // findRequiredView fails with the quoted field name when the layout lacks the id. Every id
        // here must exist in fragment_knowledge_diagnosis.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        // castView checks that the found view fits the field's declared type before assigning it.
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.nsv_container, "field 'mNestedScrollView'");
        target.mNestedScrollView = finder.castView(view, R.id.nsv_container,
                "field 'mNestedScrollView'");
        view = finder.findRequiredView(source, R.id.tv_done_knowledge, "field 'mTvDoneKnowledge'");
        target.mTvDoneKnowledge = finder.castView(view, R.id.tv_done_knowledge,
                "field 'mTvDoneKnowledge'");
        view = finder.findRequiredView(source, R.id.tv_score_rate, "field 'mTvScoreRate'");
        target.mTvScoreRate = finder.castView(view, R.id.tv_score_rate, "field 'mTvScoreRate'");
        view = finder.findRequiredView(source, R.id.tv_goon_do_question,
                "field 'mTvGoonDoQuestion'");
        target.mTvGoonDoQuestion = finder.castView(view, R.id.tv_goon_do_question,
                "field 'mTvGoonDoQuestion'");
        view = finder.findRequiredView(source, R.id.tv_no_weak_knowledge_tips,
                "field 'mTvNoWeakKnowkedgeTips'");
        target.mTvNoWeakKnowkedgeTips = finder.castView(view, R.id.tv_no_weak_knowledge_tips,
                "field 'mTvNoWeakKnowkedgeTips'");
        view = finder.findRequiredView(source, R.id.ll_weak_knowledge, "field 'mLlWeakKnowledge'");
        target.mLlWeakKnowledge = finder.castView(view, R.id.ll_weak_knowledge,
                "field 'mLlWeakKnowledge'");
        view = finder.findRequiredView(source, R.id.tv_first, "field 'mTvFirst'");
        target.mTvFirst = finder.castView(view, R.id.tv_first, "field 'mTvFirst'");
        view = finder.findRequiredView(source, R.id.tv_second, "field 'mTvSecond'");
        target.mTvSecond = finder.castView(view, R.id.tv_second, "field 'mTvSecond'");
        view = finder.findRequiredView(source, R.id.tv_third, "field 'mTvThird'");
        target.mTvThird = finder.castView(view, R.id.tv_third, "field 'mTvThird'");
        view = finder.findRequiredView(source, R.id.tv_four, "field 'mTvFour'");
        target.mTvFour = finder.castView(view, R.id.tv_four, "field 'mTvFour'");
        view = finder.findRequiredView(source, R.id.rl_tree_view_container,
                "field 'mRlTreeViewContainer'");
        target.mRlTreeViewContainer = finder.castView(view, R.id.rl_tree_view_container,
                "field 'mRlTreeViewContainer'");
        view = finder.findRequiredView(source, R.id.tv_no_knowledge_tips,
                "field 'mTvNoKnowledgeTips'");
        target.mTvNoKnowledgeTips = finder.castView(view, R.id.tv_no_knowledge_tips,
                "field 'mTvNoKnowledgeTips'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, so the fragment keeps no view references after
        // unbinding. A field added to bind must also be cleared here.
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
