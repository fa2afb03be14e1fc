package com.belderen.client.practice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class ChinesePracticePaletteFragment_ViewBinding implements Unbinder {
  private ChinesePracticePaletteFragment target;

  private View tvPracticeIntelligentView;

  private View tvPracticeSyncView;

  private View tvPracticeSpecialView;

  private View tvPracticeWrongView;

  private View tvSpecialExamView;

  private View tvIntegrationExamView;

  private View tvHistoryView;

  @UiThread
  public ChinesePracticePaletteFragment_ViewBinding(final ChinesePracticePaletteFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_practice_intelligent, "method 'onClick'");
    tvPracticeIntelligentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_practice_sync, "method 'onClick'");
    tvPracticeSyncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_practice_special, "method 'onClick'");
    tvPracticeSpecialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_practice_wrong, "method 'onClick'");
    tvPracticeWrongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_special_exam, "method 'onClick'");
    tvSpecialExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_integration_exam, "method 'onClick'");
    tvIntegrationExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'onClick'");
    tvHistoryView = view;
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
    ChinesePracticePaletteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvPracticeIntelligentView.setOnClickListener(null);
    tvPracticeIntelligentView = null;
    tvPracticeSyncView.setOnClickListener(null);
    tvPracticeSyncView = null;
    tvPracticeSpecialView.setOnClickListener(null);
    tvPracticeSpecialView = null;
    tvPracticeWrongView.setOnClickListener(null);
    tvPracticeWrongView = null;
    tvSpecialExamView.setOnClickListener(null);
    tvSpecialExamView = null;
    tvIntegrationExamView.setOnClickListener(null);
    tvIntegrationExamView = null;
    tvHistoryView.setOnClickListener(null);
    tvHistoryView = null;
  }
}
