/*
 * Attaches the toolbar, tab strip and pager from the inflated fragment layout to the fragment's
 * fields, and clears them again on unbind. The constructor fails through Butter Knife's
 * required-view lookup if any of the three ids is missing or has another type, and unbind may run
 * only once.
 */
package com.belderen.client.tutor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class QuestionsAndAnswersFragment_ViewBinding implements Unbinder {
    private QuestionsAndAnswersFragment target;

    @UiThread
    public QuestionsAndAnswersFragment_ViewBinding(QuestionsAndAnswersFragment target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuestionsAndAnswersFragment target = this.target;
        // A second unbind throws instead of silently nulling the fields of a fragment that was
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
