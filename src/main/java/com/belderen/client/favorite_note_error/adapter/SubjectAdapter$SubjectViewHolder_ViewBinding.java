package com.belderen.client.favorite_note_error.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

/**
 * Icon and name are bound to fields. ll_subject_item is looked up only to attach the click. All
 * three ids must exist in the layout.
 */
public class SubjectAdapter$SubjectViewHolder_ViewBinding implements Unbinder {
  private SubjectAdapter.SubjectViewHolder target;

  private View llSubjectItemView;

  @UiThread
  public SubjectAdapter$SubjectViewHolder_ViewBinding(final SubjectAdapter.SubjectViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mIvSubjectIcon = Utils.findRequiredViewAsType(source, R.id.iv_subject_icon, "field 'mIvSubjectIcon'", ImageView.class);
    target.mTvSubjectName = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'mTvSubjectName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_subject_item, "method 'onClick'");
    llSubjectItemView = view;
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
    SubjectAdapter.SubjectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSubjectIcon = null;
    target.mTvSubjectName = null;

    llSubjectItemView.setOnClickListener(null);
    llSubjectItemView = null;
  }
}
