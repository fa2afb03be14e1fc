package com.baijiayun.liveuibase.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.baijiayun.liveuibase.utils.ViewQuery;

/**
 * A dialog of the live room: inflates its layout as contentView, sets it up in init, and lays out
 * its window in setWindowParams when it starts.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected View contentView;
    protected ViewQuery $;
    private BasePresenter presenter;

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState, Bundle arguments);

    /** Window size, gravity and animation; called each time the dialog starts. */
    protected void setWindowParams(WindowManager.LayoutParams windowParams) {
    }

    /** Whether the window opens and closes with the dialog animation. */
    protected boolean hasWindowAnim() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(getLayoutId(), container, false);
        $ = new ViewQuery(contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(savedInstanceState, getArguments());
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = hasWindowAnim() ? android.R.style.Animation_Dialog : 0;
            setWindowParams(params);
            window.setAttributes(params);
        }
    }

    /** Hides the title of the dialog's window. */
    protected void hideTitleBar() {
        Dialog dialog = getDialog();
        View title = dialog == null ? null : dialog.findViewById(android.R.id.title);
        if (title != null) {
            title.setVisibility(View.GONE);
        }
    }

    /** Makes the window's own background transparent; the content then draws its own. */
    public BaseDialogFragment hideBackground() {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return this;
    }

    public BaseDialogFragment contentBackgroundColor(int color) {
        if (contentView != null) {
            contentView.setBackgroundColor(color);
        }
        return this;
    }

    /** The presenter that lives as long as this dialog: destroyed with it. */
    protected void setBasePresenter(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroy();
    }
}
