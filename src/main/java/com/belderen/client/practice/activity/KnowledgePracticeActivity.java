/*
 * Starts a knowledge practice session. parseArguments copies six launch values into fields:
 * subject, material and task type, each as a code or id plus a name. initContent builds the
 * practice fragment from all six and a presenter from the subject code and material id alone. An
 * existing fragment in the container is reused instead of adding another. initContent must follow
 * parseArguments, since both objects are built from these fields.
 */
package com.belderen.client.practice.activity;

import android.os.Bundle;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.practice.presenter.KnowledgePracticePresenter;
import com.belderen.client.practice.fragment.KnowledgePracticeFragment;
import com.belderen.client.toolbox.utils.FragmentUtils;

public class KnowledgePracticeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_layout;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private int subjectCode;
    private String subjectName;
    private long materialId;
    private String materialName;
    /**
     * taskTypeCode and taskName reach only the fragment; the presenter never receives them.
     */
    private int taskTypeCode;
    private String taskName;

    @Override
    protected void parseArguments(Bundle savedInstanceState) {
        // Missing keys read back as 0 for numbers and null for names rather than failing.
        subjectCode = savedInstanceState.getInt("subject_code");
        subjectName = savedInstanceState.getString("subject_name");
        materialId = savedInstanceState.getLong("material_id");
        materialName = savedInstanceState.getString("material_name");
        taskTypeCode = savedInstanceState.getInt("task_type_code");
        taskName = savedInstanceState.getString("task_name");
    }

    @Override
    protected void initContent() {
        KnowledgePracticeFragment knowledgePracticeFragment = (KnowledgePracticeFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (null == knowledgePracticeFragment) {
            // Argument order differs from the field order: task type and name come first, then
            // subject, then material.
            knowledgePracticeFragment = KnowledgePracticeFragment.newInstance(taskTypeCode, taskName,
                    subjectCode, subjectName, materialId, materialName);
            FragmentUtils.addFragment(getSupportFragmentManager(), knowledgePracticeFragment, R.id.content);
        }
        // Created on every initContent, including for a restored fragment, and not kept in a
        // field.
        new KnowledgePracticePresenter(subjectCode, materialId, knowledgePracticeFragment);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected View getLoadingView() {
        return null;
    }

    @Override
    protected void onEvent(EventCenter eventCenter) {

    }

    @Override
    protected void onNetChange(NetUtils.NetType netType) {

    }
}
