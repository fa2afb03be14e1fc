/*
 * Assigns WrongKnowledgeExerciseActivity's toolbar field from the layout when constructed, and
 * clears it again on unbind.
 */
package com.belderen.client.favoritenoteerror.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class WrongKnowledgeExerciseActivity_ViewBinding implements Unbinder {
  private WrongKnowledgeExerciseActivity target;

  @UiThread
  public WrongKnowledgeExerciseActivity_ViewBinding(WrongKnowledgeExerciseActivity target,
      View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongKnowledgeExerciseActivity target = this.target;
    // Throws on a second unbind, since target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
