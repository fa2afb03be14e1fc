package com.belderen.client.report.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belderen.client.R;

public class KnowledgeTreeNodeHolder$$ViewBinder<T extends KnowledgeTreeNodeHolder>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails if the id is missing from the inflated layout or the view has the wrong
   * type. The quoted field name appears in that error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_expand, "field 'mIvExpand'");
    target.mIvExpand = (ImageView) finder.castView(view, R.id.iv_expand, "field 'mIvExpand'");
    view = finder.findRequiredView(source, R.id.tv_knowledge, "field 'mTvKnowledge'");
    target.mTvKnowledge = (TextView) finder.castView(view, R.id.tv_knowledge, "field 'mTvKnowledge'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'mTvContent'");
  }

  /**
   * Clears the references so the holder no longer keeps the views alive.
   */
  @Override public void unbind(T target) {
    target.mIvExpand = null;
    target.mTvKnowledge = null;
    target.mTvContent = null;
  }
}
