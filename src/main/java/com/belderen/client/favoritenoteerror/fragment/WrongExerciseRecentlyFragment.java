/*
 * Shows a user's wrong exercises as a list grouped under date headers, in either subject mode or
 * knowledge mode. initPage reads the arguments, builds the adapter and constructs a
 * WrongExercisePresenter, which hands itself back through setPresenter. Knowledge mode starts
 * loading in initPage, and subject mode waits for onFirstUserVisible. After that, the presenter
 * calls back into the view methods. First loads and refreshes replace the list, while load-more
 * pages are appended and continue the last date group. Event code 656 from the event bus triggers
 * a refresh.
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
import com.belderen.client.favoritenoteerror.adapter.WrongExerciseSectionAdapter;
import com.belderen.client.favoritenoteerror.contract.WrongExerciseContract;
import com.belderen.client.favoritenoteerror.model.entity.WrongExerciseEntity.DataEntity.ResultEntity;
import com.belderen.client.favoritenoteerror.model.entity.WrongExerciseSection;
import com.belderen.client.favorite_note_error.presenter.WrongExercisePresenter;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Description:
 * 1、最近做错题列表
 * 2、知识点列表
 */

public class WrongExerciseRecentlyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, WrongExerciseContract.View {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private WrongExerciseSectionAdapter adapter;

    /**
     * The factories set one mode: subject or knowledge. initPage picks knowledge mode only when
     * knowledgeId > 0; getLong returns 0 when the argument is absent.
     */
    private int subjectCode;
    private String subjectName;//科目名称
    private long knowledgeId;//知识点id
    private String knowledgeName;//知识点名称
    private WrongExerciseContract.Presenter presenter;

