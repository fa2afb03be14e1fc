/*
 * Fills HomeworkListFragment's tab layout and view pager fields from the inflated view, and clears
 * them on unbind. Each lookup fails if the id is missing or the view has the wrong type, and
 * calling unbind a second time throws.
 */
package com.belderen.client.homework.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.belderen.client.R;

public class HomeworkListFragment_ViewBinding implements Unbinder {
  private HomeworkListFragment target;

  @UiThread
  public HomeworkListFragment_ViewBinding(HomeworkListFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkListFragment target = this.target;
    // Clearing target before the fields makes any repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
