/*
 * Binds SearchSchoolFragment's views from a layout root, forwards each et_search text change to
 * onTextChanged and clicks on tv_search and iv_search to onClick, and undoes all of it in unbind.
 * The constructor keeps every view that carries a listener, and also the TextWatcher itself,
 * because removing a watcher needs the same instance that was added. Clicks pass through
 * DebouncingOnClickListener, which drops rapid repeats.
 */
package com.belderen.client.login.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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

public class SearchSchoolFragment_ViewBinding implements Unbinder {
  private SearchSchoolFragment target;

  private View viewEtSearch;

  private View viewTvSearch;

  /**
   * Kept so unbind can hand this exact instance to removeTextChangedListener.
   */
  private TextWatcher viewEtSearchTextWatcher;

  /**
   * iv_search has no fragment field, so this is the only reference unbind can use to clear its
   * listener.
   */
  private View viewIvSearch;

  @UiThread
  public SearchSchoolFragment_ViewBinding(final SearchSchoolFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onTextChanged'");
    target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
    viewEtSearch = view;
    // Only onTextChanged forwards, and it passes only the new text; the before and after hooks
    // stay empty, so the fragment reacts to each edit as it happens.
    viewEtSearchTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewEtSearchTextWatcher);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    viewIvSearch = view;
    // Both click views share onClick, which switches on the view id.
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
    SearchSchoolFragment target = this.target;
    // A second call fails fast, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEtSearch = null;
    target.mRlSearch = null;
    target.mTvSearch = null;
    target.mRecyclerView = null;

    ((TextView) viewEtSearch).removeTextChangedListener(viewEtSearchTextWatcher);
    viewEtSearchTextWatcher = null;
    viewEtSearch = null;
    // Detaching the listeners stops the views from reaching the fragment through these anonymous
    // classes.
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
