/*
 * Wires AboutActivity's views for ButterKnife. The constructor looks up each view by id in the
 * given source view and stores the two TextViews into the activity's fields. It sends clicks on
 * four views to the activity's single onClick, and keeps those four views so unbind can detach
 * their listeners. The object must be built on the UI thread with a layout that contains every id,
 * and unbind may run only once.
 */
package com.belderen.client.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View tvVersionView;
  private View llCheckUpgradeView;
  private View llQQView;
  private View tvProtocolView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    View view;
    // tv_version is both a field and a click target, so it is looked up once as a plain View and
    // then cast; the description names both uses for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'mTvVersion' and method 'onClick'");
    target.mTvVersion = Utils.castView(view, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    tvVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvCheckVersion = Utils.findRequiredViewAsType(source, R.id.tv_check_version, "field 'mTvCheckVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_check_upgrade, "method 'onClick'");
    llCheckUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_QQ, "method 'onClick'");
    llQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onClick'");
    tvProtocolView = view;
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
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing anything is what makes any later unbind call throw at
    // the check above.
    this.target = null;

    target.mTvVersion = null;
    target.mTvCheckVersion = null;

    tvVersionView.setOnClickListener(null);
    tvVersionView = null;
    llCheckUpgradeView.setOnClickListener(null);
    llCheckUpgradeView = null;
    llQQView.setOnClickListener(null);
    llQQView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
  }
}
