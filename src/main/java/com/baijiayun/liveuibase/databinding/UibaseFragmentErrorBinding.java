/*
 * Binds the error screen's message and two buttons to an ErrorViewModel and an ErrorFragment.
 * Either setter stores its object and reruns executeBindings, which fills the views only once both
 * are set, so the two may be set in either order. The button listeners are attached in the
 * constructor.
 */
package com.baijiayun.liveuibase.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.baijiayun.liveuibase.R;
import com.baijiayun.liveuibase.ascamera.error.ErrorFragment;
import com.baijiayun.liveuibase.ascamera.error.ErrorViewModel;

/**
 * Binding of layout uibase_fragment_error: the texts come from errorModel, the content shows only
 * when it is not empty (errorFragment.checkVisibility), and the buttons call errorFragment.
 */
public class UibaseFragmentErrorBinding extends ViewDataBinding {

    public final ConstraintLayout baseErrorMainContainer;
    public final TextView tvErrorContent;
    public final TextView tvErrorNegative;
    public final TextView tvErrorPositive;
    private ErrorViewModel errorModel;
    private ErrorFragment errorFragment;

    private UibaseFragmentErrorBinding(View root) {
        super(root);
        baseErrorMainContainer = root.findViewById(R.id.base_error_main_container);
        tvErrorContent = root.findViewById(R.id.tv_error_content);
        tvErrorNegative = root.findViewById(R.id.tv_error_negative);
        tvErrorPositive = root.findViewById(R.id.tv_error_positive);
        // The field is read at click time, so a click before setErrorFragment does nothing and a
        // later fragment takes over without reattaching.
        tvErrorNegative.setOnClickListener(v -> {
            if (errorFragment != null) {
                errorFragment.onNegative();
            }
        });
        tvErrorPositive.setOnClickListener(v -> {
            if (errorFragment != null) {
                errorFragment.onPositive();
            }
        });
    }

    public static UibaseFragmentErrorBinding bind(View view) {
        return new UibaseFragmentErrorBinding(view);
    }

    public ErrorViewModel getErrorModel() {
        return errorModel;
    }

    public void setErrorModel(ErrorViewModel errorModel) {
        this.errorModel = errorModel;
        executeBindings();
    }

    public ErrorFragment getErrorFragment() {
        return errorFragment;
    }

    public void setErrorFragment(ErrorFragment errorFragment) {
        this.errorFragment = errorFragment;
        executeBindings();
    }

    /**
     * Rewrites the content, its visibility and both button labels on every call. Setting a new
     * model therefore refreshes the screen at once, provided the fragment is already set.
     */
    private void executeBindings() {
        if (errorModel == null || errorFragment == null) {
            return;
        }
        tvErrorContent.setText(errorModel.getContent());
        // The fragment decides visibility from the same content just written, so the text and its
        // visibility stay in step.
        tvErrorContent.setVisibility(errorFragment.checkVisibility(errorModel.getContent()));
        tvErrorPositive.setText(errorModel.getPositiveText());
        tvErrorNegative.setText(errorModel.getNegativeText());
    }
}
