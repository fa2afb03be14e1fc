/*
 * Shows an intro screen before a practice session and then starts it. The title icon, title and
 * tips text are chosen by the task type code read from the launch bundle (12 or 17). The begin
 * button opens ExerciseActivity with a bundle rebuilt from the fields that readArguments filled,
 * which initViews and onClick both read. If the checkbox is ticked, only the preference for the
 * current type is switched off before navigating. Any other type code leaves the layout's own text
 * in place and makes the begin button do nothing.
 */
package com.belderen.client.practice.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.handler.EventHandlerHost;
import com.belderen.client.toolbox.prefs.PracticeSettings;

/**
 * @描述: 练习提示界面 (智能练习 错题集).
 */

public class PracticeTipsActivity extends BaseActivity {

    // 科目编号
    public static final String SUBJECT_CODE = "subject_code";
    // 科目名字
    public static final String SUBJECT_NAME = "subject_name";
    // 创作ID
    public static final String MATERIAL_ID = "material_id";
    // 练习类型 17, 12
    public static final String TASK_TYPE_CODE = "task_type_code";
    // 练习标题
    public static final String TASK_NAME = "task_name";
    /**
     * Filled once from the launch bundle; a missing key leaves 0 for the numbers and null for the
     * strings, as Bundle getters return by default.
     */
    private int subjectCode;
    private String subjectName;
    private long materialId;
    private int taskTypeCode;
    private String taskName;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.checkbox)
    CheckBox mCheckbox;

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onEventCenter(EventCenter eventCenter) {

    }

    @Override
    protected void readArguments(Bundle arguments) {
        subjectCode = arguments.getInt(SUBJECT_CODE);
        subjectName = arguments.getString(SUBJECT_NAME);
        materialId = arguments.getLong(MATERIAL_ID);
        taskTypeCode = arguments.getInt(TASK_TYPE_CODE);
        taskName = arguments.getString(TASK_NAME);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_tips;
    }

    @Override
    protected void initViews() {
        // Only codes 12 and 17 change the views; any other value keeps the title, icon and tips
        // text defined in the layout.
        if (taskTypeCode == 12) {
            //  智能练习
            mTvTitle.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_intelligent_practice, 0, 0);
            mTvTitle.setText(R.string.text_practice_intelligent);
            mTvContent.setText(R.string.text_practice_intelligent_tips);
        } else if (taskTypeCode == 17) {
            //  错题集
            mTvTitle.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_error_practice, 0, 0);
            mTvTitle.setText(R.string.text_practice_wrong);
            mTvContent.setText(R.string.text_practice_wrong_tips);
        }
    }

    @Override
    protected View getEmptyView() {
        return null;
    }

    @Override
    protected void handleEvent(EventHandlerHost.ActivityEvent event) {
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.btn_begin})
    public void onClick(View view) {
        // Each branch turns off just its own tips preference when the box is ticked, so opting out
        // of one type leaves the other's tips on.
        if (taskTypeCode == 12) {
            if (mCheckbox.isChecked()) {
                //  下次不提示
                PracticeSettings.getInstance().setIntelligentTipsEnabled(false);
            }

            Bundle bundle = new Bundle();
            bundle.putInt(SUBJECT_CODE, subjectCode);
            bundle.putString(SUBJECT_NAME, subjectName);
            // The material id is passed on only for type 12; the type 17 bundle below carries no
            // MATERIAL_ID.
            bundle.putLong(MATERIAL_ID, materialId);
            // A literal that equals taskTypeCode inside this branch.
            bundle.putInt(TASK_TYPE_CODE, 12);
            // The task name sent on is the localized title string, not the incoming TASK_NAME
            // value.
            bundle.putString(TASK_NAME, mContext.getResources().getString(R.string.text_practice_intelligent));
            //  开始智能练习
            navigateTo(ExerciseActivity.class, bundle);
        } else if (taskTypeCode == 17) {
            if (mCheckbox.isChecked()) {
                //  下次不提示
                PracticeSettings.getInstance().setWrongTipsEnabled(false);
            }

            Bundle bundle = new Bundle();
            bundle.putInt(SUBJECT_CODE, subjectCode);
            bundle.putString(SUBJECT_NAME, subjectName);
            bundle.putInt(TASK_TYPE_CODE, 17);
            bundle.putString(TASK_NAME, mContext.getResources().getString(R.string.text_practice_wrong));
            //  开始错题集
            navigateTo(ExerciseActivity.class, bundle);
        }
    }
}
