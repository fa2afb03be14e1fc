/*
 * Hosts a HomeworkCropPhotoFragment for one question's photo, passing it the question id, question
 * number and file path read from the launch bundle. Leaving by back needs two presses within
 * Constants.DOUBLE_CLICK_INTERVAL; a press outside that window only shows a toast.
 */
package com.belderen.client.homework.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.homework.ui.fragment.HomeworkCropPhotoFragment;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.toolbox.utils.Constants;
import com.belderen.client.toolbox.utils.FragmentUtils;

/**
 * <p/>
 * 功能：手机拍照
 */
public class HomeworkCropPhotoActivity extends BaseActivity {

    /**
     * Static, so it is shared by all instances and survives recreation of the activity; it starts
     * at 0, so the first back press always only shows the toast.
     */
    private static long lastBackPressTime;
    private String filePath;
    private long questionId;
    private String questionNo;

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected void readArguments(Bundle bundle) {
        questionId = bundle.getLong("questionId");
        questionNo = bundle.getString("questionNo");
        // Missing keys give 0 for questionId and null for the two strings.
        filePath = bundle.getString("file_path");
    }

    @Override
    protected void onEventCenter(EventCenter eventCenter) {

    }

    @Override
    protected void onNetStatus(NetUtils.NetType netType) {

    }

    @Override
    protected View getContentView() {
        return null;
    }

    @Override
    protected void initViews() {
        HomeworkCropPhotoFragment fragment = (HomeworkCropPhotoFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        // A restored fragment is reused after recreation; a new one is added only when none
        // exists.
        if (fragment == null) {
            fragment = HomeworkCropPhotoFragment.newInstance(questionId, questionNo, filePath);
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.content);
        }
    }

    @Override
    public void onBackPressed() {
        // Strictly greater than: with presses 300 ms apart and an interval longer than 300 ms, the
        // second press exits, and a gap exactly equal to the interval also exits.
        if ((System.currentTimeMillis() - lastBackPressTime) > Constants.DOUBLE_CLICK_INTERVAL) {
            showToast(R.string.double_click_exit);
            // Only the toast branch records the time, so a press that exits leaves the stored time
            // unchanged.
            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void initData() {

    }

}
