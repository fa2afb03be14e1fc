package com.belderen.client.practice.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belderen.client.R;

/**
 * Binds the three required views of ExamsAnswerSheetFragment and clears them again on unbind.
 */
public class ExamsAnswerSheetFragment$$ViewBinder<T extends ExamsAnswerSheetFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout has no view with this id.
    view = finder.<View>findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.<View>findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.<RecyclerView>castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.<View>findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit'");
    target.mBtnSubmit = finder.<Button>castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the view fields so the fragment no longer refers to the destroyed views.
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mBtnSubmit = null;
  }
}
