/*
 * Assigns seven views found by id in source to HomeworkExerciseFragment's fields, including a
 * container layout, a scroll view, a rich-text view, a rating bar, a handle image, a tag label and
 * a pager. It attaches no click listeners, so unbind only has to null those fields and the stored
 * target. A second unbind call throws IllegalStateException because target has already been
 * cleared.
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

public class HomeworkExerciseFragment_ViewBinding implements Unbinder {

    private HomeworkExerciseFragment target;

    @UiThread
    public HomeworkExerciseFragment_ViewBinding(HomeworkExerciseFragment target, View source) {
        this.target = target;

        target.mSllExerciseContainer = Utils.findRequiredViewAsType(source, R.id.sll_exercise_container, "field 'mSllExerciseContainer'", SplitLinearLayout.class);
        target.mSvExerciseContent = Utils.findRequiredViewAsType(source, R.id.sv_exercise_content, "field 'mSvExerciseContent'", ScrollView.class);
        target.mTvExerciseContent = Utils.findRequiredViewAsType(source, R.id.tv_exercise_content, "field 'mTvExerciseContent'", FlexibleRichTextView.class);
        target.mRbDifficult = Utils.findRequiredViewAsType(source, R.id.rb_difficult_degree, "field 'mRbDifficult'", RatingBar.class);
        target.mHandle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'mHandle'", ImageView.class);
        target.mTvPageTag = Utils.findRequiredViewAsType(source, R.id.tv_page_tag, "field 'mTvPageTag'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local first lets the fields be nulled after the shared reference
        // is cleared.
        HomeworkExerciseFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSllExerciseContainer = null;
        target.mSvExerciseContent = null;
        target.mTvExerciseContent = null;
        target.mRbDifficult = null;
        target.mHandle = null;
        target.mTvPageTag = null;
        target.mViewPager = null;
    }
}
