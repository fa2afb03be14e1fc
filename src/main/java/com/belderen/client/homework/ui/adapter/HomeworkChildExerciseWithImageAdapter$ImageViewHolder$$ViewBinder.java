package com.belderen.client.homework.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belderen.client.R;

/**
 * Wires iv_item and ll_item. Clicks on ll_item go through DebouncingOnClickListener, which ignores
 * rapid repeat clicks before calling onClick.
 */
public class HomeworkChildExerciseWithImageAdapter$ImageViewHolder$$ViewBinder<T extends HomeworkChildExerciseWithImageAdapter.ImageViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_item, "field 'mIvItem'");
        target.mIvItem = finder.castView(view, R.id.iv_item, "field 'mIvItem'");
        // Both ids are required, and binding throws with the quoted field name if either is
        // missing from the layout.
        view = (View) finder.findRequiredView(source, R.id.ll_item, "field 'mLlItem' and method 'onClick'");
        target.mLlItem = finder.castView(view, R.id.ll_item, "field 'mLlItem'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared, and the click listener stays set on the view.
        target.mIvItem = null;
        target.mLlItem = null;
    }
}
