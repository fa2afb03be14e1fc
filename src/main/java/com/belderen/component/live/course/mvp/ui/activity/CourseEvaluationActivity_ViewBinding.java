/*
 * Connects CourseEvaluationActivity's annotated fields and submit click to views under the given
 * root, using ButterKnife helpers, and undoes that in unbind. The constructor looks up each
 * required view by id and assigns the activity fields. unbind clears those fields and the click
 * listener, and it may run only once.
 */
package com.belderen.component.live.course.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.component.live.R;
import com.belderen.component.live.widgets.ratingbar.RatingBar;

public class CourseEvaluationActivity_ViewBinding implements Unbinder {
  private CourseEvaluationActivity target;

  private View submitView;

  @UiThread
  public CourseEvaluationActivity_ViewBinding(final CourseEvaluationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlFooter = Utils.findRequiredViewAsType(source, R.id.ll_footer, "field 'mLlFooter'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
    // DebouncingOnClickListener ignores clicks arriving in quick succession, so one double tap
    // does not submit twice.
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
    CourseEvaluationActivity target = this.target;
    // A second unbind throws, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRatingBar = null;
    target.mRecyclerView = null;
    target.mLlFooter = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
