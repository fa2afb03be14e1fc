package com.belderen.client.practice.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belderen.client.R;

/**
 * Binds DraftAcitivity's view fields and routes all four button clicks to its onClick; T allows
 * subclasses of it.
 */
public class DraftAcitivity$$ViewBinder<T extends DraftAcitivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is missing from the layout; the text names the field
        // and method in that error.
        view = finder.findRequiredView(source, R.id.btn_eraser, "field 'mBtnEraser' and method 'onClick'");
        target.mBtnEraser = finder.castView(view, R.id.btn_eraser, "field 'mBtnEraser'");
        // The debouncing listener drops repeated taps that arrive too close together before they
        // reach onClick.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_undo, "field 'mBtnUndo' and method 'onClick'");
        target.mBtnUndo = finder.castView(view, R.id.btn_undo, "field 'mBtnUndo'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_redo, "field 'mBtnRedo' and method 'onClick'");
        target.mBtnRedo = finder.castView(view, R.id.btn_redo, "field 'mBtnRedo'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btn_clear, "field 'mBtnClear' and method 'onClick'");
        target.mBtnClear = finder.castView(view, R.id.btn_clear, "field 'mBtnClear'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // The paint layout is only bound as a field and gets no click listener.
        target.mPaintViewLayout = finder.castView((View) finder.findRequiredView(source, R.id.paintViewLayout, "field 'mPaintViewLayout'"), R.id.paintViewLayout, "field 'mPaintViewLayout'");
    }

    @Override
    public void unbind(T target) {
        // Unbinding clears only the fields; the click listeners stay set on the views.
        target.mBtnEraser = null;
        target.mBtnUndo = null;
        target.mBtnRedo = null;
        target.mBtnClear = null;
        target.mPaintViewLayout = null;
    }
}
