/*
 * Connects a CropPhotoHolder to its item view. The constructor finds the delete icon, tag text,
 * photo view and frame layout by id and stores them in the holder's fields. It also sends clicks
 * on the delete icon and the photo to the holder's onClick. unbind undoes this once, clearing the
 * fields and both listeners; calling it a second time throws.
 */
package com.belderen.client.schoolwork.adapter;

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
import com.belderen.client.toolbox.view.photoview.PhotoView;

public class SchoolWorkCropPhotoAdapter$CropPhotoHolder_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeated unbind is detected.
   */
  private SchoolWorkCropPhotoAdapter.CropPhotoHolder target;

  /**
   * Kept only so unbind can remove the click listener from the delete icon.
   */
  private View ivDeleteView;

  /**
   * Kept only so unbind can remove the click listener from the photo view.
   */
  private View ivPhotoView;

  @UiThread
  public SchoolWorkCropPhotoAdapter$CropPhotoHolder_ViewBinding(
      final SchoolWorkCropPhotoAdapter.CropPhotoHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout has no such id, and castView fails if the view is not
    // an ImageView. The description string is used in that failure message.
    target.mIvDelete = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'"), R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    ivDeleteView = view;
    // ButterKnife's debouncing listener drops repeat clicks that come in quick succession before
    // passing one on to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    target.mIvPhoto = Utils.castView(view = Utils.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto' and method 'onClick'"), R.id.iv_photo, "field 'mIvPhoto'", PhotoView.class);
    ivPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlFrame = Utils.findRequiredViewAsType(source, R.id.ll_frame, "field 'mLlFrame'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolWorkCropPhotoAdapter.CropPhotoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvDelete = null;
    target.mTvTag = null;
    target.mIvPhoto = null;
    target.mLlFrame = null;

    // Clearing the listeners stops the views from keeping the holder reachable through the
    // anonymous listener.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
  }
}
