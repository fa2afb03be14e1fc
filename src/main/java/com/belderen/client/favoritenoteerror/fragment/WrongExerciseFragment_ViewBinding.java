/*
 * Binds the toolbar, tab layout, view pager and practice button into the fragment's fields and
 * wires the button's clicks to its onClick. unbind() clears the fields and the listener, and a
 * second call fails.
 */
package com.belderen.client.favoritenoteerror.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class WrongExerciseFragment_ViewBinding implements Unbinder {
  private WrongExerciseFragment target;

  /**
   * Held so unbind() can detach the click listener from the button after the field on the fragment
   * is cleared.
   */
  private View viewBtnClear;

  @UiThread
  public WrongExerciseFragment_ViewBinding(final WrongExerciseFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // A single lookup serves both the mBtnClear field and the click binding; castView then throws
    // if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mBtnClear' and method 'onClick'");
    target.mBtnClear = Utils.castView(view, R.id.btn_clear, "field 'mBtnClear'", Button.class);
    viewBtnClear = view;
    // The debounced listener ignores rapid repeat clicks, so the practice activity is not opened
    // twice for a double tap.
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
    WrongExerciseFragment target = this.target;
    // Clearing target first makes any later unbind() throw IllegalStateException instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mBtnClear = null;

    // Detaching the listener releases the anonymous class's reference to the fragment held by the
    // button.
    viewBtnClear.setOnClickListener(null);
    viewBtnClear = null;
  }
}
