/*
 * Builds an upgrade prompt from the new-version info and shows it at once, so all the work happens
 * in the constructor. The description is the version, a line break and the info text, where
 * literal backslash-n sequences become real line breaks. isForce chooses the prompt: the normal
 * one enqueues a visible DownloadManager download or does nothing, while the forced one cannot be
 * cancelled and either opens ForceUpgradeDialog or exits the app. Both download paths save the
 * download id to ConfigPrefs.
 */
package com.belderen.client.toolbox.dialog;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belderen.client.R;
import com.belderen.client.app.BelderenApp;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.mine.mvp.model.UpgradEntity;
import com.belderen.client.toolbox.prefs.ConfigPrefs;

/**
 * App升级管理
 *
 */
public class UpgradeEvent {
    /**
     * Captured in the constructor and read later by the button callbacks and the download file
     * name.
     */
    private String mVersion;
    private String mUrl;
    /**
     * 初始化更新实体类
     *
     * @param activity
     * @param dataEntity
     */
    public UpgradeEvent(BaseActivity activity, UpgradEntity.DataEntity dataEntity) {
        UpgradEntity.DataEntity.NewVersionInfoEntity newVersionInfoEntity = dataEntity.getNewVersionInfo();
        String title = "升级";
        StringBuffer desc = new StringBuffer();

        mVersion = newVersionInfoEntity.getVersion();
        mUrl = newVersionInfoEntity.getUrl();
        String info = "";

        desc.append(mVersion).append("\n");
        if (newVersionInfoEntity.getInfo() != null) {
            // Turns each two-character sequence backslash-n into a newline. For example, the text
            // "A\nB" with a literal backslash becomes two lines, "A" and "B"; if the info is null,
            // it stays empty.
            info = newVersionInfoEntity.getInfo().replace("\\n", "\n");
        }
        desc.append(info);

        boolean isForce = newVersionInfoEntity.isForce();
        if (isForce) {
            showForceUpgradeDialog(activity, title, desc.toString());
        } else {
            // In the normal prompt, the negative button only closes the dialog, so the user keeps
            // the current version.
            showUpgradeDialog(activity, title, desc.toString());
        }
    }

    /**
     * 普通模式更新
     *
     * @param activity
     * @param title
     * @param content
     */
    private void showUpgradeDialog(final AppCompatActivity activity, String title, String content) {
        new MaterialDialog.Builder(activity)
                .title(title)
                .content(content)
                .positiveText(R.string.text_upgrade_immediately)
                .negativeText(R.string.text_upgrade_cancel)
                .callback(new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Starts a download that is shown in the notification area; no observer
                        // follows its progress here.
                        intoDownloadManager(activity,mUrl);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {

                    }
                })
                .show();
    }

    /**
     * 强制更新
     *
     * @param activity
     * @param title
     * @param content
     */
    private void showForceUpgradeDialog(final AppCompatActivity activity, String title, String content) {
        new MaterialDialog.Builder(activity)
                .title(title)
                .content(content)
                .positiveText(R.string.text_upgrade_immediately)
                .negativeText(R.string.text_exit)
                .cancelable(false)
                .callback(new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Hands the version and URL to the forced download dialog, which tracks
                        // the download and exits the app itself.
                        ForceUpgradeDialog.newInstance(activity,mVersion,mUrl).show(activity.getSupportFragmentManager(),"upgrade");
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        BelderenApp.getInstance().exitApp();
                    }
                })
                .show();
    }

    private void intoDownloadManager(final AppCompatActivity activity,String url){
        // Saves to the same external-files path and file name pattern as ForceUpgradeDialog, but
        // adds notification text, the APK MIME type and visibility in the downloads UI.
        DownloadManager dManager= (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setDestinationInExternalFilesDir(activity,"huike", "会课学生端"+mVersion+".apk");

        request.setTitle(activity.getResources().getString(R.string.text_notification_title));
        //设置描述
        request.setDescription(activity.getResources().getString(R.string.text_notification_description));
        // The notification stays visible while downloading and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        //设置类型为.apk
        request.setMimeType("application/vnd.android.package-archive");
        // 设置为可被媒体扫描器找到
        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(true);
        // The returned id is saved to ConfigPrefs so the download can be found again later.
        long reference=dManager.enqueue(request) ;
        ConfigPrefs.getInstance().putDownloadId(reference);
    }
}
