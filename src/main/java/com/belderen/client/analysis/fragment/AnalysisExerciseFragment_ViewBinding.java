/*
 * Binds the seven views an exercise-analysis fragment uses. The constructor looks each one up by
 * id in the fragment's root view and writes it straight into the fragment's fields. unbind() nulls
 * those fields and the stored fragment so the view tree can be released. The constructor must run
 * on the UI thread before the fragment touches any bound field, and unbind() may succeed only once
 * per binding.
 */
package com.belderen.client.analysis.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daquexian.flexiblerichtextview.FlexibleRichTextView;
import com.belderen.client.R;
import com.belderen.client.toolbox.view.SplitLinearLayout;

/**
 * 习题解析展示界面的Fragment控件ViewBinding类
 */

public class AnalysisExerciseFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind(); a null value here marks the binding as already
     * cleared.
     */
    private AnalysisExerciseFragment fragment;

    @UiThread
    public AnalysisExerciseFragment_ViewBinding(AnalysisExerciseFragment target, View source) {
        this.fragment = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is missing
        // from source or the view has another type, so the layout must contain all seven ids.
        target.mTvExerciseContent = Utils.findRequiredViewAsType(source, R.id.tv_exercise_content, "field 'mTvExerciseContent'", FlexibleRichTextView.class);
        target.mTvDifficult = Utils.findRequiredViewAsType(source, R.id.tv_difficult, "field 'mTvDifficult'", TextView.class);
        target.mSvExerciseContent = Utils.findRequiredViewAsType(source, R.id.sv_exercise_content, "field 'mSvExerciseContent'", ScrollView.class);
        target.mHandle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'mHandle'", ImageView.class);
        target.mTvPageTag = Utils.findRequiredViewAsType(source, R.id.tv_page_tag, "field 'mTvPageTag'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mSllAnalysisExerciseContainer = Utils.findRequiredViewAsType(source, R.id.sll_analysis_exercise_container, "field 'mSllAnalysisExerciseContainer'", SplitLinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnalysisExerciseFragment target = this.fragment;
        // A second call fails here rather than silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the fields, so the state check above rejects any later call.
        this.fragment = null;

        target.mTvExerciseContent = null;
        target.mTvDifficult = null;
        target.mSvExerciseContent = null;
        target.mHandle = null;
        target.mTvPageTag = null;
        target.mViewPager = null;
        target.mSllAnalysisExerciseContainer = null;
    }
}
