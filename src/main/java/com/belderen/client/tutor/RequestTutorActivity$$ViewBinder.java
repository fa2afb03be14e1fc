package com.belderen.client.tutor;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.belderen.client.R;

public class RequestTutorActivity$$ViewBinder<T extends RequestTutorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_request_content, "field 'mETReqContent'");
    target.mETReqContent = finder.castView(view, R.id.et_request_content, "field 'mETReqContent'");
    view = finder.findRequiredView(source, R.id.gv_request_difficult, "field 'mGVReqPoints'");
    target.mGVReqPoints = finder.castView(view, R.id.gv_request_difficult, "field 'mGVReqPoints'");
  }

  /**
   * Drops the view references so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.mETReqContent = null;
    target.mGVReqPoints = null;
  }
}
