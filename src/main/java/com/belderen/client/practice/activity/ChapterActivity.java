/*
 * Hosts the chapter-based practice screen for a chosen textbook. It reads the subject, textbook
 * and task values from the launch extras. It adds a ChaptersFragment only when none is in the
 * content container, then builds a ChaptersPresenter for that subject, textbook and fragment.
 */
package com.belderen.client.practice.activity;

import android.os.Bundle;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.practice.fragment.ChaptersFragment;
import com.belderen.client.practice.presenter.ChaptersPresenter;
import com.belderen.client.toolbox.utils.FragmentUtils;

/**
 * 同步章节练习：按所选教材的章节选题
 */
public class ChapterActivity extends BaseActivity {

    private int subjectCode;
    private String subjectName;
    private long materialId;
    private String materialName;
    private int taskTypeCode;
    private String taskName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected void parseArguments(Bundle extras) {
        // Missing extras give 0 for the number keys and null for the string keys; none are checked
        // here.
        subjectCode = extras.getInt("subject_code");
        subjectName = extras.getString("subject_name");
        materialId = extras.getLong("material_id");
        materialName = extras.getString("material_name");
        taskTypeCode = extras.getInt("task_type_code");
        taskName = extras.getString("task_name");
    }

    @Override
    protected void initContent() {
        ChaptersFragment fragment = (ChaptersFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only on a first launch.
        if (fragment == null) {
            fragment = ChaptersFragment.newInstance(taskTypeCode, taskName, subjectCode, subjectName, materialId, materialName);
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.content);
        }
        // A presenter is built on every call, including for a restored fragment. It is not stored
        // here; it is tied to the screen only by what its constructor does with the fragment.
        new ChaptersPresenter(subjectCode, materialId, fragment);
    }
}
