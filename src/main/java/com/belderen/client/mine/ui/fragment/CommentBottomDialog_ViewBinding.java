/*
 * Binds the dialog's text field and routes both cancel and OK clicks to its single onClick, which
 * tells them apart by view id. Each click view is kept in a field so unbind can remove its
 * listener, and both go through a debouncing listener that suppresses rapid repeated clicks.
 */
package com.belderen.client.mine.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class CommentBottomDialog_ViewBinding implements Unbinder {
    private CommentBottomDialog target;

    private View cancelView;
    private View okView;

    @UiThread
    public CommentBottomDialog_ViewBinding(final CommentBottomDialog target, View source) {
        this.target = target;

        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        cancelView = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        okView = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
        okView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentBottomDialog target = this.target;
        // Unbinding is allowed once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtContent = null;

        // Listeners are removed so the buttons no longer reference the dialog after unbind.
        cancelView.setOnClickListener(null);
        cancelView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
