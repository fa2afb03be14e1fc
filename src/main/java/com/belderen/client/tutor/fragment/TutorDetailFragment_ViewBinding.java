/*
 * Wires the views of a TutorDetailFragment layout into the fragment's fields and routes taps on
 * the photo and the send button to the fragment's onClick. The constructor looks up each view
 * inside source and fails at once if a required id is missing or has the wrong type. It keeps the
 * two clickable views so their listeners can be removed later. unbind may run only once;
 * afterwards the fragment's view fields are null and both listeners are detached.
 */
package com.belderen.client.tutor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class TutorDetailFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value marks the binding as already cleared.
     */
    private TutorDetailFragment target;

    private View viewIvPhoto;
    /**
     * The send button has no field on the fragment, so this is the only reference unbind can use
     * to remove its listener.
     */
    private View viewBtnSend;

    @UiThread
    public TutorDetailFragment_ViewBinding(final TutorDetailFragment target, View source) {
        this.target = target;

        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mLlBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'mLlBottomBar'", LinearLayout.class);
        // One lookup serves both the field and the click listener, so the view is found as a plain
        // View first and cast afterwards.
        view = Utils.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto' and method 'onClick'");
        target.mIvPhoto = Utils.castView(view, R.id.iv_photo, "field 'mIvPhoto'", ImageView.class);
        viewIvPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClick'");
        viewBtnSend = view;
        // Both buttons call the same onClick, so the fragment has to tell them apart by view id.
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
        TutorDetailFragment target = this.target;
        // A second call fails here because the first one sets target to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mRecyclerView = null;
        target.mLlBottomBar = null;
        target.mIvPhoto = null;
        target.mEtContent = null;

        // Removing the listeners drops the anonymous listeners' hold on the fragment through the
        // captured target.
        viewIvPhoto.setOnClickListener(null);
        viewIvPhoto = null;
        viewBtnSend.setOnClickListener(null);
        viewBtnSend = null;
    }
}
