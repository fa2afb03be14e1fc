/*
 * Shows a paged, pull-to-refresh list of saved or noted exercises for one subject, grouped under
 * time-period header rows. loadData reads the arguments, builds the adapter, creates the presenter
 * and asks it for the first page. The presenter answers through the ExerciseView callbacks, which
 * replace, append to or empty the adapter's rows. Refresh and load-more requests go to the same
 * presenter with the same subjectCode and additionalType. buildSections turns each page into
 * header and item sections and continues the previous page's group when the new page starts in it.
 */
package com.belderen.client.favoritenoteerror.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belderen.client.R;
import com.belderen.client.analysis.activity.SingleAnalysisExerciseActivity;
import com.belderen.client.favoritenoteerror.adapter.FavoriteNoteExerciseAdapter;
import com.belderen.client.favoritenoteerror.contract.FavoriteNoteErrorContract;
import com.belderen.client.favoritenoteerror.model.entity.FavoriteNoteExerciseEntity;
import com.belderen.client.favoritenoteerror.model.entity.FavoriteNoteExerciseSection;
import com.belderen.client.favorite_note_error.presenter.FavoriteNoteExercisePresenter;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 题目收藏本、笔记本的习题题目列表界面
 */
public class FavoriteNoteExerciseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, FavoriteNoteErrorContract.ExerciseView {
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private FavoriteNoteErrorContract.ExercisePresenter presenter;
    private FavoriteNoteExerciseAdapter adapter;

    private String subjectName;
    /**
     * 0 means all subjects, per the factory's doc.
     */
    private int subjectCode;
    /**
     * 10 for the favorites list, 11 for the notes list. showEmpty picks its blank text from this
     * value.
     */
    private int additionalType;

    /**
     * Factory method to create new instance of fragment
     *
     * @param additionalType 习题收藏、习题笔记类型,10表示收藏，11表示笔记
     * @param subjectCode    学科代码，0表示全部
     * @param subjectName    学科的名称，“全部”
     * @return 习题收藏、笔记的列表的Fragment
     */
    public static FavoriteNoteExerciseFragment newInstance(int additionalType, int subjectCode, String subjectName) {
        // These keys must match the ones initPage reads back.
        Bundle args = new Bundle();
        args.putInt("additional_type", additionalType);
        args.putInt("subject_code", subjectCode);
        args.putString("subject_name", subjectName);
        FavoriteNoteExerciseFragment fragment = new FavoriteNoteExerciseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter stays null if the fragment is destroyed before loadData has run.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    protected void onViewReady() {

    }

    @Override
    protected void onViewVisible() {

    }

    @Override
    protected void onViewHidden() {

    }

    @Override
    protected View getContentView() {
        return mSwipeRefreshLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorite_note_exercise;
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Without this, onEventReceived would get no reload events.
        return true;
    }

    /**
     * initPage must come first. It reads subjectCode and additionalType from the arguments, and
     * it creates the adapter that the presenter callbacks write to.
     */
    @Override
    protected void loadData() {
        initPage();
        // The presenter field is assigned only in setPresenter, so this constructor call must lead
        // to setPresenter before loadExercises runs.
        new FavoriteNoteExercisePresenter(subjectCode, this);
        // The loading view stays up until showExercises calls hideLoading, or an error or empty
        // view replaces it.
        showLoading();
        presenter.loadExercises(subjectCode, additionalType);
    }

    @Override
    protected void onEventReceived(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            // Code 376 reloads in the background and keeps the current rows visible. Code 386
            // shows the loading view first.
            case 376:
                presenter.loadExercises(subjectCode, additionalType);
                break;
            case 386:
                showLoading();
                presenter.loadExercises(subjectCode, additionalType);
                break;
            default:
                break;

        }
    }

    @Override
    public void showExercises(List<FavoriteNoteExerciseEntity.DataEntity.ResultEntity> exercises) {
        hideLoading();
        // With an empty last group, the first page starts with a header for its first exercise's
        // group.
        List<FavoriteNoteExerciseSection> sections = buildSections("", exercises);
        adapter.setNewData(sections);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        adapter.setEnableLoadMore(enabled);
    }

