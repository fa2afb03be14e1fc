package com.belderen.client.homework.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class HomeworkListAdapter$HomeworkListViewHolder_ViewBinding implements Unbinder {
  private HomeworkListAdapter.HomeworkListViewHolder target;

  private View rlHomeworkItemView;

  @UiThread
  public HomeworkListAdapter$HomeworkListViewHolder_ViewBinding(final HomeworkListAdapter.HomeworkListViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mTvHomeworkTitle = Utils.findRequiredViewAsType(source, R.id.tv_homework_title, "field 'mTvHomeworkTitle'", TextView.class);
    target.mTvHomeworkDescription = Utils.findRequiredViewAsType(source, R.id.tv_homework_description, "field 'mTvHomeworkDescription'", TextView.class);
    target.mTvHomeworkAction = Utils.findRequiredViewAsType(source, R.id.tv_homework_action, "field 'mTvHomeworkAction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_homework_item, "field 'mRlHomeworkItem' and method 'onClick'");
    target.mRlHomeworkItem = Utils.castView(view, R.id.rl_homework_item, "field 'mRlHomeworkItem'", LinearLayout.class);
    rlHomeworkItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvUnread = Utils.findRequiredViewAsType(source, R.id.iv_unread, "field 'mIvUnread'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkListAdapter.HomeworkListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHomeworkTitle = null;
    target.mTvHomeworkDescription = null;
    target.mTvHomeworkAction = null;
    target.mRlHomeworkItem = null;
    target.mIvUnread = null;

    rlHomeworkItemView.setOnClickListener(null);
    rlHomeworkItemView = null;
  }
}
