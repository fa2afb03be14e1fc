/*
 * Generated ButterKnife binding for the crop-photo list footer. It binds the index label to a
 * field and sends clicks on the "more" view to the footer's onClick. unbind nulls the field and
 * removes that listener, and it may run only once.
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

public class CropPhotoAdapter$FooterHolder_ViewBinding implements Unbinder {
    private CropPhotoAdapter.FooterHolder target;

    private View tvMoreView;

    @UiThread
    public CropPhotoAdapter$FooterHolder_ViewBinding(final CropPhotoAdapter.FooterHolder target, View source) {
        this.target = target;

        View view;
        target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mTvIndex'", TextView.class);
        // The "more" view has a click handler but no field, so it is held here only for unbind.
        view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClick'");
        tvMoreView = view;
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
        CropPhotoAdapter.FooterHolder target = this.target;
        // Calling unbind twice throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvIndex = null;

        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
    }
}
