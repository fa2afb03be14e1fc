package com.belderen.client.favorite_note_error.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belderen.client.R;
import com.belderen.client.toolbox.view.MaterialSpinner;

/**
 * 功能：ButterKnife代码自动生成
 */
public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails the binding if an id is absent, so spinner, et_content and
        // tv_limit must all exist in activity_feedback.
        target.mSpinner = finder.castView((View) finder.findRequiredView(source, R.id.spinner, "field 'mSpinner'"), R.id.spinner, "field 'mSpinner'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.et_content, "field 'mEtContent' and method 'onTextChanged'");
        target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
        ((TextView) view).addTextChangedListener(new FeedbackTextWatcher(this, target));
        target.mTvLimit = finder.castView((View) finder.findRequiredView(source, R.id.tv_limit, "field 'mTvLimit'"), R.id.tv_limit, "field 'mTvLimit'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields releases the views once the activity is unbound.
        target.mSpinner = null;
        target.mEtContent = null;
        target.mTvLimit = null;
    }
}
