/*
 * Shows the analysis of a task's exercises as a pager with one page per exercise. readArguments
 * stores the task id, the filter and the start positions. initViews then sets an adapter over the
 * still-empty exercises list and starts fetchAnalysis. A successful response refills that list in
 * place, rebuilds the pages and jumps to positionInTask. The error views' retry listener and the
 * pages' refresh callback both run fetchAnalysis again, and onDestroy cancels the request still in
 * flight.
 */
package com.belderen.client.analysis;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.belderen.client.R;
import com.belderen.client.analysis.entity.AnalysisEntity;
import com.belderen.client.analysis.fragment.AnalysisSubjectiveFragment;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenApiConstants;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.FetchAnalysisListParams;
import com.belderen.client.toolbox.utils.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 作业、练习报告的解析：每页一道题（AnalysisSubjectiveFragment），打开时定位到报告中点击的题和小题。
 * arg_is_all 为 false 时只看错题。
 */
public class AnalysisActivity extends BaseActivity implements AnalysisSubjectiveFragment.OnClickRefreshListener {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private long taskId;
    /**
     * Sent as answerType 1 when true and 2 when false; it defaults to true when the argument is
     * missing.
     */
    private boolean all;
    /**
     * The page to show after each load; onClickRefresh replaces it with the page that asked for
     * the reload.
     */
    private int positionInTask;
    /**
     * Handed to AnalysisSubjectiveFragment.jump2PositionInExercise together with positionInTask on
     * every successful load.
     */
    private int positionInExercise;
    /**
     * The adapter's backing list. It is final and refilled in place, so the adapter always reads
     * this same instance.
     */
    private final List<AnalysisEntity.ResultEntity> exercises = new ArrayList<>();
    /**
     * Holds the latest request only; each fetch replaces it, and onDestroy cancels it.
     */
    private Call<AnalysisEntity> analysisCall;

    @Override
    protected void readArguments(Bundle args) {
        // The practice report passes the task id as an int, the homework report as a long.
        Object id = args.get("arg_task_id");
        // Accepting any Number covers both callers. Example: an int 57 or a long 57L both become
        // 57L, and a missing or non-numeric value gives 0.
        taskId = id instanceof Number ? ((Number) id).longValue() : 0;
        all = args.getBoolean("arg_is_all", true);
        // getInt falls back to 0 when a position is missing, so the first page and first
        // sub-question are the default.
        positionInTask = args.getInt("arg_position_in_task");
        positionInExercise = args.getInt("arg_position_in_exercise");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_analysis;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected View getContentView() {
        return mViewPager;
    }

    @Override
    protected void initViews() {
        // The adapter is set while the list is empty, so the pager starts with no pages until the
        // response arrives.
        mViewPager.setAdapter(new ExercisePagerAdapter(getSupportFragmentManager()));
        fetchAnalysis();
    }

    @Override
    protected void onDestroy() {
        if (analysisCall != null) {
            analysisCall.cancel();
        }
        super.onDestroy();
    }

    private void fetchAnalysis() {
        // The loading view stays until the success path calls hideLoading, or until an error or
        // empty view replaces it.
        showLoading();
        FetchAnalysisListParams params = new FetchAnalysisListParams();
        // The params take an int, so the long task id is narrowed here.
        params.setTaskId((int) taskId);
        params.setPageNum(1);
        // Only page 1 is requested, so exercises beyond this one page size are not loaded.
        params.setPageSize(BeldeRenApiConstants.Integers.HUNDRED_PAGE_SIZE);
        params.setImageTextSize(ImageUrlUtils.getImageSize());
        params.setAnswerType(all ? 1 : 2);
        analysisCall = BeldeRenService.createService(BeldeRenAPI.class).fetchAnalysis(params);
        analysisCall.enqueue(new Callback<AnalysisEntity>() {
            @Override
            public void onResponse(Response<AnalysisEntity> response, Retrofit retrofit) {
                AnalysisEntity entity = response.body();
                // A missing body shows the generic failure text; a body marked unsuccessful or
                // without data shows its own message. Both offer retry.
                if (entity == null || !entity.isSuccess() || entity.getData() == null) {
                    showError(true, entity == null ? getString(R.string.common_operate_fail) : entity.getMsg(), retry);
                    return;
                }
                List<AnalysisEntity.ResultEntity> result = entity.getData().getResult();
                if (result == null || result.isEmpty()) {
                    // The empty view gets no click action, so there is no retry from this state.
                    toggleShowEmpty(true, getString(R.string.common_empty_msg), null);
                    return;
                }
                hideLoading();
                // Clearing before adding makes a retry or refresh replace the list instead of
                // appending to it.
                exercises.clear();
                exercises.addAll(result);
                // Runs before the pages are rebuilt and the pager is moved; keep this order.
                AnalysisSubjectiveFragment.jump2PositionInExercise(positionInExercise, positionInTask);
                mViewPager.getAdapter().notifyDataSetChanged();
                // smoothScroll false jumps straight to the page. ViewPager clamps an index past
                // the end to the last page.
                mViewPager.setCurrentItem(positionInTask, false);
            }

            @Override
            public void onFailure(Throwable t) {
                // Transport failures get the network error view, with the same retry.
                showNetworkError(true, retry);
            }
        });
    }

    /**
     * Shared by all error views; it reruns the request with the current positions and filter.
     */
    private final View.OnClickListener retry = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            fetchAnalysis();
        }
    };

    @Override
    public void onClickRefresh(int positionInTask) {
        // Only the page position is updated; positionInExercise keeps its value from the
        // arguments.
        this.positionInTask = positionInTask;
        fetchAnalysis();
    }

    private class ExercisePagerAdapter extends FragmentStatePagerAdapter {

        ExercisePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page wraps the exercise at its index and reports refresh clicks back to this
            // activity.
            AnalysisSubjectiveFragment fragment = AnalysisSubjectiveFragment.newInstance(exercises.get(position), position, position);
            fragment.setOnClickRefreshListener(AnalysisActivity.this);
            return fragment;
        }

        @Override
        public int getCount() {
            return exercises.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged recreate every page, which is needed
            // because the list contents are replaced in place.
            return POSITION_NONE;
        }
    }
}
