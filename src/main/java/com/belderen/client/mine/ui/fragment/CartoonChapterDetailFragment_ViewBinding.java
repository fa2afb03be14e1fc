/*
 * Connects CartoonChapterDetailFragment to its inflated layout. The constructor looks up the
 * toolbar, recycler view and comment bar, assigns them to the fragment's fields and routes clicks
 * on the comment bar to the fragment's onClick. unbind clears the fields and removes that click
 * listener. The view lookups throw when a view id is missing or has the wrong type.
 */
package com.belderen.client.mine.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class CartoonChapterDetailFragment_ViewBinding implements Unbinder {
  private CartoonChapterDetailFragment target;

  /**
   * Kept so that unbind can remove the click listener after the fragment's fields have been
   * cleared.
   */
  private View commentView;

  @UiThread
  public CartoonChapterDetailFragment_ViewBinding(final CartoonChapterDetailFragment target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'mLLComment' and method 'onClick'");
    target.mLLComment = Utils.castView(view, R.id.ll_comment, "field 'mLLComment'", LinearLayout.class);
    commentView = view;
    // Butter Knife's DebouncingOnClickListener ignores a second click posted before the first one
    // has been handled, so one tap opens only one comment dialog.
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
    CartoonChapterDetailFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mLLComment = null;

    // Removing the listener stops the view's click from reaching the fragment after unbind.
    commentView.setOnClickListener(null);
    commentView = null;
  }
}
