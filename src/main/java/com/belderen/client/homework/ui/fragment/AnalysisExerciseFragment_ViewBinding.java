/*
 * Binds the seven view fields of AnalysisExerciseFragment from its inflated layout, and clears
 * them again. The constructor looks up each view by id and casts it to the field's type. A lookup
 * throws an exception naming the field when the id is missing or the view has the wrong type.
 * unbind first nulls the target reference, so a second call throws IllegalStateException; it then
 * sets each field to null, which is why fragment code such as updatePageTag checks for null.
 */
package com.belderen.client.homework.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daquexian.flexiblerichtextview.FlexibleRichTextView;
import com.belderen.client.R;
import com.belderen.client.toolbox.view.SplitLinearLayout;

public class AnalysisExerciseFragment_ViewBinding implements Unbinder {
    private AnalysisExerciseFragment target;

    @UiThread
    public AnalysisExerciseFragment_ViewBinding(AnalysisExerciseFragment target, View source) {
        this.target = target;

        target.mSllExerciseContainer = Utils.findRequiredViewAsType(source, R.id.sll_analysis_exercise_container, "field 'mSllExerciseContainer'", SplitLinearLayout.class);
        target.mTvExerciseContent = Utils.findRequiredViewAsType(source, R.id.tv_exercise_content, "field 'mTvExerciseContent'", FlexibleRichTextView.class);
        target.mRbDifficult = Utils.findRequiredViewAsType(source, R.id.rb_difficult_degree, "field 'mRbDifficult'", RatingBar.class);
        target.mSvExerciseContent = Utils.findRequiredViewAsType(source, R.id.sv_exercise_content, "field 'mSvExerciseContent'", ScrollView.class);
        target.mHandle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'mHandle'", ImageView.class);
        target.mTvPageTag = Utils.findRequiredViewAsType(source, R.id.tv_page_tag, "field 'mTvPageTag'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnalysisExerciseFragment target = this.target;
        // The target reference doubles as the bound/unbound flag: non-null means the fields still
        // hold views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSllExerciseContainer = null;
        target.mTvExerciseContent = null;
        target.mRbDifficult = null;
        target.mSvExerciseContent = null;
        target.mHandle = null;
        target.mTvPageTag = null;
        target.mViewPager = null;
    }
}
