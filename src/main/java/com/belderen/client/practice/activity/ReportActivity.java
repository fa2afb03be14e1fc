/*
 * Shows the answer report for one practice or homework task. The type, task id, subject code and
 * title come from the launch bundle. Views are set up, then fetchTaskReportData asks the server
 * for the report through an asynchronous Retrofit call, and assembleData flattens the returned
 * exercises into one result list plus a list of section start offsets. refreshUI hands both lists
 * to ReportAdapter. Tapping a result, or the all-analysis button, opens AnalysisActivity for the
 * same task. onDestroy cancels any pending call and raises isCancel so the failure callback leaves
 * the UI alone.
 */
package com.belderen.client.practice.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.analysis.AnalysisActivity;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.homework.event.NewMsgEvent;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.toolbox.utils.CommonUtils;
import com.belderen.client.practice.adapter.ReportAdapter;
import com.belderen.client.practice.model.FetchTaskReportEntity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.FetchTaskReportParams;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class ReportActivity extends BaseActivity implements ReportAdapter.OnItemClickListener {
    /**
     * Values for ARG_TYPE; any value other than TYPE_PRACTICE, including the 0 a missing extra
     * yields, takes the homework path in the title and analysis flags.
     */
    public static final int TYPE_PRACTICE = 1;
    public static final int TYPE_HOMEWORK = 2;

    /**
     * Bundle keys this activity reads in getBundleExtras; callers must use the same keys to pass
     * values in.
     */
    public static final String ARG_TYPE = "type";
    public static final String ARG_NEED_FETCH_NEW_MSG = "need_fetch_new_msg";
    public static final String TASK_ID = "task_id";
    public static final String ARG_HOMEWORK_TITLE = "homework_title";
    public static final String ARG_SUBJECT_CODE = "arg_subject_code";

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.item_layout)
    LinearLayout itemLayout;
    private String mHomeworkTitle;
    private int mSubjectCode;
    private int mTaskId;
    private int mType;
    /**
     * Set only in onDestroy after cancelling the call, so onFailure can tell a cancellation from a
     * real network failure and skip error UI.
     */
    private boolean isCancel;
    private boolean mNeedFetchNewMsg;
    private Call<FetchTaskReportEntity> call;
    private FetchTaskReportEntity.DataEntity mDataEntities;
    /**
     * All answer results of all exercises in one list, in server order, indexed by the same
     * position that onItemClick receives.
     */
    private List<FetchTaskReportEntity.DataEntity.ExerciseEntity.ExerciseAnswerResultEntity> mResultList = new ArrayList<>();
    private ReportAdapter mReportAdapter;

    /**
     * One entry per exercise, holding the index in mResultList where that exercise's results begin
     * and the exercise type; rebuilt on every successful fetch.
     */
    private List<ReportAdapter.Section> sections = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_report;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        mTaskId = bundle.getInt(TASK_ID);
        mSubjectCode = bundle.getInt(ARG_SUBJECT_CODE);
        mType = bundle.getInt(ARG_TYPE);
        mHomeworkTitle = bundle.getString(ARG_HOMEWORK_TITLE);
        mNeedFetchNewMsg = bundle.getBoolean(ARG_NEED_FETCH_NEW_MSG, false);
    }

    @Override
    protected void initViewsAndEvents() {
        // Practice reports use a fixed title; homework reports show the passed title, or the
        // default homework report title when it is empty.
        if (mType == TYPE_PRACTICE) {
            mToolbar.setTitle(R.string.title_report);
            setSupportActionBar(mToolbar);
        } else {
            if (CommonUtils.isEmpty(mHomeworkTitle)) {
                mToolbar.setTitle(R.string.title_homework_report);
            } else {
                mToolbar.setTitle(mHomeworkTitle);
            }
            setSupportActionBar(mToolbar);
        }
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        // Results are laid out five per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        mReportAdapter = new ReportAdapter(this, mRecyclerView);
        mReportAdapter.setItemClickListener(this);
        mReportAdapter.setType(mType);
        mRecyclerView.setAdapter(mReportAdapter);
        // The adapter must be attached before the fetch starts, because refreshUI only updates
        // this adapter and never creates one.
        fetchTaskReportData();
    }

    @Override
    protected View getLoadingTargetView() {
        // showLoading and toggleShowError in the base class act on this layout.
        return itemLayout;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returns false, so this screen does not receive bus events; eventOnMainThread stays
        // empty, although the screen still posts NewMsgEvent to the default bus.
        return false;
    }

    @Override
    protected void eventOnMainThread(EventCenter eventCenter) {

    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType networkType) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public void onItemClick(View view, int position) {

        // The position is used directly as an index into mResultList, so it must be the flattened
        // result index and not a row position that counts section headers.
        FetchTaskReportEntity.DataEntity.ExerciseEntity.ExerciseAnswerResultEntity exerciseAnswerResultEntity = mResultList.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("arg_task_id", mTaskId);
        bundle.putBoolean("arg_is_all", true);
        bundle.putInt(ARG_SUBJECT_CODE, mSubjectCode);
        bundle.putBoolean("arg_is_practice", mType == TYPE_PRACTICE);
        // The server indexes are one-based and AnalysisActivity gets zero-based ones: a question
        // index of 3 becomes position 2.
        bundle.putInt("arg_position_in_exercise", exerciseAnswerResultEntity.getExerciseQuestionIndex() - 1);
        bundle.putInt("arg_position_in_task", exerciseAnswerResultEntity.getTaskExerciseIndex() - 1);
        readyGo(AnalysisActivity.class, bundle);
    }

    @OnClick({R.id.btn_all_analysis})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_all_analysis:
                // Same extras as a single-item tap but without start positions, so the analysis
                // opens on all questions from its default position.
                Bundle bundle = new Bundle();
                bundle.putInt("arg_task_id", mTaskId);
                bundle.putBoolean("arg_is_all", true);
                bundle.putInt(ARG_SUBJECT_CODE, mSubjectCode);
                bundle.putBoolean("arg_is_practice", mType == TYPE_PRACTICE);
                readyGo(AnalysisActivity.class, bundle);
                break;
        }
    }

    public void fetchTaskReportData() {

        // Each call replaces the stored call, so onDestroy cancels only the latest request; the
        // retry listeners below re-enter this method.
        showLoading();
        FetchTaskReportParams para = new FetchTaskReportParams();
        para.setTaskId(mTaskId);
        BeldeRenAPI api = BeldeRenService.createService(BeldeRenAPI.class);
        call = api.fetchTaskReport(para);
        call.enqueue(new Callback<FetchTaskReportEntity>() {
            @Override
            public void onResponse(Response<FetchTaskReportEntity> response, Retrofit retrofit) {
                hideLoading();
                if (response.isSuccess()) {
                    // Only a status of 0 counts as success; any other status, like a non-success
                    // HTTP response, shows an error with an empty message and a retry action.
                    if (response.body().getStatus() == 0) {
                        mDataEntities = response.body().getData();
                        refreshUI();
                        // The new-message event is posted only after the report has loaded, and
                        // only when the launcher asked for it.
                        if (mNeedFetchNewMsg) {
                            EventBus.getDefault().post(new NewMsgEvent(true));
                        }
                    } else {
                        toggleShowError(true, "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                fetchTaskReportData();
                            }
                        });
                    }
                } else {
                    toggleShowError(true, "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fetchTaskReportData();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // When the activity was destroyed and the call cancelled, the failure is ignored
                // so no view of a finished activity is touched.
                if (!isCancel) {
                    hideLoading();
                    toggleShowError(true, getResources().getString(R.string.common_network_fail), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            fetchTaskReportData();
                        }
                    });
                }
            }
        });
    }

    private void refreshUI() {
        assembleData();
        // Sized to the section count so toArray fills it in place instead of allocating a new
        // array.
        ReportAdapter.Section[] dummy = new ReportAdapter.Section[sections.size()];
        mReportAdapter.setReportInfo(mDataEntities);
        mReportAdapter.setExerciseResultList(mResultList);
        mReportAdapter.setSections(sections.toArray(dummy));
        mReportAdapter.notifyDataSetChanged();

    }

    private void assembleData() {
        // Both lists are cleared first so a retry or second fetch does not append to the previous
        // report.
        mResultList.clear();
        sections.clear();
        List<FetchTaskReportEntity.DataEntity.ExerciseEntity> exerciseList = mDataEntities.getExercise();
        for (int i = 0; i < exerciseList.size(); i++) {
            FetchTaskReportEntity.DataEntity.ExerciseEntity exerciseInfo = exerciseList.get(i);
            List<FetchTaskReportEntity.DataEntity.ExerciseEntity.ExerciseAnswerResultEntity> resultList = exerciseInfo.getExerciseAnswerResult();
            // The section start is taken before the exercise's results are added. With exercises
            // of 3 and 2 results, the sections start at 0 and 3 and mResultList ends with 5
            // entries; an exercise with no results still gets a section, starting where the next
            // one starts.
            sections.add(new ReportAdapter.Section(mResultList.size(), exerciseInfo.getExerciseType()));
            for (int j = 0; j < resultList.size(); j++) {
                FetchTaskReportEntity.DataEntity.ExerciseEntity.ExerciseAnswerResultEntity resultInfo = resultList.get(j);
                mResultList.add(resultInfo);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the activity is destroyed before initViewsAndEvents reaches the fetch.
        if (call != null) {
            call.cancel();
            isCancel = true;
        }
    }


}
