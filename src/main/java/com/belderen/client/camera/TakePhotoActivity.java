/*
 * Hosts the photo-taking screen. It reads three index values from its incoming bundle and adds one
 * TakePhotoFragment carrying them into R.id.content. Back presses either unwind the fragment back
 * stack or go through a press-twice-to-exit check. The fragment is built from whatever values
 * getBundleExtras stored, so those fields must be set before initViewsAndEvents runs.
 */
package com.belderen.client.camera;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.toolbox.utils.Constants;

/**
 * <p>描述：拍照</p>
 */
public class TakePhotoActivity extends BaseActivity {

    /**
     * Static, so the time of the last warning press is shared by every instance of this activity
     * and outlives a recreated activity in the same process.
     */
    private static long     lastBackPressTime;
    private        int      taskExerciseIndex;
    private        int      taskQuestionIndex;
    private        int      exerciseQuestionIndex;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected void getBundleExtras(Bundle savedInstanceState) {
        // The keys match those TakePhotoFragment.newInstance writes, one in camelCase and two in
        // snake_case; a missing key yields 0.
        taskExerciseIndex = savedInstanceState.getInt("taskExerciseIndex");
        taskQuestionIndex = savedInstanceState.getInt("task_question_index");
        exerciseQuestionIndex = savedInstanceState.getInt("exercise_question_index");
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // A fragment already tagged TAG_LOG means it was restored with the activity, and adding
        // another would stack a second camera screen.
        if (getSupportFragmentManager().findFragmentByTag(TAG_LOG) != null) {
            return;
        }
        TakePhotoFragment takePhotoFragment =
                TakePhotoFragment.newInstance(taskExerciseIndex, taskQuestionIndex, exerciseQuestionIndex);
        getSupportFragmentManager().beginTransaction().add(R.id.content, takePhotoFragment, TAG_LOG).commit();
    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // Entries exist once a photo has opened the crop screen; popping inclusively from null
        // clears all of them and returns to the camera fragment.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            // A first press, or one more than EXIT_INTERVAL ms after the last warning, only shows
            // a toast and records the time. A second press within the interval falls through to
            // the default back handling, which closes the activity.
            if (System.currentTimeMillis() - lastBackPressTime > Constants.EXIT_INTERVAL) {
                showToast(R.string.double_click_exit);
                lastBackPressTime = System.currentTimeMillis();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // From API 24 onward super is skipped, so no view or fragment state is written to
        // outState; below that level, state is saved as usual.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            super.onSaveInstanceState(outState);
        }
    }
}
