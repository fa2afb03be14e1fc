/*
 * Binds the image row of the child-exercise adapter. It stores the image and its container in the
 * holder's fields and routes container clicks to the holder's onClick. Unbind clears both fields
 * and the listener.
 */
package com.belderen.client.homework.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class HomeworkChildExerciseWithImageAdapter$ImageViewHolder_ViewBinding implements Unbinder {
  private HomeworkChildExerciseWithImageAdapter.ImageViewHolder target;

  private View llItemView;

  @UiThread
  public HomeworkChildExerciseWithImageAdapter$ImageViewHolder_ViewBinding(final HomeworkChildExerciseWithImageAdapter.ImageViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mIvItem = Utils.findRequiredViewAsType(source, R.id.iv_item, "field 'mIvItem'", ImageView.class);
    // The container is looked up once as a plain View. That one reference is cast into the typed
    // field and also kept in llItemView so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.ll_item, "field 'mLlItem' and method 'onClick'");
    target.mLlItem = Utils.castView(view, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
    llItemView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap calls onClick once.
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
    HomeworkChildExerciseWithImageAdapter.ImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvItem = null;
    target.mLlItem = null;

    llItemView.setOnClickListener(null);
    llItemView = null;
  }
}
