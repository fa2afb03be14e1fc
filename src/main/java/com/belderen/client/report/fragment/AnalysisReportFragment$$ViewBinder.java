package com.belderen.client.report.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.belderen.client.R;

/**
 * AnalysisReportFragment$$ViewBinder
 */
public class AnalysisReportFragment$$ViewBinder<T extends AnalysisReportFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the layout has no R.id.recycler_view, so the layout id and
        // this one must match.
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Clears the reference so the fragment holds no view after unbinding.
        target.mRecyclerView = null;
    }
}
