package com.belderen.client.analysis;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belderen.client.R;

/**
 * Binds the note field, the length counter and the save click. A missing view in the layout makes
 * binding fail, because each lookup is required.
 */
public class AnalysisEditNoteActivity$$ViewBinder<T extends AnalysisEditNoteActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.et_note, "field 'mEtNote'");
        target.mEtNote = (EditText) finder.castView(view, R.id.et_note, "field 'mEtNote'");
        view = (View) finder.findRequiredView(source, R.id.tv_note_content_text_length, "field 'mTvNoteContentTextLength'");
        target.mTvNoteContentTextLength = (TextView) finder.castView(view, R.id.tv_note_content_text_length, "field 'mTvNoteContentTextLength'");
        view = (View) finder.findRequiredView(source, R.id.tv_save, "method 'onClick'");
        // Debounced listener, so rapid repeat taps on save do not each start a submit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared. The click listener on tv_save stays attached.
        target.mEtNote = null;
        target.mTvNoteContentTextLength = null;
    }
}
