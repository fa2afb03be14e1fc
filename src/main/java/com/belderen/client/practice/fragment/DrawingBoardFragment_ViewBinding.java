/*
 * Resolves DrawingBoardFragment's toolbar and drawing view from the inflated layout through
 * ButterKnife, which throws if either id is absent or has the wrong type. unbind nulls both fields
 * and throws if it is called a second time.
 */
package com.belderen.client.practice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;
import com.belderen.client.toolbox.view.drawingboard.DrawableView;

public class DrawingBoardFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the binding has already been released.
     */
    private DrawingBoardFragment target;

    @UiThread
    public DrawingBoardFragment_ViewBinding(DrawingBoardFragment target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mDrawableView = Utils.findRequiredViewAsType(source, R.id.paintView, "field 'mDrawableView'", DrawableView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DrawingBoardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mDrawableView = null;
    }
}
