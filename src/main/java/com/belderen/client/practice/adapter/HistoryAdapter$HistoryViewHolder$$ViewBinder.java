package com.belderen.client.practice.adapter;

import android.view.View;

import com.belderen.client.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * ViewBinder for HistoryAdapter$HistoryViewHolder
 */
public  class HistoryAdapter$HistoryViewHolder$$ViewBinder<T extends HistoryAdapter$HistoryViewHolder> implements ViewBinder<T> {

    @Override
    public void bind(Finder finder, final T target, Object source) {
        // item_history_report must contain all six field ids plus ll_history, because
        // findRequiredView fails on a missing one. ll_history gets a HistoryClickListener built
        // from this binder and the holder.
        target.mTvDay = finder.castView((View) finder.findRequiredView(source, R.id.tv_day, "field 'mTvDay'"), R.id.tv_day, "field 'mTvDay'");
        target.mTvMonth = finder.castView((View) finder.findRequiredView(source, R.id.tv_month, "field 'mTvMonth'"), R.id.tv_month, "field 'mTvMonth'");
        target.mTvRate = finder.castView((View) finder.findRequiredView(source, R.id.tv_rate, "field 'mTvRate'"), R.id.tv_rate, "field 'mTvRate'");
        target.mTvDesc = finder.castView((View) finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'"), R.id.tv_desc, "field 'mTvDesc'");
        target.mTvStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'"), R.id.tv_status, "field 'mTvStatus'");
        target.mTvLine = finder.castView((View) finder.findRequiredView(source, R.id.tv_line, "field 'mTvLine'"), R.id.tv_line, "field 'mTvLine'");
        ((View) finder.findRequiredView(source, R.id.ll_history, "method 'onClick'")).setOnClickListener(new HistoryClickListener(this,target));
    }

    @Override
    public void unbind(T target) {
        // Only the view references are cleared; the listener on ll_history stays on the view.
        target.mTvDay = null;
        target.mTvMonth = null;
        target.mTvRate = null;
        target.mTvDesc = null;
        target.mTvStatus = null;
        target.mTvLine = null;
    }

}
