package com.belderen.client.analysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

/**
 * Binds the note field, the length counter and the save click. A missing view in the layout makes
 * binding fail, because each lookup is required.
 */
public class AnalysisEditNoteActivity_ViewBinding implements Unbinder {
  private AnalysisEditNoteActivity target;

  private View tvSaveView;

  @UiThread
  public AnalysisEditNoteActivity_ViewBinding(final AnalysisEditNoteActivity target, View source) {
    this.target = target;

    View view;
    target.mEtNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'mEtNote'", EditText.class);
    target.mTvNoteContentTextLength = Utils.findRequiredViewAsType(source, R.id.tv_note_content_text_length, "field 'mTvNoteContentTextLength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisEditNoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNote = null;
    target.mTvNoteContentTextLength = null;

    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
