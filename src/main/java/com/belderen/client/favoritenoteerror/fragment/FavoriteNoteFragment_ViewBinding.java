/*
 * Binds the fragment's views from its inflated layout and releases them again. The constructor
 * looks up the toolbar, tab layout, view pager, subject text and arrow image in source and stores
 * them in the fragment's fields. It then attaches a debounced click listener to the menu layout
 * that forwards to the fragment's onClick. unbind() nulls those fields and detaches the listener,
 * and it may run only once per binding.
 */
package com.belderen.client.favoritenoteerror.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class FavoriteNoteFragment_ViewBinding implements Unbinder {
  private FavoriteNoteFragment target;

  /**
   * Kept only so unbind() can remove the click listener from the menu layout, which has no field
   * of its own on the fragment.
   */
  private View viewLlMenu;

  @UiThread
  public FavoriteNoteFragment_ViewBinding(final FavoriteNoteFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing from source or the view is not of
    // the given class, so a layout without these ids fails here rather than later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'mTvSubject'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'mIvArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_menu, "method 'onClick'");
    viewLlMenu = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so onClick is not
    // run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteNoteFragment target = this.target;
    // Clearing target first makes a second unbind() fail with IllegalStateException instead of
    // silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTvSubject = null;
    target.mIvArrow = null;

    // Removing the listener drops the anonymous class's reference to the fragment held by the menu
    // view.
    viewLlMenu.setOnClickListener(null);
    viewLlMenu = null;
  }
}
