package com.belderen.client.analysis;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belderen.client.R;

/**
 * Binds the content frame, the favorite button and the error button. Both buttons go to one
 * onClick that switches on the view id.
 */
public class SingleAnalysisActivity$$ViewBinder<T extends SingleAnalysisActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.content, "field 'mContent'");
        target.mContent = (FrameLayout) finder.castView(view, R.id.content, "field 'mContent'");
        view = (View) finder.findRequiredView(source, R.id.iv_favorite, "field 'mIvFavorite' and method 'onClick'");
        target.mIvFavorite = (ImageView) finder.castView(view, R.id.iv_favorite, "field 'mIvFavorite'");
        // Debounced, so a quick double tap does not send two favorite requests before the button
        // is disabled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The error button is not stored in a field. It only gets the listener.
        view = (View) finder.findRequiredView(source, R.id.iv_error, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the two fields are cleared. Click listeners stay on their views.
        target.mContent = null;
        target.mIvFavorite = null;
    }
}
