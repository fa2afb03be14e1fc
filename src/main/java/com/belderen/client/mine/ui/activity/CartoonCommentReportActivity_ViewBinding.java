/*
 * Binds CartoonCommentReportActivity's seven view fields by id. Every text change of et_content is
 * forwarded to the activity's onTextChanged, and clicks on btn_ok go to its onClick. The binding
 * keeps the edit view, its watcher and the button so unbind can detach both listeners, then clears
 * the fields. Building it needs the UI thread and a layout with all ids, and unbind works only
 * once.
 */
package com.belderen.client.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class CartoonCommentReportActivity_ViewBinding implements Unbinder {
  private CartoonCommentReportActivity target;

  private View etContentView;
  private TextWatcher contentWatcher;
  private View btnOkView;

  @UiThread
  public CartoonCommentReportActivity_ViewBinding(CartoonCommentReportActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'mTvLike'", TextView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.et_content, "field 'mEtContent' and method 'onTextChanged'");
    target.mEtContent = Utils.castView(view, R.id.et_content, "field 'mEtContent'", EditText.class);
    etContentView = view;
    // Only onTextChanged is forwarded, and it passes just the current text; the before and after
    // callbacks are left empty.
    contentWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(contentWatcher);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    btnOkView = view;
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
    CartoonCommentReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw at the check above rather than removing
    // the listeners twice.
    this.target = null;

    target.mTvLike = null;
    target.mTvNickName = null;
    target.mTvTime = null;
    target.mTvComment = null;
    target.mIvHead = null;
    target.mEtContent = null;
    target.mTvNum = null;

    ((TextView) etContentView).removeTextChangedListener(contentWatcher);
    // The watcher was removed just above because it holds the activity; leaving it on the EditText
    // would keep the activity reachable for as long as that view lives.
    contentWatcher = null;
    etContentView = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
