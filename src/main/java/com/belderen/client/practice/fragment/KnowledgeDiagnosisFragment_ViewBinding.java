/*
 * Attaches the knowledge diagnosis fragment's view fields to its inflated layout and detaches them
 * again. The constructor looks up each required view by id under the given root, checks it against
 * the field's type and stores it on the target fragment. unbind drops the target and nulls the
 * nine fields the constructor set, so the fragment keeps no views after its layout is gone. The
 * constructor is meant for the UI thread, and unbind works only once per binding.
 */
package com.belderen.client.practice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;
import com.belderen.client.toolbox.view.chip.ChipView;

public class KnowledgeDiagnosisFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; set to null by unbind, which is how a second unbind is
     * detected.
     */
    private KnowledgeDiagnosisFragment target;

    @UiThread
    public KnowledgeDiagnosisFragment_ViewBinding(KnowledgeDiagnosisFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing under source or the view has another
        // type; the quoted field name is used in that error message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mSvContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'mSvContainer'", NestedScrollView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mTvKnowledgeRate = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_rate, "field 'mTvKnowledgeRate'", TextView.class);
        target.mTvKnowledgeNum = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_num, "field 'mTvKnowledgeNum'", TextView.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
        target.mTvRecommendKnowledgeTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_knowledge_title, "field 'mTvRecommendKnowledgeTitle'", TextView.class);
        target.mChipView = Utils.findRequiredViewAsType(source, R.id.chip_view, "field 'mChipView'", ChipView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        KnowledgeDiagnosisFragment target = this.target;
        // A second unbind fails here instead of silently nulling fields that a newer binding may
        // have filled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so even if a later step throws, this binding is
        // already marked as used.
        this.target = null;

        target.mToolbar = null;
        target.mSvContainer = null;
        target.mTvNum = null;
        target.mTvKnowledgeRate = null;
        target.mTvKnowledgeNum = null;
        target.mTvTips = null;
        target.mTvRecommendKnowledgeTitle = null;
        target.mChipView = null;
        target.mRecyclerView = null;
    }
}
