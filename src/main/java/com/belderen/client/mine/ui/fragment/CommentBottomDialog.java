/*
 * A bottom dialog for writing a comment that opens with the soft keyboard up, checks the trimmed
 * text when OK is pressed and hands it to a listener. bindView binds the views, lets the window
 * take input-method focus, focuses the text field and asks for the keyboard 100 ms later. Cancel
 * only dismisses. OK validates, notifies the listener and dismisses, but text under five
 * characters after trimming shows a toast and leaves the dialog open.
 */
package com.belderen.client.mine.ui.fragment;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.library.dialog.BaseDialog;

/**
 * <p/>
 * Description: 写评论
 * <p/>
 */
public class CommentBottomDialog extends BaseDialog {

    @BindView(R.id.et_content)
    EditText mEtContent;

    private OnCommentListener listener;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_bottom_comment_layout;
    }

    @Override
    public void bindView(View view) {
        ButterKnife.bind(this, view);
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);//dialog弹出自动弹出软键盘
        mEtContent.setFocusableInTouchMode(true);
        mEtContent.requestFocus();
        mEtContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) mEtContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Runs from the delayed runnable, using the field's own context to obtain the
                // input method service.
                inputManager.showSoftInput(mEtContent, 0);
            }
        }, 100);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                // Without a listener the text is neither checked nor delivered, and the dialog
                // simply closes.
                if (listener != null) {
                    String content = mEtContent.getText().toString().trim();
                    if (!validateComment(content)) {
                        // Returning before dismiss keeps the dialog open so the user can extend
                        // the text.
                        return;
                    }
                    listener.onCommentSubmitted(view, content);
                }
                dismiss();
                break;
        }
    }

    private boolean validateComment(String content) {
        boolean v = true;
        // Length is measured after trimming: "  abc  " becomes "abc" of length 3 and is rejected,
        // while "hello" of length 5 passes.
        if (content.length() < 5) {
            v = false;
            String message = getString(R.string.hint_cartoon_comment);
            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        }

        return v;
    }

    public interface OnCommentListener {
        void onCommentSubmitted(View v, String comment);
    }

    /**
     * Returns the dialog itself so the call can be chained after construction.
     */
    public CommentBottomDialog setOnCommentListener(OnCommentListener listener) {
        this.listener = listener;
        return CommentBottomDialog.this;
    }

    /**
     * 设置dialog 布局高度
     */
    @Override
    public float getHeightRatio() {
        return 0.7f;
    }
}
