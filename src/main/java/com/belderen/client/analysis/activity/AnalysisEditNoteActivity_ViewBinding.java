/*
 * Binds an AnalysisEditNoteActivity's views with ButterKnife. The constructor looks up the note
 * field, the list, the max-length label and the camera and image icons in the source view and
 * stores them on the target. It also routes clicks on both icons to the target's onClick. unbind()
 * undoes all of this and can run only once, because a second call finds target already null and
 * throws.
 */
package com.belderen.client.analysis.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class AnalysisEditNoteActivity_ViewBinding implements Unbinder {
    private AnalysisEditNoteActivity target;

    /**
     * Held apart from the target's mIvCamera field so that unbind() can still detach the listener
     * after it has nulled the target's fields.
     */
    private View cameraView;

    private View imageView;

    @UiThread
    public AnalysisEditNoteActivity_ViewBinding(final AnalysisEditNoteActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at once if the id is missing from the layout or the view
        // has another type, rather than leaving the field null.
        target.mEtNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'mEtNote'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvMaxLength = Utils.findRequiredViewAsType(source, R.id.tv_max_length, "field 'mTvMaxLength'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_camera, "field 'mIvCamera' and method 'onClick'");
        target.mIvCamera = Utils.castView(view, R.id.iv_camera, "field 'mIvCamera'", ImageView.class);
        cameraView = view;
        // The debouncing listener drops a click that arrives before the previous click has been
        // handled, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Both icons share one onClick, which has to tell them apart by the clicked view's id.
        view = Utils.findRequiredView(source, R.id.iv_image, "field 'mIvImage' and method 'onClick'");
        target.mIvImage = Utils.castView(view, R.id.iv_image, "field 'mIvImage'", ImageView.class);
        imageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AnalysisEditNoteActivity target = this.target;
        // A null target means unbind() already ran; the throw makes a second call fail loudly
        // instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtNote = null;
        target.mRecyclerView = null;
        target.mTvMaxLength = null;
        target.mIvCamera = null;
        target.mIvImage = null;

        // Removing the listeners drops their references to the target activity.
        cameraView.setOnClickListener(null);
        cameraView = null;
        imageView.setOnClickListener(null);
        imageView = null;
    }
}
