package com.belderen.client.practice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

/**
 * Fills ContentHolder's fields from its row view. findRequiredView fails with the quoted field
 * name when an id is absent from the layout.
 */
public class PracticeAdapter$ContentHolder_ViewBinding implements Unbinder {
  private PracticeAdapter.ContentHolder target;

  private View ivSubjectView;

  @UiThread
  public PracticeAdapter$ContentHolder_ViewBinding(final PracticeAdapter.ContentHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_subject, "field 'mIvSubject' and method 'onClick'");
    target.mIvSubject = Utils.castView(view, R.id.iv_subject, "field 'mIvSubject'", ImageView.class);
    ivSubjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeAdapter.ContentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSubject = null;
    target.mTvName = null;

    ivSubjectView.setOnClickListener(null);
    ivSubjectView = null;
  }
}
