/*
 * Looks up the toolbar in a TutorIntroduceFragment layout and stores it in the fragment's
 * mToolbar, failing at once if the id is missing or the view is not a Toolbar. unbind clears that
 * field and may be called only once.
 */
package com.belderen.client.tutor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class TutorIntroduceFragment_ViewBinding implements Unbinder {
    private TutorIntroduceFragment target;

    @UiThread
    public TutorIntroduceFragment_ViewBinding(TutorIntroduceFragment target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TutorIntroduceFragment target = this.target;
        // A second call throws because the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
    }
}
