/*
 * Binds the name text and choice icon of a province row holder, and sends taps on the row
 * container to the holder's onClick. unbind nulls the fields and removes the listener, and throws
 * if it is called a second time.
 */
package com.belderen.client.mine.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class PracticeDistrictListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PracticeDistrictListAdapter.ViewHolder target;

  /**
   * The container is kept only so that unbind can remove its listener, since the holder has no
   * field for it.
   */
  private View viewLlItem;

  @UiThread
  public PracticeDistrictListAdapter$ViewHolder_ViewBinding(
      PracticeDistrictListAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view has the wrong type.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'mIvChoose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_item, "method 'onClick'");
    viewLlItem = view;
    // Rapid repeated taps are debounced into one onClick.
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
    PracticeDistrictListAdapter.ViewHolder target = this.target;
    // target is nulled first, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mIvChoose = null;

    viewLlItem.setOnClickListener(null);
    viewLlItem = null;
  }
}
