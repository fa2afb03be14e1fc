/*
 * Connects SearchSchoolActivity's views to its fields and handlers. The search edit text sends
 * every text change to target.onTextChanged through a TextWatcher, and two views send debounced
 * clicks to target.onClick. The watcher and the listening views are stored here so that unbind can
 * clear the four activity fields and then remove exactly what was added. unbind works only once.
 */
package com.belderen.client.login.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

/**
 * Binds the annotated views and handlers of SearchSchoolActivity. Every view is required, so a
 * layout lacking one of these ids fails at bind time.
 */
public class SearchSchoolActivity_ViewBinding implements Unbinder {
  private SearchSchoolActivity target;

  private View etSearchView;

  /**
   * Kept as the exact instance that was added, since removeTextChangedListener removes by that
   * reference.
   */
  private TextWatcher etSearchTextWatcher;

  private View tvSearchView;

  private View ivSearchView;

  @UiThread
  public SearchSchoolActivity_ViewBinding(final SearchSchoolActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Fetched as a plain View. The later cast to TextView for the watcher holds because castView
    // has already checked that it is an EditText, which is a TextView subclass.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onTextChanged'");
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
    etSearchView = view;
    // Only onTextChanged forwards, passing the whole current text and dropping start, before and
    // count. setText also fires it, so programmatic changes reach the activity as well.
    etSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etSearchTextWatcher);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    ivSearchView = view;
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
    SearchSchoolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first; the edit text is still reachable through etSearchView
    // when the watcher is removed below.
    target.mRecyclerView = null;
    target.mEtSearch = null;
    target.mRlSearch = null;
    target.mTvSearch = null;

    ((TextView) etSearchView).removeTextChangedListener(etSearchTextWatcher);
    etSearchTextWatcher = null;
    etSearchView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
