package com.belderen.client.homework.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belderen.client.R;

public class HomeworkListAdapter$HomeworkListViewHolder$$ViewBinder<T extends com.belderen.client.homework.ui.adapter.HomeworkListAdapter.HomeworkListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_homework_title, "field 'mTvHomeworkTitle'");
    target.mTvHomeworkTitle = finder.castView(view, R.id.tv_homework_title, "field 'mTvHomeworkTitle'");
    view = finder.findRequiredView(source, R.id.tv_homework_description, "field 'mTvHomeworkDescription'");
    target.mTvHomeworkDescription = finder.castView(view, R.id.tv_homework_description, "field 'mTvHomeworkDescription'");
    view = finder.findRequiredView(source, R.id.tv_homework_action, "field 'mTvHomeworkAction'");
    target.mTvHomeworkAction = finder.castView(view, R.id.tv_homework_action, "field 'mTvHomeworkAction'");
    view = finder.findRequiredView(source, R.id.rl_homework_item, "field 'mRlHomeworkItem' and method 'onClick'");
    target.mRlHomeworkItem = finder.castView(view, R.id.rl_homework_item, "field 'mRlHomeworkItem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_unread, "field 'mIvUnread'");
    target.mIvUnread = finder.castView(view, R.id.iv_unread, "field 'mIvUnread'");
  }

  @Override
  public void unbind(T target) {
    target.mTvHomeworkTitle = null;
    target.mTvHomeworkDescription = null;
    target.mTvHomeworkAction = null;
    target.mRlHomeworkItem = null;
    target.mIvUnread = null;
  }
}
