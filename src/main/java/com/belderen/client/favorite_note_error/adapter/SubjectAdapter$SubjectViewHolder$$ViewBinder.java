package com.belderen.client.favorite_note_error.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belderen.client.R;

/**
 * Icon and name are bound to fields. ll_subject_item is looked up only to attach the click. All
 * three ids must exist in the layout.
 */
public class SubjectAdapter$SubjectViewHolder$$ViewBinder<T extends SubjectAdapter.SubjectViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_subject_icon, "field 'mIvSubjectIcon'");
    target.mIvSubjectIcon = finder.castView(view, R.id.iv_subject_icon, "field 'mIvSubjectIcon'");
    view = finder.findRequiredView(source, R.id.tv_subject_name, "field 'mTvSubjectName'");
    target.mTvSubjectName = finder.castView(view, R.id.tv_subject_name, "field 'mTvSubjectName'");
    view = finder.findRequiredView(source, R.id.ll_subject_item, "method 'onClick'");
    // Debounced, so a quick double tap selects once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // The row container has no field, so only two fields are cleared.
    target.mIvSubjectIcon = null;
    target.mTvSubjectName = null;
  }
}
