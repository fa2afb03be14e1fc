/*
 * Shows the answer sheet screen. It reads the exercise type, subject code, title, question count
 * and task id from the launching intent, and turns two JSON string extras into maps: one from
 * integer keys to answer strings, and one from integer keys to lists of result entries. When the
 * views are set up, it builds an AnswerSheetFragment from those values, hands it both maps and
 * adds it into the content container. getBundleExtras must therefore have filled the fields before
 * initViewsAndEvents runs.
 */
package com.belderen.client.practice.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.practice.fragment.AnswerSheetFragment;
import com.belderen.client.practice.model.ExerciseEntity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * <b>Summary:</b>
 * 答题卡
 * </p>
 */
public class AnswerSheetActivity extends BaseActivity {


    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_ANSWERMAP = "answerMap";
    public static final String EXTRA_TASKID = "taskId";
    public static final String EXTRA_SUBJECT_CODE = "subject_code";
    public static final String EXTRA_TOTALNUM = "totalNum";
    public static final String EXTRA_LOADDATAMAP = "loadDataMap";
    public static final String EXTRA_TITLE = "title";

    private int mType;
    private int mTaskId;
    private int mTotalNum;
    private String mTitle;
    private int mSubjectCode;
    private HashMap<Integer, List<ExerciseEntity.DataEntity.ResultEntity>> mLoadDataMap;
    private HashMap<Integer, String> mAnswerMap;


    @Override
    protected void getBundleExtras(Bundle extras) {

        // Values are read from getIntent() rather than from the extras argument, and each missing
        // int extra falls back to 0.
        mType = getIntent().getIntExtra(EXTRA_TYPE, 0);
        mSubjectCode = getIntent().getIntExtra(EXTRA_SUBJECT_CODE, 0);
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        mTotalNum = getIntent().getIntExtra(EXTRA_TOTALNUM, 0);
        mTaskId = getIntent().getIntExtra(EXTRA_TASKID, 0);


        /**
         * 将Json数据解析成Map对象
         */
        Gson gson = new Gson();
        String loadDataJson = getIntent().getStringExtra(EXTRA_LOADDATAMAP);
        // The anonymous TypeToken subclass keeps the full generic map type at run time, so Gson
        // can turn the JSON object's string keys into Integer keys and build typed ResultEntity
        // lists instead of raw maps.
        Type typeOfLoadData = new TypeToken<HashMap<Integer, List<ExerciseEntity.DataEntity.ResultEntity>>>() {}.getType();
        // If the extra is absent, getStringExtra returns null and Gson returns null for it, so the
        // map field stays null.
        mLoadDataMap = gson.fromJson(loadDataJson, typeOfLoadData);

        String answerJson = getIntent().getStringExtra(EXTRA_ANSWERMAP);
        Type typeOfAnswers = new TypeToken<HashMap<Integer, String>>() {}.getType();
        mAnswerMap = gson.fromJson(answerJson, typeOfAnswers);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_answer_sheet;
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
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        AnswerSheetFragment answerSheetFragment = new AnswerSheetFragment();
        // Both maps are set on the fragment after newInstance and before the transaction is
        // committed, so they are in place by the time the fragment is attached to the content
        // container.
        answerSheetFragment = AnswerSheetFragment.newInstance(mType, mSubjectCode, mTotalNum, mTaskId, mTitle,
                "extra_activity");
        if (answerSheetFragment != null) {
            answerSheetFragment.setAnswerMap(mAnswerMap);
            answerSheetFragment.setLoadDataMap(mLoadDataMap);
            fragmentManager.beginTransaction().add(R.id.content, answerSheetFragment).commit();
        }
    }

    @Override
    protected void eventOnMainThread(EventCenter eventCenter) {

    }

    @Override
    public void finish() {
        super.finish();
    }
}
