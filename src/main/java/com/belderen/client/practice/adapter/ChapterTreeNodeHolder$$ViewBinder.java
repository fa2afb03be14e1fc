package com.belderen.client.practice.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.belderen.client.R;

/**
 * All six views are required. If item_expandable_list lacks any id, binding fails at once instead
 * of a later null dereference in getView.
 */
public class ChapterTreeNodeHolder$$ViewBinder<T extends com.belderen.client.practice.adapter.ChapterTreeNodeHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_expandable_item_left_icon, "field 'mIvExpandableItemLeftIcon'");
    target.mIvExpandableItemLeftIcon = finder.castView(view, R.id.iv_expandable_item_left_icon, "field 'mIvExpandableItemLeftIcon'");
    view = finder.findRequiredView(source, R.id.tv_expandable_item_title, "field 'mTvExpandableItemTitle'");
    target.mTvExpandableItemTitle = finder.castView(view, R.id.tv_expandable_item_title, "field 'mTvExpandableItemTitle'");
    view = finder.findRequiredView(source, R.id.iv_expandable_item_right_icon, "field 'mIvExpandableItemRightIcon'");
    target.mIvExpandableItemRightIcon = finder.castView(view, R.id.iv_expandable_item_right_icon, "field 'mIvExpandableItemRightIcon'");
    view = finder.findRequiredView(source, R.id.v_expandable_item_divider, "field 'mVExpandableItemDivider'");
    // The divider and both lines are plain Views, so no cast is needed.
    target.mVExpandableItemDivider = view;
    view = finder.findRequiredView(source, R.id.v_up_line, "field 'mVUpLine'");
    target.mVUpLine = view;
    view = finder.findRequiredView(source, R.id.v_bottom_line, "field 'mVBottomLine'");
    target.mVBottomLine = view;
  }

  /**
   * Clears all six fields. getView binds again on every call, so between calls these hold only the
   * last row's views.
   */
  @Override
  public void unbind(T target) {
    target.mIvExpandableItemLeftIcon = null;
    target.mTvExpandableItemTitle = null;
    target.mIvExpandableItemRightIcon = null;
    target.mVExpandableItemDivider = null;
    target.mVUpLine = null;
    target.mVBottomLine = null;
  }
}