    @Override
    public void showError(int errorCode, String msg) {
        showStateView(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                presenter.loadExercises(subjectCode, additionalType);
            }
        });
    }

    @Override
    public void showNetworkError() {
        showStateView(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                presenter.loadExercises(subjectCode, additionalType);
            }
        });
    }

    @Override
    public void showEmpty(String msg) {
        // Clears all rows before showing the blank view.
        adapter.setNewData(null);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        int blankResId;
        // Any type other than 10 gets the note text.
        if (additionalType == 10) {
            blankResId = R.string.blank_favorite;
        } else {
            blankResId = R.string.blank_note;
        }
        showStateView(true, R.drawable.ic_blank_favorite, getString(blankResId), null);
    }

    @Override
    public void showRefreshedExercises(List<FavoriteNoteExerciseEntity.DataEntity.ResultEntity> exercises) {
        // The refresh path never showed the loading view, so only the spinner is stopped here.
        List<FavoriteNoteExerciseSection> sections = buildSections("", exercises);
        adapter.setNewData(sections);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showRefreshError(String errMsg) {
        // Existing rows are kept when a refresh fails.
        showToast(errMsg);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void appendExercises(List<FavoriteNoteExerciseEntity.DataEntity.ResultEntity> exercises) {
        // Appending needs at least one row already in the adapter; size - 1 is the last row.
        int size = adapter.getData().size();
        String timeGroup = adapter.getData().get(size - 1).header;
        // 最后一项不是分组头时，取该项所属的时间段分组
        if (TextUtils.isEmpty(timeGroup)) {
            timeGroup = adapter.getData().get(size - 1).t.getTimeGroup();
        }
        // Passing the last group means that when the new page continues the same period, no second
        // header is added.
        List<FavoriteNoteExerciseSection> otherSectionItems = buildSections(timeGroup, exercises);
        adapter.addData(otherSectionItems);
        // loadMoreComplete lets further load-more requests fire.
        adapter.loadMoreComplete();
    }

    @Override
    public void appendLastExercises(List<FavoriteNoteExerciseEntity.DataEntity.ResultEntity> exercises) {
        int size = adapter.getData().size();
        String timeGroup = adapter.getData().get(size - 1).header;
        // 最后一项不是分组头时，取该项所属的时间段分组
        if (TextUtils.isEmpty(timeGroup)) {
            timeGroup = adapter.getData().get(size - 1).t.getTimeGroup();
        }
        List<FavoriteNoteExerciseSection> otherSectionItems = buildSections(timeGroup, exercises);
        adapter.addData(otherSectionItems);
        // loadMoreEnd marks the list as finished, so no more pages are requested.
        adapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreError(String errMsg) {
        // The adapter shows its load-more failure state; errMsg is not displayed.
        adapter.loadMoreFail();
    }

    private void initPage() {
        // Missing arguments fall back to 0 or null.
        additionalType = getArguments().getInt("additional_type");
        subjectCode = getArguments().getInt("subject_code");
        subjectName = getArguments().getString("subject_name");

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new FavoriteNoteExerciseAdapter(R.layout.item_favorite_note_exercise_layout,
                R.layout.item_section_header, null);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
        // Row taps go through this touch listener rather than an adapter click listener.
        mRecyclerView.addOnItemTouchListener(new ExerciseItemClickListener());
    }

    @Override
    public void setPresenter(FavoriteNoteErrorContract.ExercisePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRefresh() {
        presenter.refreshExercises(subjectCode, additionalType);
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadMoreExercises(subjectCode, additionalType);
    }

    /**
     * 将获取到的新的数据添加到分组列表里面
     *
     * @param lastTimeGroup 上一页数据的分组时间段信息
     * @param exercises     需要继续追加的数据
     */
    public List<FavoriteNoteExerciseSection> buildSections(String lastTimeGroup, List<FavoriteNoteExerciseEntity.DataEntity.ResultEntity> exercises) {
        // exercises must be non-empty because get(0) is read. Example: with lastTimeGroup "T1" and
        // exercise groups T1, T1, T2, the result is item, item, header T2, item. With
        // lastTimeGroup "T0" instead, a header T1 comes first.
        List<FavoriteNoteExerciseSection> listSectionItems = new ArrayList<>();
        if (exercises.get(0).getTimeGroup().equals(lastTimeGroup)) {
            int size = exercises.size();
            for (int i = 0; i < size; i++) {
                // Each call returns the group of the entity it just added, which becomes the
                // comparison group for the next entity.
                lastTimeGroup = addEntityToSections(lastTimeGroup, exercises.get(i), listSectionItems);
            }
        } else {
            String timeGroup = exercises.get(0).getTimeGroup();
            // 添加一个时间段分组
            listSectionItems.add(new FavoriteNoteExerciseSection(true, timeGroup, false));
            int size = exercises.size();
            for (int i = 0; i < size; i++) {
                timeGroup = addEntityToSections(timeGroup, exercises.get(i), listSectionItems);
            }
        }
        return listSectionItems;
    }

    /**
     * 将 entity 添加到分组中的某一项
     */
    private String addEntityToSections(String lastTimeGroup, FavoriteNoteExerciseEntity.DataEntity.ResultEntity mEntity, List<FavoriteNoteExerciseSection> listSectionItems) {
        // A matching group adds only the item. Otherwise a header for the new group is added, then
        // the recursive call, now matching, adds the item, so recursion goes at most one level
        // deep. The returned group is the new one whenever a header was added.
        if (mEntity.getTimeGroup().equals(lastTimeGroup)) {
            listSectionItems.add(new FavoriteNoteExerciseSection(mEntity));
        } else {
            lastTimeGroup = mEntity.getTimeGroup();
            listSectionItems.add(new FavoriteNoteExerciseSection(true, lastTimeGroup, false));
            addEntityToSections(lastTimeGroup, mEntity, listSectionItems);

        }
        return lastTimeGroup;
    }

    class ExerciseItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {

        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Header rows open nothing. position indexes the fragment's adapter data directly.
            if (!FavoriteNoteExerciseFragment.this.adapter.getData().get(position).isHeader) {
                FavoriteNoteExerciseEntity.DataEntity.ResultEntity entity = FavoriteNoteExerciseFragment.this.adapter.getData().get(position).t;
                Bundle extras = new Bundle();
                extras.putLong("task_id", entity.getTaskId());
                // The task's time string is sent under the task_name key.
                extras.putString("task_name", entity.getTaskTime());
                extras.putLong("exercise_id", entity.getExerciseId());
                openActivity(SingleAnalysisExerciseActivity.class, extras);
            }
        }
    }
}
