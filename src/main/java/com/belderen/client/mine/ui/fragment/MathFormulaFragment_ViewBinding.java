/*
 * Binds MathFormulaFragment's toolbar, rich text view and scroll view to its fields by looking
 * each one up by id in the inflated layout. A lookup fails if the view is missing or is of another
 * type. unbind drops the target first and then nulls the same three fields, so the binding can be
 * undone only once. A second call throws IllegalStateException.
 */
package com.belderen.client.mine.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daquexian.flexiblerichtextview.FlexibleRichTextView;
import com.belderen.client.R;

public class MathFormulaFragment_ViewBinding implements Unbinder {
  private MathFormulaFragment target;

  @UiThread
  public MathFormulaFragment_ViewBinding(MathFormulaFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRichTextView = Utils.findRequiredViewAsType(source, R.id.tv_formula, "field 'mRichTextView'", FlexibleRichTextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MathFormulaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRichTextView = null;
    target.mScrollView = null;
  }
}
