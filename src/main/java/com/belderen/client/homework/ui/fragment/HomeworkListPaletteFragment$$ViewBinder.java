package com.belderen.client.homework.ui.fragment;

import butterknife.ButterKnife;

/**
 * 由ButterKnife自动插入bind方法
 */
public class HomeworkListPaletteFragment$$ViewBinder<T extends com.belderen.client.homework.ui.fragment.HomeworkListPaletteFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws if the layout lacks the id, naming the field in the message.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        android.view.View view;
        view = finder.findRequiredView(source, com.belderen.client.R.id.swipeLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, com.belderen.client.R.id.swipeLayout, "field 'mSwipeRefreshLayout'");

        view = finder.findRequiredView(source, com.belderen.client.R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, com.belderen.client.R.id.recycler_view, "field 'mRecyclerView'");
    }
    /**
     * Clears both views so the fragment keeps no view references after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
