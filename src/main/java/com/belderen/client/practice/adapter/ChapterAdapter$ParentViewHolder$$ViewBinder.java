package com.belderen.client.practice.adapter;

import android.view.View;

import com.belderen.client.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * ViewBinder for ChapterAdapter$ParentViewHolder
 */
public class ChapterAdapter$ParentViewHolder$$ViewBinder<T extends ChapterAdapter$ParentViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        // All four ids are required. dividerLine is taken as a plain View with no cast, so any
        // view type works for it in the layout.
        target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
        target.ivExpand = finder.castView((View) finder.findRequiredView(source, R.id.iv_expand, "field 'ivExpand'"), R.id.iv_expand, "field 'ivExpand'");
        target.btnStart = finder.castView((View) finder.findRequiredView(source, R.id.btn_start, "field 'btnStart'"), R.id.btn_start, "field 'btnStart'");
        target.dividerLine = (View) finder.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    }

    /**
     * Clears only the view references; listeners set by ChapterAdapter stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.tvContent = null;
        target.ivExpand = null;
        target.btnStart = null;
        target.dividerLine = null;
    }




}
