/*
 * Wires a SettingFragment to its inflated layout. The constructor looks up four views into the
 * fragment's fields. It also gives seven more views a debounced click listener, and each listener
 * forwards to the fragment's single onClick handler. The clickable views are kept in fields so
 * unbind can later detach their listeners. unbind drops every reference so the fragment and its
 * view tree can be released, and a second call throws.
 */
package com.belderen.client.mine.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how unbind detects a repeated call.
   */
  private SettingFragment target;

  /**
   * Kept only so unbind can remove the listener; the other View fields below serve the same
   * purpose.
   */
  private View phoneLayout;

  private View modifyPasswordLayout;

  private View likeView;

  private View freqQuestionView;

  private View feedbackView;

  private View aboutLayout;

  private View logoutView;

  /**
   * Must run on the main thread with a source tree that holds every id below. The findRequired
   * lookups throw if an id is missing or has the wrong type, so a layout that drops one fails here
   * at bind time.
   */
  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mSlideSwitch = Utils.findRequiredViewAsType(source, R.id.slide_switch, "field 'mSlideSwitch'", SwitchCompat.class);
    target.mIvNew = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'mIvNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onClick'");
    phoneLayout = view;
    // Every clickable view routes to the same target.onClick, so the View argument is the
    // handler's only way to tell them apart; the debouncing base collapses rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_modify_password, "method 'onClick'");
    modifyPasswordLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "method 'onClick'");
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_freq_question, "method 'onClick'");
    freqQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onClick'");
    aboutLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    logoutView = view;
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
    // Copied to a local before the field is cleared so the remaining lines can still reach the
    // fragment.
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvPhone = null;
    target.mSlideSwitch = null;
    target.mIvNew = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listeners capture the fragment.
    phoneLayout.setOnClickListener(null);
    phoneLayout = null;
    modifyPasswordLayout.setOnClickListener(null);
    modifyPasswordLayout = null;
    likeView.setOnClickListener(null);
    likeView = null;
    freqQuestionView.setOnClickListener(null);
    freqQuestionView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    aboutLayout.setOnClickListener(null);
    aboutLayout = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
