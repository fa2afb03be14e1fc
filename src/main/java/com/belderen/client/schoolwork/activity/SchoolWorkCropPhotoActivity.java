/*
 * Hosts the photo-cropping screen. It reads three indices and a file path from its arguments and
 * passes them to a single SchoolWorkCropPhotoFragment placed in the content container. It also
 * makes leaving take two back presses close together.
 */
package com.belderen.client.schoolwork.activity;

import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.schoolwork.fragment.SchoolWorkCropPhotoFragment;
import com.belderen.client.toolbox.utils.Constants;
import com.belderen.client.toolbox.utils.FragmentUtils;

public class SchoolWorkCropPhotoActivity extends BaseActivity {

    private int taskExerciseIndex;
    private int taskQuestionIndex;
    private int exerciseQuestionIndex;
    private String filePath;
    /**
     * Static, so the last press time is shared by all instances and kept after an activity closes;
     * it starts at 0, so the very first press always shows the toast.
     */
    private static long lastBackPressTime;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void readArguments(Bundle bundle) {

        // Missing int keys default to 0 and a missing path to null.
        taskExerciseIndex = bundle.getInt("taskExerciseIndex");
        taskQuestionIndex = bundle.getInt("task_question_index");
        exerciseQuestionIndex = bundle.getInt("exercise_question_index");
        filePath = bundle.getString("file_path");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected void initView() {

        SchoolWorkCropPhotoFragment fragment = (SchoolWorkCropPhotoFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        // Only builds a fragment when none is in R.id.content yet, so recreation does not stack a
        // second one; its last argument is passed as null.
        if (fragment == null) {
            // Create the fragment
            fragment = SchoolWorkCropPhotoFragment.newInstance(taskExerciseIndex, taskQuestionIndex, exerciseQuestionIndex, filePath, null);
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.content);
        }

    }

    @Override
    protected View getStatusView() {
        return null;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onEventMessage(EventCenter event) {

    }

    @Override
    protected void onNetworkChanged(NetUtils.NetType type) {

    }

    // 两次返回间隔内才真正退出
    @Override
    public void onBackPressed() {

        // A press sooner than DOUBLE_CLICK_INTERVAL after the previous one exits. Otherwise the
        // press shows the toast and restarts the timer, so a late second press only starts a new
        // wait.
        if ((System.currentTimeMillis() - lastBackPressTime) > Constants.DOUBLE_CLICK_INTERVAL) {
            showToast(R.string.double_click_exit);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }
}
