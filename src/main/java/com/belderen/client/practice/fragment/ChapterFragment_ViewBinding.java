package com.belderen.client.practice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.toolbox.view.AnimatedExpandableListView;

/**
 * All four views are required. The toolbar uses the same id as in the books screen's binding.
 */
public class ChapterFragment_ViewBinding implements Unbinder {
  private ChapterFragment target;

  @UiThread
  public ChapterFragment_ViewBinding(ChapterFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, 2131624129, "field 'mToolbar'", Toolbar.class);
    target.mTvBook = Utils.findRequiredViewAsType(source, 2131624354, "field 'mTvBook'", TextView.class);
    target.mExpandListView = Utils.findRequiredViewAsType(source, 2131624355, "field 'mExpandListView'", AnimatedExpandableListView.class);
    target.mLlChapterContainer = Utils.findRequiredViewAsType(source, 2131624353, "field 'mLlChapterContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvBook = null;
    target.mExpandListView = null;
    target.mLlChapterContainer = null;
  }
}
