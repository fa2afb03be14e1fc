package com.belderen.client.toolbox.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belderen.client.R;

public class ProgressBarDialog$$ViewBinder<T extends com.belderen.client.toolbox.dialog.ProgressBarDialog> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_message, "field 'mTvMessage'");
    target.mTvMessage = finder.castView(view, R.id.tv_message, "field 'mTvMessage'");
  }

  @Override 
  public void unbind(T target) {
    target.mTvMessage = null;
  }
}
