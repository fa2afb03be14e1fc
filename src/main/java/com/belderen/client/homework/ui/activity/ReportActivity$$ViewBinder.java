package com.belderen.client.homework.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belderen.client.R;

/**
 * 布局的映射
 */
public class ReportActivity$$ViewBinder<T extends ReportActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws if the layout lacks this id, so every id bound here must exist
        // in activity_report.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.item_layout, "field 'itemLayout'");
        target.itemLayout = finder.castView(view, R.id.item_layout, "field 'itemLayout'");
        view = finder.findRequiredView(source, R.id.btn_all_analysis, "method 'onClick'");
        view.setOnClickListener(new RecyclerItemClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // unbind clears only the two fields. The click listener set on btn_all_analysis stays on
        // that view.
        target.mRecyclerView = null;
        target.itemLayout = null;
    }
}
