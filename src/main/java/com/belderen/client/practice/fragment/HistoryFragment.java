/*
 * Lists a user's practice history for a chosen subject as rows grouped under time-group headers,
 * with pull-to-refresh and paged loading. The presenter supplied through setPresenter drives every
 * load and calls back showHistory or refreshSuccess for a first page and loadMoreSuccess for each
 * later one. buildSections turns each batch of entities into header and item rows, carrying the
 * last group across page boundaries so a group split between pages keeps one header. sectionCount
 * and loadedCount hold the paging state between these callbacks, and bus events patch single rows
 * in place. Taps open either the exercise screen or a report screen, chosen by the row's status.
 */
package com.belderen.client.practice.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.analysis.event.UsedTimeChangeEvent;
import com.belderen.client.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.practice.activity.ExamPracticeReportActivity;
import com.belderen.client.practice.activity.ExerciseActivity;
import com.belderen.client.practice.activity.PracticeReportActivity;
import com.belderen.client.practice.activity.SubjectPopup;
import com.belderen.client.practice.adapter.HistorySectionAdapter;
import com.belderen.client.practice.contract.HistoryContract;
import com.belderen.client.practice.model.entity.HistoryEntity;
import com.belderen.client.practice.model.entity.HistorySection;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener, com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener, HistoryContract.View {
    public static final String SUBJECT_CODE_KEY = "subject_code";
    public static final String SUBJECT_NAME_KEY = "subject_name";

    /**
     * Page size handed to the adapter's load-more setup, and also the value loadedCount is reset
     * to after a refresh.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Current subject filter; 0 shows the "all" label, and the subject popup overwrites it before
     * it refreshes.
     */
    int subjectCode;
    private String subjectName;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_subject)
    TextView mTvSubject;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    private HistorySectionAdapter adapter;
    private SubjectPopup subjectPopup;
    private int sectionCount = 0;
    /**
     * Compared against the server's totalCount in loadMoreSuccess to decide when to show the end
     * footer.
     */
    private int loadedCount = 0;

    HistoryContract.Presenter presenter;

    /**
     * Stores the subject in the argument bundle so setupView can read it back under the same keys
     * once views are bound.
     */
    public static HistoryFragment newInstance(int subjectCode, String subjectName) {
        Bundle args = new Bundle();
        args.putInt(SUBJECT_CODE_KEY, subjectCode);
        args.putString(SUBJECT_NAME_KEY, subjectName);
        HistoryFragment fragment = new HistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return mSwipeRefresh;
    }

    @Override
    protected void initViewsAndEvents() {
        setupView();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_history;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // Only event codes 556 and 546 are handled, and both carry an adapter row index; any other
        // code is ignored.
        int type = eventCenter.getEventCode();
        switch (type) {
            case 556://提交成功
                // The position indexes adapter.getData() as it stands and is not bounds-checked.
                // Rows shifted by a refresh or page load in between would change which row it hits.
                int position = (int) eventCenter.getData();
                // Any status other than 11 sends taps on this row to the report branch in
                // onItemClick().
                adapter.getData().get(position).t.setPracticeStatus(12);
                adapter.notifyItemChanged(position);
                break;

            case 546://计时时间变化
                // As in case 556, the position is used directly as an adapter row index; the new
                // used time is written onto that row's entity and only that row is redrawn.
                position = ((UsedTimeChangeEvent) eventCenter.getData()).position;
                int useTime = ((UsedTimeChangeEvent) eventCenter.getData()).usedTime;
                adapter.getData().get(position).t.setUsedTime(useTime);
                adapter.notifyItemChanged(position);
                break;
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void setPresenter(HistoryContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showHistory(List<HistoryEntity.DataEntity.ResultEntity> resultEntityList) {
        // Builds a fresh layout manager and adapter on each call, so rows already shown are
        // replaced rather than extended.
        hideLoading();
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        // Passing "" as the previous group makes the first entity open with its own header, unless
        // its group name is itself empty.
        List<HistorySection> sectionList = buildSections("", resultEntityList);
        adapter = new HistorySectionAdapter(R.layout.item_history_layout, R.layout.item_section_header, sectionList);
        adapter.openLoadAnimation();
        // sectionCount follows adapter.getData().size() for the sectionCount - 1 lookup in
        // loadMoreSuccess. loadedCount counts only received entities, not header rows.
        sectionCount = adapter.getData().size();
        loadedCount = resultEntityList.size();
        adapter.setOnLoadMoreListener(this);
        // Arms load-more with the page size; the listener set just above is this fragment, whose
        // onLoadMoreRequested asks the presenter for the next page of the current subject.
        adapter.openLoadMore(PAGE_SIZE, true);
        adapter.setOnRecyclerViewItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showLoadError(int errorCode, String msg) {
        // Both the error screen's and the network screen's retry call presenter.start() again.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.start();
            }
        });
    }

    @Override
    public void onEmpty(String msg) {
        toggleShowEmpty(true, R.drawable.ic_blank_practice_history, getString(R.string.blank_practice_history),
                null);
    }

    @Override
    public void onNetworkError() {
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.start();
            }
        });
    }

    @Override
    public void refreshSuccess(List<HistoryEntity.DataEntity.ResultEntity> moreList) {
        // With no adapter yet, as when the first load ended in an error or empty screen, the
        // refreshed page goes through showHistory, which creates the adapter and wires its
        // listeners.
        if (adapter == null) {
            showHistory(moreList);
            mSwipeRefresh.setRefreshing(false);
            return;
        }
        List<HistorySection> sectionList = buildSections("", moreList);
        // setNewData replaces every row, and load-more is re-armed because an earlier
        // showNoMoreFooter may have turned it off.
        adapter.setNewData(sectionList);
        adapter.openLoadMore(PAGE_SIZE, true);
        sectionCount = adapter.getData().size();
        // Counts the refreshed page as PAGE_SIZE entities whatever its actual length, so the next
        // loadMoreSuccess compares totalCount with 10.
        loadedCount = PAGE_SIZE;
        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void refreshFailed(String msg) {
        showToast(msg);
        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void loadMoreSuccess(List<HistoryEntity.DataEntity.ResultEntity> moredList, int totalCount) {
        // The check uses the count from before this page, and when it passes, the page just
        // received is not appended. Example with totalCount 25 and pages of 10: 10 < 25 appends
        // (20), 20 < 25 appends five (25), then the next response finds 25 >= 25 and shows the end
        // footer.
        if (loadedCount >= totalCount) {
            showNoMoreFooter();
        } else {
            // If the last row has no header text, its entity's group is used instead; either way
            // buildSections then adds no header when the new page starts in that same group.
            String lastGroup = adapter.getData().get(sectionCount - 1).header;
            lastGroup = TextUtils.isEmpty(lastGroup) ? adapter.getData().get(sectionCount - 1).t.getPushTimeGroup() : lastGroup;
            List<HistorySection> sectionList = buildSections(lastGroup, moredList);
            adapter.notifyDataChangedAfterLoadMore(sectionList, true);
            sectionCount = adapter.getData().size();
            loadedCount += moredList.size();
        }
    }

    @Override
    public void loadMoreFailed(String msg) {
        showToast(msg);
        // Passing true, unlike the false in showNoMoreFooter, leaves load-more enabled after the
        // toast so another page can still be requested.
        adapter.notifyDataChangedAfterLoadMore(true);
    }

    public void showNoMoreFooter() {
        // Passing false turns load-more off before the end-of-list footer view is inflated and
        // added.
        adapter.notifyDataChangedAfterLoadMore(false);
        View view = getActivity().getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup)
                mRecyclerView.getParent(), false);
        adapter.addFooterView(view);
    }

    private void setupView() {
        // Arguments come from newInstance; a missing subject code reads as 0 and shows the "all"
        // label.
        subjectCode = getArguments().getInt(SUBJECT_CODE_KEY);
        subjectName = getArguments().getString(SUBJECT_NAME_KEY);
        if (subjectCode == 0) {
            mTvSubject.setText(R.string.text_all);
        } else {
            mTvSubject.setText(subjectName);
        }
        mToolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);

        mSwipeRefresh.setOnRefreshListener(this);

        subjectPopup = new SubjectPopup();
        // presenter must already be set through setPresenter, since start() runs here during view
        // setup; the loading view is shown right after.
        presenter.start();

        showLoading();
    }

    @OnClick({R.id.tv_subject})
    public void onClick(View view) {
        // The choice listener is registered again on each tap; it writes the field subjectCode
        // through HistoryFragment.this, because the callback's own parameter shadows it, and
        // refreshes only when toRefresh is true.
        subjectPopup.show(mContext, mTvSubject);
        subjectPopup.setOnSubjectChoicedListener(new SubjectPopup.OnSubjectChoicedListener() {
            @Override
            public void OnSubjectChoiced(boolean toRefresh, int subjectCode, String subjectName) {
                HistoryFragment.this.subjectCode = subjectCode;
                mTvSubject.setText(subjectName);
                if (toRefresh) {
                    onRefresh();
                }
            }
        });
        // Swaps the subject label's trailing arrow icon once the popup is shown.
        mTvSubject.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_upper_blue, 0);
    }

    @Override
    public void onRefresh() {
        // Reloads the first page for whichever subject is current, including one just picked in
        // the popup.
        presenter.refresh(subjectCode);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Header rows stand for no task and ignore taps.
        if (adapter.getData().get(position).isHeader) {
            return;
        }

        // Status 11 reopens the unfinished task in ExerciseActivity; any other status, including
        // the 12 set by event 556, opens a report.
        switch (adapter.getData().get(position).t.getPracticeStatus()) {
            case 11://未完成
                MobclickAgent.onEvent(mContext, "20073");

                HistoryEntity.DataEntity.ResultEntity taskEntity = adapter.getData().get(position).t;
                Bundle bundle = new Bundle();
                bundle.putInt("subject_code", taskEntity.getSubjectCode());
                bundle.putInt("task_type_code", taskEntity.getTaskTypeCode());
                bundle.putString("task_name", taskEntity.getTitle());
                bundle.putLong("task_id", taskEntity.getTaskId());
                bundle.putInt("used_time", taskEntity.getUsedTime());
                // list_position is the adapter row index, the same form in which onEventComing
                // reads positions.
                bundle.putInt("list_position", position);
                bundle.putString("history", TAG_LOG);
                bundle.putInt("exercise_Count", taskEntity.getExerciseCount());
                readyGo(ExerciseActivity.class, bundle);

                break;

            default://已完成
                MobclickAgent.onEvent(mContext, "20074");

                HistoryEntity.DataEntity.ResultEntity taskEntity2 = adapter.getData().get(position).t;
                long taskId = taskEntity2.getTaskId();
                // This local subjectCode shadows the field; it holds the tapped task's subject,
                // not the current filter.
                int subjectCode = taskEntity2.getSubjectCode();
                int taskTypeCode = taskEntity2.getTaskTypeCode();
                bundle = new Bundle();
                // Task types 18 and 19 open ExamPracticeReportActivity and all others open
                // PracticeReportActivity, each with the same two extras.
                if (taskTypeCode == 18 || taskTypeCode == 19) {
                    bundle.putLong("task_id", taskId);
                    bundle.putInt("subject_code", subjectCode);
                    readyGo(ExamPracticeReportActivity.class, bundle);
                } else {
                    bundle.putLong("task_id", taskId);
                    bundle.putInt("subject_code", subjectCode);
                    readyGo(PracticeReportActivity.class, bundle);
                }

                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadMore(subjectCode);
    }

    /**
     * Turns one batch of entities into rows, inserting a header whenever the push-time group
     * changes between consecutive entities. The list needs at least one entity, since get(0) is
     * read first. Example with previous group "A" and groups A, B, B: rows are item, header B,
     * item, item; with previous group "" the same batch gains a leading header A.
     */
    public List<HistorySection> buildSections(String lastTimeGroupName, List<HistoryEntity.DataEntity.ResultEntity> resultEntityList) {
        //把数据源分组，如果是是同一组，那么就作为item添加进去
        List<HistorySection> sectionList = new ArrayList<>();
        if (resultEntityList.get(0).getPushTimeGroup().equals(lastTimeGroupName)) {
            int dataSize = resultEntityList.size();
            for (int i = 0; i < dataSize; i++) {
                lastTimeGroupName = appendSection(lastTimeGroupName, resultEntityList.get(i), sectionList);
            }
        } else {
            String curGroupName = resultEntityList.get(0).getPushTimeGroup();
            sectionList.add(new HistorySection(true, curGroupName, false));
            int dataSize = resultEntityList.size();
            for (int i = 0; i < dataSize; i++) {
                curGroupName = appendSection(curGroupName, resultEntityList.get(i), sectionList);
            }
        }
        return sectionList;
    }

    /**
     * Adds one entity's row, preceded by a header when its group differs from lastTimeGroupName,
     * and returns the group now in force for the next call. The recursive call always finds a
     * match, so it recurses at most once.
     */
    private String appendSection(String lastTimeGroupName, HistoryEntity.DataEntity.ResultEntity resultEntity, List<HistorySection> sectionList) {
        if (resultEntity.getPushTimeGroup().equals(lastTimeGroupName)) {
            sectionList.add(new HistorySection(resultEntity));
        } else {
            lastTimeGroupName = resultEntity.getPushTimeGroup();
            sectionList.add(new HistorySection(true, lastTimeGroupName, false));
            appendSection(lastTimeGroupName, resultEntity, sectionList);
        }
        return lastTimeGroupName;
    }
}
