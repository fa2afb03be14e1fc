/*
 * Binds the fragment's eight view fields. The constructor looks each view up by id in the inflated
 * source view and assigns it, and unbind clears them. findRequiredViewAsType throws if a view is
 * missing or has the wrong type, naming the field in the message.
 */
package com.belderen.client.schoolwork.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daquexian.flexiblerichtextview.FlexibleRichTextView;
import com.belderen.client.R;
import com.belderen.client.toolbox.view.SplitLinearLayout;

public class SchoolWorkExerciseFragment_ViewBinding implements Unbinder {
    private SchoolWorkExerciseFragment target;

    @UiThread
    public SchoolWorkExerciseFragment_ViewBinding(SchoolWorkExerciseFragment target, View source) {
        this.target = target;

        target.mTvExerciseContent = Utils.findRequiredViewAsType(source, R.id.tv_exercise_content, "field 'mTvExerciseContent'", FlexibleRichTextView.class);
        target.mTvDifficult = Utils.findRequiredViewAsType(source, R.id.tv_difficult, "field 'mTvDifficult'", TextView.class);
        target.mSvExerciseContent = Utils.findRequiredViewAsType(source, R.id.sv_exercise_content, "field 'mSvExerciseContent'", ScrollView.class);
        target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
        target.mHandle = Utils.findRequiredViewAsType(source, R.id.handle, "field 'mHandle'", ImageView.class);
        target.mTvPageTag = Utils.findRequiredViewAsType(source, R.id.tv_page_tag, "field 'mTvPageTag'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.mSllExerciseContainer = Utils.findRequiredViewAsType(source, R.id.sll_exercise_container, "field 'mSllExerciseContainer'", SplitLinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SchoolWorkExerciseFragment target = this.target;
        // unbind may run only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment no longer holds its views, so any later use of these fields in
        // the fragment dereferences null.
        target.mTvExerciseContent = null;
        target.mTvDifficult = null;
        target.mSvExerciseContent = null;
        target.mEtInput = null;
        target.mHandle = null;
        target.mTvPageTag = null;
        target.mViewPager = null;
        target.mSllExerciseContainer = null;
    }
}
