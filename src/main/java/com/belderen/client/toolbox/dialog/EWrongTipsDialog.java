/*
 * Shows a tips dialog built from a custom layout whose text is partly restyled, with one OK button
 * that closes it. onCreateDialog inflates the layout, binds the views into the fields, styles the
 * text, and then wraps the view in a MaterialDialog.
 */
package com.belderen.client.toolbox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belderen.client.R;
import com.belderen.client.library.base.BaseDialog;
import com.belderen.client.library.utils.DensityUtils;
import com.belderen.client.toolbox.utils.ImageUrlUtils;

public class EWrongTipsDialog extends BaseDialog {

    @BindView(R.id.tv_content)
    TextView mTvContent;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_e_wrong_tips_layout, null, false);
        // Binding must come before initContentText, because mTvContent stays null until this call
        // fills it.
        ButterKnife.bind(this, view);

        initContentText();

        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(view, false)
                .build();


        // Taps outside the dialog do not close it, so the OK button or the back key has to.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @OnClick(R.id.btn_ok)
    public void onClick(View view) {
        dismiss();
    }

    /**
     * Reads the tips string and passes it to setSpanText along with a highlight colour and a text
     * size. The two trailing integers go to setSpanText unchanged.
     */
    private void initContentText() {
        String tips = getString(R.string.text_e_wrong_tips);
        // 18 dp is converted to pixels so the highlighted text has the same physical size on every
        // screen density.
        int pixelSize = DensityUtils.dp2px(getContext(), 18);
        int color = ContextCompat.getColor(getContext(), R.color.blue_dark);
        ImageUrlUtils.setSpanText(mTvContent, tips, color, pixelSize, 11, 14);

    }
}
