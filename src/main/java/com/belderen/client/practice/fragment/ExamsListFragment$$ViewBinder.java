package com.belderen.client.practice.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belderen.client.R;

/**
 * Binds the toolbar, tabs and pager, and routes taps on the search icon to onClick().
 */
public class ExamsListFragment$$ViewBinder<T extends ExamsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.<View>findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.<View>findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.<TabLayout>castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.<View>findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.<ViewPager>castView(view, R.id.view_pager, "field 'mViewPager'");
    // The search icon is only used for its listener, so no field keeps it and unbind() has nothing
    // to clear for it.
    view = finder.<View>findRequiredView(source, R.id.iv_search, "method 'onClick'");
    // DebouncingOnClickListener ignores a second tap that arrives in the same frame, so one tap
    // cannot launch the search screen twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clears the view fields after the view is destroyed.
    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
