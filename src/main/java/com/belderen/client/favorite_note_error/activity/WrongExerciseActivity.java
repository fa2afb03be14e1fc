/*
 * Hosts the wrong-exercise screen for one subject. readArguments stores the subject code and name
 * from the launch bundle. initViews then places a WrongExerciseFragment in R.id.content and passes
 * the code and fragment to a new WrongExercisePresenter, so it needs those fields set first.
 */
package com.belderen.client.favorite_note_error.activity;

import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.favorite_note_error.presenter.WrongExercisePresenter;
import com.belderen.client.favorite_note_error.fragment.WrongExerciseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.handler.EventHandlerHost;
import com.belderen.client.toolbox.utils.FragmentUtils;

/**
 * 功能：错题主界面
 */
public class WrongExerciseActivity extends BaseActivity {

    private int subjectCode;
    private String subjectName;
    public static final String KEY_SUBJECT_CODE = "subject_code";
    public static final String KEY_SUBJECT_NAME = "subject_name";

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void readArguments(Bundle bundle) {
        // Absent keys give code 0 and a null name, which are forwarded as they are to the fragment
        // and presenter.
        subjectCode = bundle.getInt(KEY_SUBJECT_CODE);
        subjectName = bundle.getString(KEY_SUBJECT_NAME);
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected void onEventCenter(EventCenter eventCenter) {

    }

    @Override
    protected View createLoadingView() {
        return null;
    }

    @Override
    protected void initViews() {
        WrongExerciseFragment fragment = (WrongExerciseFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content);
        // Reusing a fragment already attached to R.id.content, for instance after the activity is
        // recreated, avoids stacking a duplicate. The presenter is still built on each call.
        if (fragment == null) {
            fragment = WrongExerciseFragment.newInstance(subjectCode, subjectName);
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.content);
        }
        WrongExercisePresenter wrongPresenter = new WrongExercisePresenter(subjectCode, fragment);
    }

    @Override
    protected void onEventMessage(EventHandlerHost.ActivityEvent event) {

    }

    @Override
    protected void initListeners() {

    }
}
