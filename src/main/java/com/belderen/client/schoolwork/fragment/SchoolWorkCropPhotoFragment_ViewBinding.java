/*
 * Connects the crop fragment to its inflated layout by looking up each view by id and storing it
 * in the fragment's fields. Clicks on exit, rotation and retry go to the fragment's onClick.
 * unbind reverses all of this: it nulls the view fields and removes the three listeners. Fragment
 * code that runs after unbind must therefore null-check its views.
 */
package com.belderen.client.schoolwork.fragment;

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

public class SchoolWorkCropPhotoFragment_ViewBinding implements Unbinder {
    private SchoolWorkCropPhotoFragment target;

    private View viewExit;
    private View viewRotation;
    private View viewRetry;

    @UiThread
    public SchoolWorkCropPhotoFragment_ViewBinding(final SchoolWorkCropPhotoFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception if the id is missing or has the wrong type.
        // The description string names the field in that error.
        target.mCropImageView = Utils.findRequiredViewAsType(source, R.id.CropImageView, "field 'mCropImageView'", CropImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvCropPhoto = Utils.findRequiredViewAsType(source, R.id.tv_crop_photo, "field 'mTvCropPhoto'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_exit, "field 'mTvExit' and method 'onClick'");
        target.mTvExit = Utils.castView(view, R.id.tv_exit, "field 'mTvExit'", TextView.class);
        viewExit = view;
        // DebouncingOnClickListener drops further clicks that arrive before the current one has
        // been handled. The three clickable views are also kept in fields so unbind can detach
        // them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'mTvUpload'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_rotation, "field 'mTvRotation' and method 'onClick'");
        target.mTvRotation = Utils.castView(view, R.id.tv_rotation, "field 'mTvRotation'", TextView.class);
        viewRotation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_retry, "field 'mTvRetry' and method 'onClick'");
        target.mTvRetry = Utils.castView(view, R.id.tv_retry, "field 'mTvRetry'", TextView.class);
        viewRetry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'mPhotoView'", PhotoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SchoolWorkCropPhotoFragment target = this.target;
        // Binding can be cleared only once, and a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCropImageView = null;
        target.mRecyclerView = null;
        target.mTvCropPhoto = null;
        target.mTvExit = null;
        target.mTvUpload = null;
        target.mTvRotation = null;
        target.mTvRetry = null;
        target.mPhotoView = null;

        // The listeners are removed so the views stop holding this binding and its fragment after
        // unbinding.
        viewExit.setOnClickListener(null);
        viewExit = null;
        viewRotation.setOnClickListener(null);
        viewRotation = null;
        viewRetry.setOnClickListener(null);
        viewRetry = null;
    }
}
