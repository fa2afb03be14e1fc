/*
 * Shows a progress dialog that cannot be cancelled and, once shown, downloads the new APK through
 * the system DownloadManager until it finishes. newInstance keeps the application context and puts
 * the version and URL in the arguments. onCreateDialog builds the dialog, and its show listener
 * runs upgrade, which enqueues the download, saves the id to ConfigPrefs and registers an observer
 * on the downloads URI. Each change notification runs queryDownloadStatus, which posts a status
 * message to the static handler; the handler updates the title and progress and exits the app on
 * success or failure. The download manager, dialog, context, handler and download id are static,
 * so every instance shares them.
 */
package com.belderen.client.toolbox.dialog;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belderen.client.R;
import com.belderen.client.app.BelderenApp;
import com.belderen.client.library.logger.Logger;
import com.belderen.client.toolbox.prefs.ConfigPrefs;

public class ForceUpgradeDialog extends DialogFragmentBase implements DialogInterface.OnKeyListener {

    /**
     * Message codes sent from queryDownloadStatus to MyHandler, one for each DownloadManager
     * status that the switch handles.
     */
    private static final int HANDLER_STATUS_PAUSED = 0x1;
    private static final int HANDLER_STATUS_PENDING = 0x2;
    private static final int HANDLER_STATUS_RUNNING = 0x3;
    private static final int HANDLER_STATUS_SUCCESSFUL = 0x4;
    private static final int HANDLER_STATUS_FAILED = 0x5;
    private static final String TAG = "ForceUpgradeDialog";
    private static final String ARGS_URL = "args_url";
    private static final String ARGS_VERSION = "args_version";
    /**
     * Set in upgrade, then read by queryDownloadStatus and by the handler's failure branch to
     * remove the download.
     */
    private static DownloadManager dowanloadmanager;
    /**
     * The handler updates this dialog, so it must be assigned before any status message arrives.
     */
    private static MaterialDialog mDialog;
    /**
     * Application context kept so the static handler can show the failure toast without holding an
     * activity.
     */
    private static Context mContent;
    private static MyHandler mHandler = new MyHandler();
    /**
     * Id returned by enqueue, which filters the status query; it stays 0 until upgrade runs.
     */
    private static long lastDownloadId = 0;
    /**
     * 系统下载的URI
     */
    public static final Uri CONTENT_URI =
            Uri.parse("content://downloads/my_downloads");
    private Bundle args;
    private String mUpgradUrl;
    private String mVersion;
    private DownloadChangeObserver downloadObserver;

    /**
     * Starts the download only after the dialog is on screen, so the dialog already exists when
     * progress updates reach it.
     */
    DialogInterface.OnShowListener listener = new DialogInterface.OnShowListener() {

        @Override
        public void onShow(DialogInterface dialogInterface) {
            // Assigned before upgrade is called, because upgrade registers the observer that leads
            // to handler calls on mDialog.
            mDialog = (MaterialDialog) dialogInterface;
            upgrade(mVersion, mUpgradUrl);
        }

    };

