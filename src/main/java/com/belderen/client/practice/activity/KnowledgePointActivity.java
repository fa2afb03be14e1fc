/*
 * Hosts knowledge-point practice for a chosen textbook. It reads six launch extras for subject,
 * textbook and task. It adds a KnowledgePointFragment only if the content container is empty, then
 * builds a KnowledgePointPresenter for the subject, textbook and fragment.
 */
package com.belderen.client.practice.activity;

import android.os.Bundle;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.practice.fragment.KnowledgePointFragment;
import com.belderen.client.practice.presenter.KnowledgePointPresenter;
import com.belderen.client.toolbox.utils.FragmentUtils;

/**
 * 专项练习：按所选教材的知识点选题
 */
public class KnowledgePointActivity extends BaseActivity {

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
        subjectCode = extras.getInt("subject_code");
        subjectName = extras.getString("subject_name");
        // The textbook id is read as a long; a missing key gives 0, which is then passed to both
        // fragment and presenter.
        materialId = extras.getLong("material_id");
        materialName = extras.getString("material_name");
        taskTypeCode = extras.getInt("task_type_code");
        taskName = extras.getString("task_name");
    }

    @Override
    protected void initContent() {
        KnowledgePointFragment fragment = (KnowledgePointFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        // A fragment restored after recreation already holds its arguments, so newInstance is used
        // only on a first launch.
        if (fragment == null) {
            fragment = KnowledgePointFragment.newInstance(taskTypeCode, taskName, subjectCode, subjectName, materialId, materialName);
            FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.content);
        }
        // The presenter is created on every call and not stored here; it is tied to the fragment
        // only through its constructor.
        new KnowledgePointPresenter(subjectCode, materialId, fragment);
    }
}
