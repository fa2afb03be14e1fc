/*
 * Connects HomeworkExerciseActivity's view_pager field to the ViewPager found under source and
 * clears it on unbind; a missing or wrongly typed view throws, and so does a second unbind.
 */
package com.belderen.client.homework.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class HomeworkExerciseActivity_ViewBinding implements Unbinder {
    private HomeworkExerciseActivity target;

    @UiThread
    public HomeworkExerciseActivity_ViewBinding(HomeworkExerciseActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeworkExerciseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the field is what makes a repeated unbind fail fast.
        this.target = null;

        target.mViewPager = null;
    }
}
