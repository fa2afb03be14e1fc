/*
 * Shows a homework task's answer sheet by hosting a single HomeworkAnswerSheetFragment.
 * getBundleExtras reads the answer sheet, sent as a JSON string, along with the task ID, subject
 * code and type. initViewsAndEvents then passes these values to the fragment factory together with
 * the fixed origin tag "activity". Because initViewsAndEvents uses the fields set in
 * getBundleExtras, the extras must be read first. The network, event-bus and loading hooks are
 * empty, and finishing plays a bottom slide animation.
 */
package com.belderen.client.homework.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.homework.mvp.model.HomeworkAnswerSheetEntity;
import com.belderen.client.homework.ui.fragment.HomeworkAnswerSheetFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;

import java.lang.reflect.Type;

/**
 * <p/>
 * <strong>Descripy:</strong>答题卡页面<br/>
 */
public class HomeworkAnswerSheetActivity extends BaseActivity {

    //答题卡数据（JSON）
    public static final String ARGS_ANSWERS = "answers";

    //作业的ID
    public static final String ARGS_TASKID = "task_id";
    //作业科目
    public static final String ARG_SUBJECT_CODE = "arg_subject_code";
    //作业类型
    public static final String ARG_TYPE = "type";


    //答题卡数据
    private HomeworkAnswerSheetEntity mAnswerSheetEntity;
    private int mTaskId;
    private int mType;
    private int mSubjectCode;

    @Override
    protected void getBundleExtras(Bundle extras) {
        Gson gson = new Gson();
        String string = extras.getString(ARGS_ANSWERS);
        // If the answers string is missing or empty, mAnswerSheetEntity stays null and is still
        // passed on to newInstance.
        if (!TextUtils.isEmpty(string)) {
            Type type = new TypeToken<HomeworkAnswerSheetEntity>() {
            }.getType();
            mAnswerSheetEntity = gson.fromJson(string, type);
        }
        // Bundle.getInt returns 0 for an absent key, so the task ID, subject code and type default
        // to 0.
        mTaskId = extras.getInt(ARGS_TASKID);
        mSubjectCode = extras.getInt(ARG_SUBJECT_CODE);
        mType = extras.getInt(ARG_TYPE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_answer_sheet;
    }


    @Override
    protected void initViewsAndEvents() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        HomeworkAnswerSheetFragment fragment = HomeworkAnswerSheetFragment.newInstance(mAnswerSheetEntity, mTaskId, mSubjectCode, mType, "activity");
        // The fragment is added only when newInstance returns one and the content area does not
        // already hold a restored one.
        if (fragment != null && fragmentManager.findFragmentById(R.id.content) == null) {
            fragmentManager.beginTransaction().add(R.id.content, fragment).commit();
        }
    }

    @Override
    protected void eventOnMainThread(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set right after finish so that it applies to this activity's
        // closing transition.
        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
    }
}
