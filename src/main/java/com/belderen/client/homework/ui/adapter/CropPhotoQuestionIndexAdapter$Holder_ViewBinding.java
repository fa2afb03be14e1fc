/*
 * Generated ButterKnife binding for one question-index cell, binding the index, frame and tag text
 * views into the holder. Clicks on the frame are routed to the holder's onClick. unbind clears all
 * three fields and the frame's listener, and it may run only once.
 */
package com.belderen.client.homework.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class CropPhotoQuestionIndexAdapter$Holder_ViewBinding implements Unbinder {
    private CropPhotoQuestionIndexAdapter.Holder target;

    private View tvFrameView;

    /**
     * Each lookup is required, so a missing id fails here with the quoted description.
     */
    @UiThread
    public CropPhotoQuestionIndexAdapter$Holder_ViewBinding(final CropPhotoQuestionIndexAdapter.Holder target,
            View source) {
        this.target = target;

        View view;
        target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mTvIndex'", TextView.class);
        // The frame is the only clickable view, so it alone is stored for later listener removal.
        view = Utils.findRequiredView(source, R.id.tv_frame, "field 'mTvFrame' and method 'onClick'");
        target.mTvFrame = Utils.castView(view, R.id.tv_frame, "field 'mTvFrame'", TextView.class);
        tvFrameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The tag is bound as a plain field with no click handling.
        target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CropPhotoQuestionIndexAdapter.Holder target = this.target;
        // A second unbind throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvIndex = null;
        target.mTvFrame = null;
        target.mTvTag = null;

        // Removing the listener drops the view's reference to the holder.
        tvFrameView.setOnClickListener(null);
        tvFrameView = null;
    }
}
