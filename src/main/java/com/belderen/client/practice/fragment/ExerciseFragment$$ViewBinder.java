package com.belderen.client.practice.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.belderen.client.R;

public class ExerciseFragment$$ViewBinder<T extends ExerciseFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * A layout without R.id.recycler_view makes findRequiredView throw.
     */
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    }

    @Override public void unbind(T target) {
        // Drops the reference when the view goes away.
        target.mRecyclerView = null;
    }
}
