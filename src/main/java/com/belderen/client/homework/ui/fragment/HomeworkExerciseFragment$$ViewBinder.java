/*
 * Fills five view fields of the fragment from the given source by resource id, and clears the same
 * five fields again on unbind.
 */
package com.belderen.client.homework.ui.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belderen.client.R;
import com.belderen.client.toolbox.view.SplitLinearLayout;

public class HomeworkExerciseFragment$$ViewBinder<T extends HomeworkExerciseFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup throws if the id is not in the source, and the quoted field name goes into
        // that error message; castView then converts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.child_view_pager, "field 'mChildViewPager'");
        target.mChildViewPager = finder.castView(view, R.id.child_view_pager, "field 'mChildViewPager'");
        view = finder.findRequiredView(source, R.id.tv_tag, "field 'mTvTag'");
        target.mTvTag = finder.castView(view, R.id.tv_tag, "field 'mTvTag'");
        view = finder.findRequiredView(source, R.id.split_view, "field 'mSplitView'");
        target.mSplitView = finder.castView(view, R.id.split_view, "field 'mSplitView'");
        view = finder.findRequiredView(source, R.id.handle, "field 'mHandle'");
        target.mHandle = finder.castView(view, R.id.handle, "field 'mHandle'");
    }

    @Override
    public void unbind(T target) {
        // Only the five fields that bind sets are cleared, so after this call the target must not
        // touch them until bind runs again.
        target.mRecyclerView = null;
        target.mChildViewPager = null;
        target.mTvTag = null;
        target.mSplitView = null;
        target.mHandle = null;
    }
}
