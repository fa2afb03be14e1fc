package com.belderen.client.practice.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * All four views are required. The toolbar uses the same id as in the books screen's binding.
 */
public class ChapterFragment$$ViewBinder<T extends ChapterFragment> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131624129, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, 2131624129, "field 'mToolbar'");
    view = finder.findRequiredView(source, 2131624354, "field 'mTvBook'");
    target.mTvBook = finder.castView(view, 2131624354, "field 'mTvBook'");
    view = finder.findRequiredView(source, 2131624355, "field 'mExpandListView'");
    target.mExpandListView = finder.castView(view, 2131624355, "field 'mExpandListView'");
    view = finder.findRequiredView(source, 2131624353, "field 'mLlChapterContainer'");
    target.mLlChapterContainer = finder.castView(view, 2131624353, "field 'mLlChapterContainer'");
  }

  /**
   * Every bound reference is cleared, so no view outlives the fragment's layout through these
   * fields.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTvBook = null;
    target.mExpandListView = null;
    target.mLlChapterContainer = null;
  }
}
