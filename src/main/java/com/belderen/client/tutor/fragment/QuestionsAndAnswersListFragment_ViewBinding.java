/*
 * Wires the list fragment's recycler and swipe-refresh views to its fields when its layout is
 * inflated, and nulls them on unbind. After unbind, the fragment's null checks on the refresh
 * layout keep late presenter callbacks from touching a released view. Each lookup fails when
 * binding if the id is absent or has the wrong type.
 */
package com.belderen.client.tutor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class QuestionsAndAnswersListFragment_ViewBinding implements Unbinder {
    private QuestionsAndAnswersListFragment target;

    @UiThread
    public QuestionsAndAnswersListFragment_ViewBinding(QuestionsAndAnswersListFragment target,
                                                       View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionsAndAnswersListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
