/*
 * Shows a confirm dialog whose title and text come from the fragment arguments, and on
 * confirmation opens the system share chooser with that text and the link. newInstance packs the
 * values into the arguments bundle. That bundle survives recreation of the fragment, and
 * onCreateDialog reads it back each time the dialog is built.
 */
package com.belderen.client.toolbox.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belderen.client.R;

/**
 * 分享弹框：显示分享的标题与内容，确定后把链接交给系统的分享
 */
public class ShareDialog extends DialogFragment {

    /**
     * Keys for the arguments bundle; newInstance writes and onCreateDialog reads under these same
     * names.
     */
    private static final String ARG_URL = "url";
    private static final String ARG_IMAGE = "image";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CONTENT = "content";
    private static final String ARG_TYPE = "type";

    /**
     * @param url     分享的网页地址
     * @param image   分享的图片（文件 key 或地址，可为空）
     * @param title   标题
     * @param content 内容
     * @param type    分享类型
     */
    public static ShareDialog newInstance(String url, String image, String title, String content, int type) {
        ShareDialog dialog = new ShareDialog();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putString(ARG_IMAGE, image);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CONTENT, content);
        args.putInt(ARG_TYPE, type);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Arguments are set only by newInstance, so the dialog must be created through it; with
        // the plain constructor there is no bundle to read.
        final Bundle args = getArguments();
        return new MaterialDialog.Builder(getActivity())
                .title(args.getString(ARG_TITLE))
                .content(args.getString(ARG_CONTENT))
                .positiveText(R.string.btn_share)
                .negativeText(R.string.btn_cancel)
                .onPositive((dialog, which) -> {
                    // Shares plain text. The subject is the title, and the body is the content, a
                    // space, then the url; e.g. content "Unit 3" and url u give "Unit 3 u".
                    Intent send = new Intent(Intent.ACTION_SEND);
                    send.setType("text/plain");
                    send.putExtra(Intent.EXTRA_SUBJECT, args.getString(ARG_TITLE));
                    send.putExtra(Intent.EXTRA_TEXT, args.getString(ARG_CONTENT) + " " + args.getString(ARG_URL));
                    // The chooser is titled with the same share title.
                    startActivity(Intent.createChooser(send, args.getString(ARG_TITLE)));
                })
                .build();
    }
}
