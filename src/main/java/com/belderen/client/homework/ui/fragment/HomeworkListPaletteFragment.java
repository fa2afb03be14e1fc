/*
 * Shows one subject's homework as a list grouped under date headers, with pull-to-refresh, paging,
 * and item clicks that open the exercise or report screen. setupData reads the subject and type
 * that newInstance stored in the arguments, then asks the presenter for the first load. The
 * presenter answers through the View callbacks. showHomeworkList builds a new adapter,
 * showMoreList replaces its rows after a refresh, and appendList adds a page. buildSections and
 * appendSection turn flat results into rows, inserting a header row wherever the push date group
 * changes, while itemCount and loadedCount carry the paging state between these callbacks.
 */
package com.belderen.client.homework.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.belderen.client.R;
import com.belderen.client.base.BaseFragment;
import com.belderen.client.homework.contract.HomeworkListContract;
import com.belderen.client.homework.presenter.HomeworkListPresenter;
import com.belderen.client.homework.model.entity.HomeworkListEntity;
import com.belderen.client.homework.model.entity.HomeworkListSection;
import com.belderen.client.homework.ui.activity.HomeworkExerciseActivity;
import com.belderen.client.homework.ui.activity.ReportActivity;
import com.belderen.client.homework.ui.adapter.HomeworkListAdapter;
import com.belderen.client.library.eventbus.EventCenter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业详情列表
 */
