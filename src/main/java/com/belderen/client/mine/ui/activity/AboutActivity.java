/*
 * Shows the About screen: the installed version, whether a newer version is known, a group number
 * that can be copied, and the user agreement. On start it fills the version text and the update
 * line. hasNewVersion compares the latest version name stored in PhotoTipsPrefs with the installed
 * one, and the same test chooses whether the update row opens the app market or only reports that
 * the app is current. The agreement opens in WebViewActivity through a bundle.
 */
package com.belderen.client.mine.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.prefs.PhotoTipsPrefs;
import com.belderen.client.login.ui.activity.WebViewActivity;
import com.belderen.client.toolbox.utils.AppMarketUtils;
import com.belderen.client.toolbox.utils.ImageUrlUtils;

/**
 * @desc : 关于：版本、检查更新、QQ交流群、用户协议
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_check_version)
    TextView mTvCheckVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        // The version name is read from the installed package through ImageUrlUtils.
        mTvVersion.setText(getString(R.string.text_version_name, ImageUrlUtils.getVersionName(mContext)));
        // Only the stored latest name is shown here; it is not fetched, so the line is only as
        // current as the prefs.
        mTvCheckVersion.setText(hasNewVersion()
                ? getString(R.string.text_new_version, PhotoTipsPrefs.getInstance().getLatestVersionName())
                : getString(R.string.text_latest_version));
    }

    /**
     * 记录的最新版本与当前版本不同时有新版本
     */
    private boolean hasNewVersion() {
        // Null or empty stored names mean no update is known.
        String latest = PhotoTipsPrefs.getInstance().getLatestVersionName();
        // Any difference counts as newer: with "2.1.0" stored and "2.0.0" installed this is true,
        // and it would also be true if the stored name were older.
        return !TextUtils.isEmpty(latest) && !latest.equals(ImageUrlUtils.getVersionName(mContext));
    }

    @OnClick({R.id.tv_version, R.id.ll_check_upgrade, R.id.ll_QQ, R.id.tv_protocol})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_version:
                // Tapping the version shows both the version name and the version code.
                showToast(getString(R.string.text_version_code, ImageUrlUtils.getVersionName(mContext),
                        ImageUrlUtils.getVersionCode(mContext)));
                break;
            case R.id.ll_check_upgrade:
                // 有新版本时到应用市场更新
                if (hasNewVersion()) {
                    AppMarketUtils.openMarket(mContext);
                } else {
                    showToast(R.string.text_latest_version);
                }
                break;
            case R.id.ll_QQ:
                // 复制QQ群号
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The label "qq" is only a description of the clip; the copied text is the
                // group-number string resource.
                clipboard.setPrimaryClip(ClipData.newPlainText("qq", getString(R.string.text_qq_group_number)));
                showToast(R.string.text_qq_group_copied);
                break;
            case R.id.tv_protocol:
                Bundle bundle = new Bundle();
                // WebViewActivity reads its title and page address from these "title" and "url"
                // keys.
                bundle.putString("title", getString(R.string.text_protocol_title));
                bundle.putString("url", "http://app.vendor.example/agreement.html");
                readyGo(WebViewActivity.class, bundle);
                break;
            default:
                break;
        }
    }
}
