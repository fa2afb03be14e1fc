/*
 * Wires SearchFictitiousClassFragment's seven view fields and its two click targets to the
 * inflated layout, and undoes both on unbind. Each field is found by id and cast, and binding
 * throws if a view is missing or has another type. The search icon and the join button both call
 * the fragment's single onClick, which switches on the view id. The clickable views are kept in
 * fields so that unbind can remove their listeners.
 */
package com.belderen.client.mine.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class SearchFictitiousClassFragment_ViewBinding implements Unbinder {
    private SearchFictitiousClassFragment target;

    /**
     * Kept only so that unbind can detach the click listeners.
     */
    private View viewIvSearch;
    private View viewTvJoin;

    @UiThread
    public SearchFictitiousClassFragment_ViewBinding(final SearchFictitiousClassFragment target, View source) {
        this.target = target;

        // Reused as the temporary holder for both click targets.
        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mRlClass = Utils.findRequiredViewAsType(source, R.id.rl_class, "field 'mRlClass'", RelativeLayout.class);
        target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
        target.mTvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'mTvSchoolName'", TextView.class);
        target.mTvTeacherCount = Utils.findRequiredViewAsType(source, R.id.tv_teacher_count, "field 'mTvTeacherCount'", TextView.class);
        target.mTvStudentCount = Utils.findRequiredViewAsType(source, R.id.tv_student_count, "field 'mTvStudentCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
        viewIvSearch = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap does not start
        // two searches or open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_join, "method 'onClick'");
        viewTvJoin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFictitiousClassFragment target = this.target;
        // The first unbind nulls target, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mEtSearch = null;
        target.mRlClass = null;
        target.mLlEmpty = null;
        target.mTvSchoolName = null;
        target.mTvTeacherCount = null;
        target.mTvStudentCount = null;

        // The listeners are anonymous classes that capture target. Removing them stops the views
        // from keeping the fragment reachable after unbind.
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;
        viewTvJoin.setOnClickListener(null);
        viewTvJoin = null;
    }
}
