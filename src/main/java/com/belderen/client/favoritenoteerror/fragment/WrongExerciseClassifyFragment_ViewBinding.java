/*
 * Binds the tree container view from the fragment's layout into its field and clears it on unbind.
 * findRequiredViewAsType fails if the id is missing or is not a RelativeLayout.
 */
package com.belderen.client.favoritenoteerror.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class WrongExerciseClassifyFragment_ViewBinding implements Unbinder {
  private WrongExerciseClassifyFragment target;

  @UiThread
  public WrongExerciseClassifyFragment_ViewBinding(WrongExerciseClassifyFragment target,
      View source) {
    this.target = target;

    target.mRlTreeViewContainer = Utils.findRequiredViewAsType(source, R.id.rl_tree_view_container, "field 'mRlTreeViewContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongExerciseClassifyFragment target = this.target;
    // A second unbind() throws IllegalStateException because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTreeViewContainer = null;
  }
}
