/*
 * Hosts the favourite-and-note exercise screen for one subject: readArguments stores the subject
 * code and name from the launch bundle, and initViews then places a FavoriteNoteExerciseFragment
 * in R.id.content and hands the code and fragment to a new FavoriteNoteExercisePresenter.
 * initViews depends on readArguments having run first, because it reads those stored fields.
 */
package com.belderen.client.favorite_note_error.activity;

import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.favorite_note_error.presenter.FavoriteNoteExercisePresenter;
import com.belderen.client.favorite_note_error.fragment.FavoriteNoteExerciseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.handler.EventHandlerHost;
import com.belderen.client.toolbox.utils.FragmentUtils;

/**
 * 功能：我的收藏主界面
 */
public class FavoriteNoteExerciseActivity extends BaseActivity {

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
        // A missing key yields 0 for the code and null for the name, and these are passed on
        // unchanged to the fragment and presenter.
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
        FavoriteNoteExerciseFragment fragment = (FavoriteNoteExerciseFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content);
        // A fragment already in R.id.content, such as one the fragment manager restored after the
        // activity was recreated, is reused so that a second copy is not added on top of it.
        if (fragment == null) {
            fragment = FavoriteNoteExerciseFragment.newInstance(subjectCode, subjectName);
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.content);
        }
        FavoriteNoteExercisePresenter favoriteNotePresenter = new FavoriteNoteExercisePresenter(subjectCode, fragment);
    }

    @Override
    protected void onEventMessage(EventHandlerHost.ActivityEvent event) {

    }

    @Override
    protected void initListeners() {

    }
}
