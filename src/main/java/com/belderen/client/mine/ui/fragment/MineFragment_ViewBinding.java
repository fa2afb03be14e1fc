/*
 * Connects MineFragment to its inflated layout. The constructor stores ten typed views in the
 * fragment's fields and attaches a debouncing click listener to six more views, each forwarding to
 * the fragment's single onClick. The six click-only views are kept in private fields because
 * unbind needs them to remove their listeners. unbind reverses both steps and clears target, so it
 * works once per binding and a second call throws.
 */
package com.belderen.client.mine.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.balysv.materialripple.MaterialRippleLayout;
import com.belderen.client.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it stays non-null until unbind, and null afterwards marks the bindings
   * as cleared.
   */
  private MineFragment target;

  /**
   * These views have a listener but no matching fragment field, so this binding keeps its own
   * reference for unbind to detach.
   */
  private View llUserInfoView;
  private View tvFavoriteNoteView;
  private View tvMyClassView;
  private View rlMessageCenterView;
  private View rlSettingView;
  private View tvMathFormulaView;

  /**
   * Must be called on the UI thread with source being the root of the already inflated layout,
   * because every lookup below is a required one.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // The quoted text is only used in the exception message Butter Knife raises when the id is
    // missing or the view has a different type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'mTvNick'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mTvRealName'", TextView.class);
    target.mTvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'mTvSchool'", TextView.class);
    target.mLlMathFormulaAndFavoriteNote = Utils.findRequiredViewAsType(source, R.id.ll_math_formula_and_favorite_note, "field 'mLlMathFormulaAndFavoriteNote'", LinearLayoutCompat.class);
    target.mMrlMathFormula = Utils.findRequiredViewAsType(source, R.id.mrl_math_formula, "field 'mMrlMathFormula'", MaterialRippleLayout.class);
    target.mTvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'mTvMessageCount'", TextView.class);
    target.mIvNew = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'mIvNew'", ImageView.class);
    // A single local is reused for each click target, and each value is copied into its own field
    // before it is overwritten.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_user_info, "method 'onClick'");
    llUserInfoView = view;
    // Butter Knife's debouncing listener drops a click that follows another debounced click before
    // the main thread re-enables clicks, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six views call the same method, so the fragment's onClick must branch on v.getId()
        // to tell them apart.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_favorite_note, "method 'onClick'");
    tvFavoriteNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_class, "method 'onClick'");
    tvMyClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message_center, "method 'onClick'");
    rlMessageCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onClick'");
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_math_formula, "method 'onClick'");
    tvMathFormulaView = view;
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
    MineFragment target = this.target;
    // A second unbind fails loudly here instead of dereferencing the views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the view tree be collected while the fragment
    // instance lives on.
    target.mToolbar = null;
    target.mIvHead = null;
    target.mTvNick = null;
    target.mTvAccount = null;
    target.mTvRealName = null;
    target.mTvSchool = null;
    target.mLlMathFormulaAndFavoriteNote = null;
    target.mMrlMathFormula = null;
    target.mTvMessageCount = null;
    target.mIvNew = null;

    // Each listener captures target, so removing it breaks the view-to-fragment reference before
    // the field is dropped.
    llUserInfoView.setOnClickListener(null);
    llUserInfoView = null;
    tvFavoriteNoteView.setOnClickListener(null);
    tvFavoriteNoteView = null;
    tvMyClassView.setOnClickListener(null);
    tvMyClassView = null;
    rlMessageCenterView.setOnClickListener(null);
    rlMessageCenterView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    tvMathFormulaView.setOnClickListener(null);
    tvMathFormulaView = null;
  }
}
