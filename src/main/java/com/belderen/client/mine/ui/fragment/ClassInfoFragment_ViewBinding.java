/*
 * Connects the nine view fields of ClassInfoFragment to views found by id in the root view, and
 * routes clicks on the ll_student view to the fragment's onClick. That view is held in
 * llStudentView so unbind can remove its listener later. Clicks pass through a
 * DebouncingOnClickListener, which suppresses rapid repeated clicks before they reach onClick.
 * Each lookup fails at bind time when its view is missing, naming the field or method in the
 * message.
 */
package com.belderen.client.mine.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class ClassInfoFragment_ViewBinding implements Unbinder {
    private ClassInfoFragment target;

    /**
     * Kept only so unbind can detach the click listener it installed.
     */
    private View llStudentView;

    @UiThread
    public ClassInfoFragment_ViewBinding(final ClassInfoFragment target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvSchoolName = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'mTvSchoolName'", TextView.class);
        target.mTvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
        target.mTvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'mTvTeacher'", TextView.class);
        target.mTvStudent = Utils.findRequiredViewAsType(source, R.id.tv_student, "field 'mTvStudent'", TextView.class);
        target.mLlTeacherInfo = Utils.findRequiredViewAsType(source, R.id.ll_teacher_info, "field 'mLlTeacherInfo'", LinearLayoutCompat.class);
        target.mLlStudentInfo = Utils.findRequiredViewAsType(source, R.id.ll_student_info, "field 'mLlStudentInfo'", LinearLayout.class);
        target.mNsvContainer = Utils.findRequiredViewAsType(source, R.id.nsv_container, "field 'mNsvContainer'", NestedScrollView.class);
        target.mTvClassType = Utils.findRequiredViewAsType(source, R.id.tv_class_type, "field 'mTvClassType'", TextView.class);
        // Only the view is needed here, not a typed field, so the plain findRequiredView lookup is
        // used.
        llStudentView = Utils.findRequiredView(source, R.id.ll_student, "method 'onClick'");
        llStudentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassInfoFragment target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvSchoolName = null;
        target.mTvGrade = null;
        target.mTvTeacher = null;
        target.mTvStudent = null;
        target.mLlTeacherInfo = null;
        target.mLlStudentInfo = null;
        target.mNsvContainer = null;
        target.mTvClassType = null;

        // Clearing the listener stops the view from keeping a reference to the fragment after
        // unbind.
        llStudentView.setOnClickListener(null);
        llStudentView = null;
    }
}
