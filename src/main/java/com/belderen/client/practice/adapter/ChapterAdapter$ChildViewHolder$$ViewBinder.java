package com.belderen.client.practice.adapter;

import android.view.View;

import com.belderen.client.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * ViewBinder for ChapterAdapter$ChildViewHolder
 */
public class ChapterAdapter$ChildViewHolder$$ViewBinder<T extends ChapterAdapter$ChildViewHolder> implements ViewBinder<T> {

    /**
     * The row must contain tv_content and btn_start. A missing id makes findRequiredView fail when
     * the holder is created.
     */
    @Override
    public void bind(Finder finder, final T target, Object source) {
        target.tvContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
        target.btnStart = finder.castView((View) finder.findRequiredView(source, R.id.btn_start, "field 'btnStart'"), R.id.btn_start, "field 'btnStart'");
    }

    /**
     * Only the view references are cleared.
     */
    @Override
    public void unbind(T target) {
        target.tvContent = null;
        target.btnStart = null;
    }


}