public class HomeworkListPaletteFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener, com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener,
        HomeworkListContract.View{

    /**
     * Argument keys written by newInstance and read back in setupData.
     */
    public static final String SUBJECT_CODE_KEY = "subject_code";
    public static final String TYPE_KEY = "type";

    /**
     * Handed to the adapter through openLoadMore(PAGE_SIZE, true). It is also the value
     * loadedCount is reset to after a refresh.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * A fresh instance replaces this on each showHomeworkList call, and the other callbacks
     * dereference whichever instance is current, so none of them may run before the first list has
     * been shown.
     */
    private HomeworkListAdapter adapter;

    /**
     * Assigned only through setPresenter; every load, refresh, retry and load-more call goes
     * through it.
     */
    HomeworkListContract.Presenter presenter;

    int subjectCode;
    int homeworkType;
    /**
     * Read only when the presenter is constructed; nothing in this class changes it.
     */
    private int pageIndex = 1;
    /**
     * Size of getData() after the last rebuild. appendList reads the entry at itemCount - 1, so
     * it must be at least 1 before paging.
     */
    private int itemCount = 0;
    /**
     * Counts result entities, not rows, received since the last full load; appendList compares it
     * with totalRecord, e.g. 10 after a first page of 10, then 20 after one more page.
     */
    private int loadedCount = 0;

    /**
     * Both ints go into the arguments bundle so that setupData can read them back when the views
     * are set up.
     */
    public static HomeworkListPaletteFragment newInstance(int subjectCode, int type) {
        Bundle args = new Bundle();
        args.putInt(SUBJECT_CODE_KEY, subjectCode);
        args.putInt(TYPE_KEY, type);
        HomeworkListPaletteFragment fragment = new HomeworkListPaletteFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }



    @Override
    public void showHomeworkList(List<HomeworkListEntity.DataEntity.ResultEntity> list) {
        hideLoading();
        // Swaps the LinearLayoutManager set in setupData for a one-column vertical staggered grid.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager
                .VERTICAL));
        // An empty previous group forces a header before the first entity.
        List<HomeworkListSection> sections = buildSections("", list);
        adapter = new HomeworkListAdapter(R.layout.item_homework_list_layout, R.layout.item_section_header, sections);
        adapter.openLoadAnimation();
        // itemCount counts rows including headers, loadedCount only entities: a page of 3 entities
        // in two date groups gives 5 rows but a loadedCount of 3.
        itemCount = adapter.getData().size();
        loadedCount = list.size();
        adapter.setOnLoadMoreListener(this);
        adapter.openLoadMore(PAGE_SIZE, true);
        // The listeners are attached again because the adapter is new on every call.
        adapter.setOnRecyclerViewItemClickListener((com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener) HomeworkListPaletteFragment.this);
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        // This retry runs the initial load, as does the network-error retry below.
        toggleShowError(true, errorMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                presenter.loadList(subjectCode, homeworkType);
            }
        });
    }

    @Override
    public void showNetError() {
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                presenter.loadList(subjectCode, homeworkType);
            }
        });
    }

    @Override
    public void showMoreList(List<HomeworkListEntity.DataEntity.ResultEntity> resultEntities) {
        // Both branches reset the counters the same way. An empty result hands setNewData(...) an
        // empty section list.
        if (resultEntities.size() == 0) {
            List<HomeworkListSection> sections = new ArrayList<>();
            adapter.setNewData(sections);
            adapter.openLoadMore(PAGE_SIZE, true);
            itemCount = adapter.getData().size();
            loadedCount = PAGE_SIZE;
            mSwipeRefreshLayout.setRefreshing(false);
        } else {
            List<HomeworkListSection> sections = buildSections("", resultEntities);
            adapter.setNewData(sections);
            adapter.openLoadMore(PAGE_SIZE, true);
            itemCount = adapter.getData().size();
            loadedCount = PAGE_SIZE;
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showRefreshError(String errMsg) {
        showToast(errMsg);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void appendList(List<HomeworkListEntity.DataEntity.ResultEntity> list, int totalRecord) {
        // The check runs before this page is added. With totalRecord 25 and pages of 10, 10 and 5,
        // loadedCount goes to 10, 20 and 25; the next call then finds 25 >= 25 and shows the end
        // footer instead.
        if (loadedCount >= totalRecord) {
            showNoMoreData();
        } else {
            // The previous group is read from the last row so that a page continuing it gets no
            // second header. If that row is an item, its header is empty and the group comes from
            // its entity instead.
            String dateGroup = adapter.getData().get(itemCount - 1).header;
            if (TextUtils.isEmpty(dateGroup)) {
                dateGroup = adapter.getData().get(itemCount - 1).t.getPushDateGroup();
            }
            List<HomeworkListSection> sections = buildSections(dateGroup, list);
            adapter.notifyDataChangedAfterLoadMore(sections, true);
            // itemCount becomes the new row total so the next page looks up the correct last row.
            itemCount = adapter.getData().size();
            loadedCount += list.size();
        }
    }

    @Override
    public void showLoadMoreError(String errMsg) {
        showToast(errMsg);
        // Passes true, as appendList does, so further load-more requests stay possible, whereas
        // showNoMoreData passes false.
        adapter.notifyDataChangedAfterLoadMore(true);
    }

    public void showNoMoreData() {
        adapter.notifyDataChangedAfterLoadMore(false);

        // The parent is given only for layout parameters; the view is attached as the adapter's
        // footer, not to that parent.
        View view = getActivity().getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) mRecyclerView.getParent(),
                false);
        adapter.addFooterView(view);
    }

    @Override
    public void showEmptyView(String msg) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Types 1 to 3 each have their own picture and text; any other type only stops the refresh
        // spinner.
        if (homeworkType == 1) {
            toggleShowEmpty(true, R.drawable.ic_blank_task, getString(R.string.blank_homework_task), null);
        } else if (homeworkType == 2) {
            toggleShowEmpty(true, R.drawable.ic_blank_submit, getString(R.string.blank_homework_submit), null);
        } else if (homeworkType == 3) {
            toggleShowEmpty(true, R.drawable.ic_blank_judge, getString(R.string.blank_homework_judged), null);
        }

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
        return mSwipeRefreshLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        // The presenter is built here and must reach this fragment through setPresenter before
        // setupData calls it.
        new HomeworkListPresenter(subjectCode, pageIndex, this);
        setupData();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_common_refresh_list_layout;
    }

    @Override
    protected void onEvent(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 596) {//刷新
            presenter.loadList(subjectCode, homeworkType);
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }


    private void setupData() {
        // Every presenter call passes these two values explicitly rather than relying on what the
        // presenter was constructed with.
        subjectCode = getArguments().getInt(SUBJECT_CODE_KEY);
        homeworkType = getArguments().getInt(TYPE_KEY);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // The loading state is shown before the request so that the result callbacks replace it.
        showLoading();
        presenter.loadList(subjectCode, homeworkType);
    }

    @Override
    public void onRefresh() {
        presenter.refreshList(subjectCode, homeworkType);
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadMoreList(subjectCode, homeworkType);
    }

    /**
     * position indexes getData() directly. Header rows are ignored, and status codes other than
     * 1, 2 and 3 do nothing.
     */
    @Override
    public void onItemClick(View view, int position) {
        boolean isHeader = adapter.getData().get(position).isHeader;
        // The cast also runs for header rows, but its result is used only when the row is an item.
        HomeworkListEntity.DataEntity.ResultEntity item = (HomeworkListEntity.DataEntity.ResultEntity) adapter.getData().get(position).t;
        if (!isHeader) {
            int statusCode = item.getTaskStatusCode();
            Bundle bundle = new Bundle();
            switch (statusCode) {
                case 1:
                    // Offline or overdue tasks in status 1 are not opened; only the analytics
                    // event is sent.
                    if (!item.isOffline() && !item.isOverdue()) {
                        MobclickAgent.onEvent(mContext, "20010");
                        // The exercise screen takes title and taskId, while the report screens in
                        // cases 2 and 3 take homework_title and task_id, so each case keeps its
                        // own key spelling.
                        bundle.putString("title", item.getTitle());
                        bundle.putInt("currentPosition", 0);
                        bundle.putLong("taskId", item.getTaskId());
                        bundle.putInt("arg_subject_code", subjectCode);
                        bundle.putInt("type", 2);
                        openActivity(HomeworkExerciseActivity.class, bundle);
                    } else {
                        MobclickAgent.onEvent(mContext, "20012");
                    }
                    break;
                case 2:
                    if (!item.isOffline() && !item.isOverdue()) {
                        bundle.putLong("task_id", item.getTaskId());
                        bundle.putInt("arg_subject_code", subjectCode);
                        bundle.putInt("type", 2);
                        bundle.putString("homework_title", item.getTitle());
                        openActivity(ReportActivity.class, bundle);
                    } else {
                        MobclickAgent.onEvent(mContext, "20012");
                    }
                    break;
                // Status 3 opens the report with no offline or overdue check and also passes the
                // item's new-message flag.
                case 3:
                    MobclickAgent.onEvent(mContext, "20011");
                    bundle.putLong("task_id", item.getTaskId());
                    bundle.putInt("arg_subject_code", subjectCode);
                    bundle.putInt("type", 2);
                    bundle.putString("homework_title", item.getTitle());
                    bundle.putBoolean("need_fetch_new_msg", item.isNewMessage());//是否有最新通知
                    openActivity(ReportActivity.class, bundle);
                    break;
            }
        }
    }

    /**
     * Returns rows in input order, with a header row at each change of push date group.
     * lastSection is the group of the row just before this batch, and when the first entity
     * matches it no leading header is added. Example: with lastSection "" and groups g1, g1, g2
     * the rows are header g1, item, item, header g2, item; with lastSection g2 and groups g2, g3
     * they are item, header g3, item.
     */
    public List<HomeworkListSection> buildSections(String lastSection, List<HomeworkListEntity.DataEntity
            .ResultEntity>  list) {
        List<HomeworkListSection> sections = new ArrayList<>();
        // list.get(0) means an empty list throws here; showMoreList handles the empty case before
        // calling.
        if (list.get(0).getPushDateGroup().equals(lastSection)) {
            for (int i = 0, len = list.size(); i < len; i++) {
                lastSection = appendSection(lastSection, list.get(i), sections);
            }
        } else {
            // Adds the header for the first group, so the loop finds the first entity already in
            // that group.
            String newSection = list.get(0).getPushDateGroup();
            sections.add(new HomeworkListSection(true, newSection, false));
            for (int i = 0, len = list.size(); i < len; i++) {
                newSection = appendSection(newSection, list.get(i), sections);
            }
        }

        return sections;
    }

    /**
     * Adds item under section and returns the group now open. When the item starts a new group,
     * this adds that header and calls itself once; in that call the group matches and the item row
     * is added, so the recursion goes one level deep.
     */
    private String appendSection(String section, HomeworkListEntity.DataEntity.ResultEntity item, List<HomeworkListSection>
            sectionArrayList) {
        if (item.getPushDateGroup().equals(section)) {
            sectionArrayList.add(new HomeworkListSection(item));
        } else {
            section = item.getPushDateGroup();
            sectionArrayList.add(new HomeworkListSection(true, section, false));
            appendSection(section, item, sectionArrayList);
        }
        return section;

    }

    @Override
    public void setPresenter(HomeworkListContract.Presenter presenter) {
        this.presenter = presenter;

    }
}
