/*
 * Connects FeedbackActivity's view fields to the views in its layout and forwards text changes of
 * the content box to its onTextChanged method. The constructor looks up each required view by id
 * and assigns it, keeping the edit text and its watcher so that unbind can detach them. Unbind
 * then nulls every field it set.
 */
package com.belderen.client.favoritenoteerror.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;
import com.belderen.client.toolbox.view.MaterialSpinner;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View editTextView;
  private TextWatcher textWatcher;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'mSpinner'", MaterialSpinner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.et_content, "field 'mEtContent' and method 'onTextChanged'");
    target.mEtContent = Utils.castView(view, R.id.et_content, "field 'mEtContent'", EditText.class);
    editTextView = view;
    // Only onTextChanged is forwarded, passing just the current text; the before and after
    // callbacks do nothing.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    target.mTvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'mTvLimit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpinner = null;
    target.mEtContent = null;
    target.mTvLimit = null;

    ((TextView) editTextView).removeTextChangedListener(textWatcher);
    textWatcher = null;
    editTextView = null;
  }
}
