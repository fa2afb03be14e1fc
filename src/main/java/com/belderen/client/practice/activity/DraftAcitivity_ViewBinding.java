package com.belderen.client.practice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

/**
 * Binds DraftAcitivity's view fields and routes all four button clicks to its onClick.
 */
public class DraftAcitivity_ViewBinding implements Unbinder {
  private DraftAcitivity target;

  private View btnEraserView;

  private View btnUndoView;

  private View btnRedoView;

  private View btnClearView;

  @UiThread
  public DraftAcitivity_ViewBinding(final DraftAcitivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_eraser, "field 'mBtnEraser' and method 'onClick'");
    target.mBtnEraser = Utils.castView(view, R.id.btn_eraser, "field 'mBtnEraser'", Button.class);
    btnEraserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_undo, "field 'mBtnUndo' and method 'onClick'");
    target.mBtnUndo = Utils.castView(view, R.id.btn_undo, "field 'mBtnUndo'", Button.class);
    btnUndoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_redo, "field 'mBtnRedo' and method 'onClick'");
    target.mBtnRedo = Utils.castView(view, R.id.btn_redo, "field 'mBtnRedo'", Button.class);
    btnRedoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mBtnClear' and method 'onClick'");
    target.mBtnClear = Utils.castView(view, R.id.btn_clear, "field 'mBtnClear'", Button.class);
    btnClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPaintViewLayout = Utils.findRequiredViewAsType(source, R.id.paintViewLayout, "field 'mPaintViewLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnEraser = null;
    target.mBtnUndo = null;
    target.mBtnRedo = null;
    target.mBtnClear = null;
    target.mPaintViewLayout = null;

    btnEraserView.setOnClickListener(null);
    btnEraserView = null;
    btnUndoView.setOnClickListener(null);
    btnUndoView = null;
    btnRedoView.setOnClickListener(null);
    btnRedoView = null;
    btnClearView.setOnClickListener(null);
    btnClearView = null;
  }
}
