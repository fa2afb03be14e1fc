package com.belderen.client.login.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belderen.client.R;

/**
 * Binds the two input fields and the join button. findRequiredView throws at bind time if an id is
 * missing.
 */
public class JoinClassActivity$$ViewBinder<T extends JoinClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_class_no, "field 'mEtClassNo'");
    target.mEtClassNo = finder.castView(view, R.id.et_class_no, "field 'mEtClassNo'");
    view = finder.findRequiredView(source, R.id.et_real_name, "field 'mEtRealName'");
    target.mEtRealName = finder.castView(view, R.id.et_real_name, "field 'mEtRealName'");
    view = finder.findRequiredView(source, R.id.btn_join, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the two fields are cleared. The join button keeps its click listener.
   */
  @Override public void unbind(T target) {
    target.mEtClassNo = null;
    target.mEtRealName = null;
  }
}