    public static WrongExerciseRecentlyFragment newSubjectInstance(int subjectCode, String subjectName) {
        Bundle args = new Bundle();
        args.putInt("subject_code", subjectCode);
        args.putString("subject_name", subjectName);
        WrongExerciseRecentlyFragment fragment = new WrongExerciseRecentlyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Knowledge mode starts loading at once in initPage. knowledgeId must be positive, or the
     * fragment falls back to subject mode.
     */
    public static WrongExerciseRecentlyFragment newKnowledgeInstance(long knowledgeId, String knowledgeName) {
        Bundle args = new Bundle();
        args.putLong("knowledge_id", knowledgeId);
        args.putString("knowledge_name", knowledgeName);
        WrongExerciseRecentlyFragment fragment = new WrongExerciseRecentlyFragment();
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
        // presenter is assigned only once initPage has built it, so it can still be null here.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    protected void onFirstUserVisible() {
        // Knowledge mode has already called presenter.start in initPage, so returning here keeps
        // the first load from running twice.
        if (knowledgeId > 0) {
            return;
        }
        /*都使用加载布局*/
        showLoading();
        // Relies on initPage having set presenter through setPresenter; if it is still null, this
        // throws NullPointerException.
        presenter.start();
    }

    @Override
    protected View getLoadingTargetView() {
        return mSwipeRefreshLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        initPage();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // Only event code 656 is handled; every other event is ignored.
        if (eventCenter.getEventCode() == 656) {
            presenter.refresh();
        }
    }

    @Override
    public void showWrongExercises(List<ResultEntity> resultEntityList) {
        hideLoading();

        // Passing "" as the previous date makes the first item always open with its own header.
        // For example, groups A, A, B become [header A, A1, A2, header B, B1].
        List<WrongExerciseSection> sections = buildSections("", resultEntityList);
        // setNewData replaces everything shown, so a reload after an error does not stack pages.
        adapter.setNewData(sections);
        // Event 646 is posted only after this first full load, not after a refresh or load-more.
        EventBus.getDefault().post(new EventCenter(646));
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        adapter.setEnableLoadMore(enabled);
    }

    @Override
    public void showError(int code, String message) {
        toggleShowError(true, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry handler shows the loading view again before reloading, matching the
                // first load.
                showLoading();
                presenter.reload();
            }
        });
    }

    @Override
    public void onNetworkError() {
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                presenter.reload();
            }
        });
    }

    @Override
    public void showEmpty(String message) {
        /*清除原来数据*/
        adapter.setNewData((List<WrongExerciseSection>) null);
        // The binding's unbind sets mSwipeRefreshLayout to null, so a callback that arrives after
        // the view is gone must skip it.
        if (null != mSwipeRefreshLayout) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        toggleShowEmpty(true, R.drawable.ic_blank_wrong, getString(R.string.blank_wrong_exercise), null);
    }

    @Override
    public void onRefreshSuccess(List<ResultEntity> resultEntityList) {
        List<WrongExerciseSection> sections = buildSections("", resultEntityList);
        adapter.setNewData(sections);
        if (null != mSwipeRefreshLayout) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showRefreshError(String message) {
        showToast(message);
        if (null != mSwipeRefreshLayout) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMoreSuccess(List<ResultEntity> resultEntityList) {
        // Needs at least one item already in the adapter, because index size - 1 is read.
        int size = adapter.getData().size();
        /*得到原来数据最后一条数据表示的日期*/
        String beforeTime = adapter.getData().get(size - 1).header;
        List<WrongExerciseSection> sections = buildSections(!TextUtils.isEmpty(beforeTime) ? beforeTime :
                adapter.getData().get(size - 1).t.getErrorDateGroup(), resultEntityList);
        adapter.addData((Collection<? extends WrongExerciseSection>) sections);
        // loadMoreComplete lets the adapter ask for the next page, while onLoadMoreEnd below uses
        // loadMoreEnd to stop further requests.
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd(List<ResultEntity> resultEntityList) {
        int size = adapter.getData().size();
        /*得到原来数据最后一条数据表示的日期*/
        String beforeTime = adapter.getData().get(size - 1).header;
        List<WrongExerciseSection> sections = buildSections(!TextUtils.isEmpty(beforeTime) ? beforeTime :
                adapter.getData().get(size - 1).t.getErrorDateGroup(), resultEntityList);
        adapter.addData((Collection<? extends WrongExerciseSection>) sections);
        adapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreFailed(String message) {
        adapter.loadMoreFail();
    }

    private void initPage() {
        // getArguments must be non-null, so the fragment must be created through one of the
        // factories. A missing int or long key reads as 0.
        subjectCode = getArguments().getInt("subject_code");
        subjectName = getArguments().getString("subject_name");
        knowledgeId = getArguments().getLong("knowledge_id");
        knowledgeName = getArguments().getString("knowledge_name");

        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data; the first presenter callback fills it.
        adapter = new WrongExerciseSectionAdapter(R.layout.item_wrong_exercise_layout,
                R.layout.item_section_header, null);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new ExerciseItemClickListener());

        /*presenter 在构造时通过 setPresenter 回传*/
        if (knowledgeId > 0) {
            // The new instance is not stored here; the constructor passes it back through
            // setPresenter before the next lines use presenter.
            new WrongExercisePresenter(knowledgeId, this);
            showLoading();
            presenter.start();
        } else {
            // Subject mode only builds the presenter; loading starts later, in onFirstUserVisible.
            new WrongExercisePresenter(subjectCode, this);
        }
    }

    @Override
    public void setPresenter(WrongExerciseContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadMore();
    }

    class ExerciseItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            /*头部不可点击*/
            if (WrongExerciseRecentlyFragment.this.adapter.getData().get(position).isHeader)
                return;

            // Reads the fragment's own adapter rather than the callback parameter, so positions
            // index the section list that holds both headers and entities.
            ResultEntity resultEntity = WrongExerciseRecentlyFragment.this.adapter.getData().get(position).t;
            Bundle bundle = new Bundle();
            bundle.putLong("task_id", resultEntity.getTaskId());
            bundle.putString("task_name", resultEntity.getTaskTime());
            bundle.putLong("exercise_id", resultEntity.getExerciseId());
            bundle.putInt("type", 2);
            WrongExerciseRecentlyFragment.this.launchActivity(SingleAnalysisExerciseActivity.class, bundle);
        }
    }

    /**
     * Turns entities ordered by date group into header and entity rows. The list must be
     * non-empty, because get(0) is read before any loop.
     */
    public List<WrongExerciseSection> buildSections(String beforeDate, List<ResultEntity> resultEntityList) {
        List<WrongExerciseSection> sections = new ArrayList<>();
        // When the first entity continues beforeDate, no leading header is added. For example,
        // beforeDate "B" with groups B, C gives [B1, header C, C1].
        if (resultEntityList.get(0).getErrorDateGroup().equals(beforeDate)) {
            final int size = resultEntityList.size();
            for (int i = 0; i < size; i++) {
                // beforeDate is carried from one call to the next, so each change of date group
                // adds exactly one header.
                beforeDate = appendEntity(beforeDate, resultEntityList.get(i), sections);
            }
        } else {
            beforeDate = resultEntityList.get(0).getErrorDateGroup();
            sections.add(new WrongExerciseSection(true, beforeDate, false));
            final int size = resultEntityList.size();
            for (int i = 0; i < size; i++) {
                beforeDate = appendEntity(beforeDate, resultEntityList.get(i), sections);
            }
        }

        return sections;
    }

    private String appendEntity(String beforeTime, ResultEntity resultEntity, List<WrongExerciseSection> sections) {
        // Adds a header only when the date group changes, then recurses once. On that second call,
        // the group now matches and the entity is added, so recursion never goes deeper than one
        // level.
        if (resultEntity.getErrorDateGroup().equals(beforeTime)) {
            /*同一天，相同时间段数据*/
            sections.add(new WrongExerciseSection(resultEntity));
        } else {
            /*不同天数据*/
            beforeTime = resultEntity.getErrorDateGroup();
            //创建截止时间的标识
            sections.add(new WrongExerciseSection(true, beforeTime, false));
            appendEntity(beforeTime, resultEntity, sections);
        }

        // Returns the current group so the caller compares the next entity against it.
        return beforeTime;
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_common_refresh_list_layout;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true registers the fragment on the event bus, which is how onEventComing
        // receives event 656.
        return true;
    }

}
