package com.belderen.client.practice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class BooksAdapter$ContentHolder_ViewBinding implements Unbinder {
  private BooksAdapter$ContentHolder target;

  private View llBookView;

  @UiThread
  public BooksAdapter$ContentHolder_ViewBinding(final BooksAdapter$ContentHolder target,
      View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'mTvSubject'", TextView.class);
    target.mRlBook = Utils.findRequiredViewAsType(source, R.id.rl_book, "field 'mRlBook'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_book, "method 'onClick'");
    llBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BooksAdapter$ContentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvSubject = null;
    target.mRlBook = null;

    llBookView.setOnClickListener(null);
    llBookView = null;
  }
}
