/*
 * Generated ButterKnife binding for one crop-photo cell, wiring its delete icon, tag label, photo
 * view and frame into the holder. The constructor binds all four fields. Delete and photo clicks
 * are sent to the holder's shared onClick, which tells them apart by view id. unbind clears the
 * fields and removes both listeners, and it may run only once.
 */
package com.belderen.client.homework.ui.adapter;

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

public class CropPhotoAdapter$CropPhotoHolder_ViewBinding implements Unbinder {
    private CropPhotoAdapter.CropPhotoHolder target;

    private View ivDeleteView;

    private View ivPhotoView;

    /**
     * Every lookup is required, so a layout missing any of these ids fails at bind time with the
     * quoted description.
     */
    @UiThread
    public CropPhotoAdapter$CropPhotoHolder_ViewBinding(final CropPhotoAdapter.CropPhotoHolder target, View source) {
        this.target = target;

        View view;
        // The delete icon is both a field and a click source, so the raw view is stored for
        // unbind.
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
        target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
        ivDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The tag label is bound without a click handler.
        target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto' and method 'onClick'");
        target.mIvPhoto = Utils.castView(view, R.id.iv_photo, "field 'mIvPhoto'", PhotoView.class);
        ivPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The frame is only a field; the adapter swaps its background per slot state.
        target.mLlFrame = Utils.findRequiredViewAsType(source, R.id.ll_frame, "field 'mLlFrame'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CropPhotoAdapter.CropPhotoHolder target = this.target;
        // A repeated unbind throws instead of touching views already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvDelete = null;
        target.mTvTag = null;
        target.mIvPhoto = null;
        target.mLlFrame = null;

        // Removing listeners stops the views from keeping the holder reachable through the
        // anonymous classes.
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
        ivPhotoView.setOnClickListener(null);
        ivPhotoView = null;
    }
}
