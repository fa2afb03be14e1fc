package com.belderen.client.tutor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belderen.client.R;

public class RequestTutorActivity_ViewBinding implements Unbinder {
  private RequestTutorActivity target;

  @UiThread
  public RequestTutorActivity_ViewBinding(RequestTutorActivity target, View source) {
    this.target = target;

    target.mETReqContent = Utils.findRequiredViewAsType(source, R.id.et_request_content, "field 'mETReqContent'", EditText.class);
    target.mGVReqPoints = Utils.findRequiredViewAsType(source, R.id.gv_request_difficult, "field 'mGVReqPoints'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestTutorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mETReqContent = null;
    target.mGVReqPoints = null;
  }
}