    public static ForceUpgradeDialog newInstance(Context context, String version, String Url) {
        ForceUpgradeDialog sDialog = new ForceUpgradeDialog();
        // Only the application context is stored, and it lives in a static field shared across
        // instances.
        mContent = context.getApplicationContext();
        Bundle sBundle = new Bundle();
        sBundle.putString(ARGS_VERSION, version);
        sBundle.putString(ARGS_URL, Url);

        sDialog.setArguments(sBundle);
        return sDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so that onCreateDialog can read the version and URL.
        args = getArguments();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        mVersion = args.getString(ARGS_VERSION);
        mUpgradUrl = args.getString(ARGS_URL);
        String content = getResources().getString(R.string.text_upgrade_version, mVersion);

        // A determinate bar with maximum 100 matches the percentage the handler computes;
        // cancelable(false) and the key listener together stop the user from leaving.
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.text_please_wait)
                .content(content)
                .contentGravity(GravityEnum.CENTER)
                .progress(false, 100, false)
                .cancelable(false)
                .showListener(listener)
                .keyListener(this)
                .build();
        return dialog;
    }

    /**
     * Consumes the back key by returning true; any other key returns false and is handled
     * normally.
     */
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return false;
        }
    }

    private void upgrade(String version,String upgradUrl) {
        // Uses the activity, so the fragment must be attached when the show listener fires.
        dowanloadmanager= (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(upgradUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The file is saved under a subfolder of the app's external files directory, named by a
        // fixed prefix plus the version and ".apk".
        request.setDestinationInExternalFilesDir(getActivity(),"huike", "会课学生端"+version+".apk");
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                | DownloadManager.Request.NETWORK_MOBILE);
        // The request allows both Wi-Fi and mobile data but not roaming; while roaming, the
        // download is held back.
        request.setAllowedOverRoaming(false);
        // The id is stored both in the static field for status queries and in ConfigPrefs so it
        // lasts beyond this process.
        lastDownloadId = dowanloadmanager.enqueue(request);
        ConfigPrefs.getInstance().putDownloadId(lastDownloadId);
        // With a null handler, onChange is not posted to a chosen thread, so the result goes
        // through mHandler.
        downloadObserver = new DownloadChangeObserver(null);
        getActivity().getContentResolver().registerContentObserver(CONTENT_URI, true, downloadObserver);
    }

    /**
     * Looks up the single download by lastDownloadId and turns its status into one handler
     * message; status values outside the switch post nothing.
     */
    private void queryDownloadStatus() {
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(lastDownloadId);
        Cursor c = dowanloadmanager.query(query);
        // If the cursor is null or empty, nothing is posted, and the cursor is still closed below
        // when it is not null.
        if (c != null && c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            int reasonIdx = c.getColumnIndex(DownloadManager.COLUMN_REASON);
            int titleIdx = c.getColumnIndex(DownloadManager.COLUMN_TITLE);
            int fileSizeIdx =
                    c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
            int bytesDLIdx =
                    c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
            String title = c.getString(titleIdx);
            int fileSize = c.getInt(fileSizeIdx);
            int bytesDL = c.getInt(bytesDLIdx);

            c.getInt(reasonIdx);
            StringBuilder sb = new StringBuilder();
            sb.append(title).append("\n");

            sb.append("Downloaded ").append(bytesDL).append(" / ").append(fileSize);

            Logger.d(TAG, sb.toString());
            // Display the status
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    mHandler.sendEmptyMessage(HANDLER_STATUS_PAUSED);
                    break;
                case DownloadManager.STATUS_PENDING:
                    mHandler.sendEmptyMessage(HANDLER_STATUS_PENDING);
                    break;
                case DownloadManager.STATUS_RUNNING:
                    // Only the running state carries data: total size under "arg1" and bytes so
                    // far under "arg2", read back in MyHandler.
                    Message msg = Message.obtain();
                    msg.what = HANDLER_STATUS_RUNNING;
                    Bundle bundle = new Bundle();
                    bundle.putInt("arg1", fileSize);
                    bundle.putInt("arg2",bytesDL);
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    mHandler.sendEmptyMessage(HANDLER_STATUS_SUCCESSFUL);
                    break;
                case DownloadManager.STATUS_FAILED:
                    mHandler.sendEmptyMessage(HANDLER_STATUS_FAILED);
                    break;
            }
        }
        // Closed on every path where a cursor was returned, including the empty one.
        if (c != null) {
            c.close();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The observer is only created in upgrade, so this check skips instances that never
        // started a download.
        if (downloadObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(downloadObserver);
        }
    }

    /**
     * Static, so it holds no reference to a fragment instance and works only through the static
     * fields.
     */
    static class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_STATUS_PAUSED:
                    mDialog.setTitle(R.string.text_upgrade_pause);
                    Logger.d(TAG, "STATUS_PAUSED");
                    break;
                case HANDLER_STATUS_PENDING:
                    mDialog.setTitle(R.string.text_upgrade_pending);
                    Logger.d(TAG, "STATUS_PENDING");
                    break;
                case HANDLER_STATUS_RUNNING:

                    mDialog.setTitle(R.string.text_upgrade_running);
                    int fileSize = msg.getData().getInt("arg1");
                    int bytesDL = msg.getData().getInt("arg2");
                    int progress = 0;
                    // If the total is 0, progress stays 0 and no division by zero happens.
                    // Example: 1,250,000 of 5,000,000 bytes gives 125,000,000 / 5,000,000 = 25;
                    // the long cast keeps bytesDL * 100 from overflowing int once bytesDL passes
                    // about 21.4 million.
                    if (fileSize != 0) {
                        progress = (int) ((long) bytesDL * 100 / fileSize);
                    }
                    mDialog.setProgress(progress);
                    Logger.d(TAG, "STATUS_RUNNING");
                    break;
                case HANDLER_STATUS_SUCCESSFUL:
                    Logger.d(TAG, "STATUS_SUCCESSFUL");
                    // The dialog is cancelled at once, but exitApp runs only after 3000 ms on this
                    // same handler.
                    mDialog.cancel();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BelderenApp.getInstance().exitApp();
                        }
                    }, 3 * 1000);
                    break;
                case HANDLER_STATUS_FAILED:
                    Logger.d(TAG, "STATUS_FAILED");
                    Toast.makeText(mContent, mContent.getResources().getString(R.string.text_upgrade_failure),
                            Toast.LENGTH_LONG).show();
                    // Removes the failed download by id before cancelling the dialog and exiting
                    // right away.
                    dowanloadmanager.remove(lastDownloadId);
                    mDialog.cancel();
                    BelderenApp.getInstance().exitApp();
                    break;
            }
        }
    }
    /**
     * Inner, not static, so onChange can call this instance's queryDownloadStatus.
     */
    class DownloadChangeObserver extends ContentObserver {

        public DownloadChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            queryDownloadStatus();
        }
    }
}
