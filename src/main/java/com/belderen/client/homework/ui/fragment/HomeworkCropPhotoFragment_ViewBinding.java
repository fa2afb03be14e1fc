/*
 * Connects HomeworkCropPhotoFragment's view fields to the views with matching ids in source.
 * Clicks on the exit, rotation and retry views go to the fragment's onClick through
 * DebouncingOnClickListener. Those three views are kept in fields so that unbind can remove their
 * listeners. unbind sets the fragment's view fields and the stored target to null. Calling it a
 * second time throws IllegalStateException.
 */
package com.belderen.client.homework.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;
import com.belderen.client.camera.cropper.CropImageView;
import com.belderen.client.toolbox.view.photoview.PhotoView;

public class HomeworkCropPhotoFragment_ViewBinding implements Unbinder {

    private HomeworkCropPhotoFragment target;

    private View exitView;
    private View rotationView;
    private View retryView;

    @UiThread
    public HomeworkCropPhotoFragment_ViewBinding(final HomeworkCropPhotoFragment target, View source) {
        this.target = target;

        target.mCropImageView = Utils.findRequiredViewAsType(source, R.id.CropImageView, "field 'mCropImageView'", CropImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvCropPhoto = Utils.findRequiredViewAsType(source, R.id.tv_crop_photo, "field 'mTvCropPhoto'", TextView.class);
        // The description string names the field and the handler; it appears in the error if the
        // id is missing from source. The view is looked up once, cast, and reused for its click
        // listener.
        View view = Utils.findRequiredView(source, R.id.tv_exit, "field 'mTvExit' and method 'onClick'");
        target.mTvExit = Utils.castView(view, R.id.tv_exit, "field 'mTvExit'", TextView.class);
        exitView = view;
        // Each listener forwards to the single onClick, which tells the buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mTvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'mTvUpload'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_rotation, "field 'mTvRotation' and method 'onClick'");
        target.mTvRotation = Utils.castView(view, R.id.tv_rotation, "field 'mTvRotation'", TextView.class);
        rotationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_retry, "field 'mTvRetry' and method 'onClick'");
        target.mTvRetry = Utils.castView(view, R.id.tv_retry, "field 'mTvRetry'", TextView.class);
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'mPhotoView'", PhotoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeworkCropPhotoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so any later unbind call fails at the check above
        // instead of running again.
        this.target = null;

        target.mCropImageView = null;
        target.mRecyclerView = null;
        target.mTvCropPhoto = null;
        target.mTvExit = null;
        target.mTvUpload = null;
        target.mTvRotation = null;
        target.mTvRetry = null;
        target.mPhotoView = null;

        // Removing the listeners stops them from forwarding clicks to a fragment whose view fields
        // are now null.
        exitView.setOnClickListener(null);
        exitView = null;
        rotationView.setOnClickListener(null);
        rotationView = null;
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
