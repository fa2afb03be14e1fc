/*
 * Binds and releases the one view field that TutorContentActivity reads. The constructor finds the
 * required container by id inside the given source view and stores it on the activity. unbind
 * clears that field and this binding's own reference to the activity.
 */
package com.belderen.client.tutor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class TutorContentActivity_ViewBinding implements Unbinder {
  private TutorContentActivity target;

  @UiThread
  public TutorContentActivity_ViewBinding(TutorContentActivity target, View source) {
    this.target = target;

    target.mRlTutorContentContainer = Utils.findRequiredViewAsType(source, R.id.rl_tutor_content_container, "field 'mRlTutorContentContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorContentActivity target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlTutorContentContainer = null;
  }
}
