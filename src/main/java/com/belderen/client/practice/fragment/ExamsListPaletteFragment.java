/*
 * Shows one grade's exam papers as a pull-to-refresh, load-more list, with a header row each time
 * the exam year changes. initViewsAndEvents creates an ExamsListLoader with this view, then
 * setupRefresh reads the arguments and asks the presenter for the first page. The presenter
 * answers through the ExamsListContract.View2 callbacks. showExamsList builds the adapter,
 * onRefreshSuccess replaces its rows, and onLoadMoreSuccess appends pages while loadedCount is
 * below the server's total. Tapping a paper row opens ExerciseActivity for that paper.
 */
package com.belderen.client.practice.fragment;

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
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.practice.activity.ExerciseActivity;
import com.belderen.client.practice.adapter.ExamsListAdapter;
import com.belderen.client.practice.contract.ExamsListContract;
import com.belderen.client.practice.model.entity.ExamsListEntity;
import com.belderen.client.practice.model.entity.ExamsListSection;
import com.belderen.client.practice.presenter.ExamsListLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ExamsListPaletteFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener, com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener, ExamsListContract.View2 {
    public static final String KEY_SUBJECT_CODE = "subject_code";
    public static final String KEY_TYPE = "type";
    public static final String KEY_GRADE = "grade";

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    int subjectCode;
    /**
     * 类型
     */
    int type;
    /**
     * 年级
     */
    int grade;

    /**
     * Passed only to the ExamsListLoader constructor; nothing in this class changes it.
     */
    private int pageIndex = 1;
    /**
     * Counts adapter rows, headers included, and is used to find the last row when the next page
     * is appended.
     */
    private int itemCount = 0;

    /**
     * 已加载的条目数量
     */
    private int loadedCount = 0;

    private static final int PAGE_SIZE = 10;
    private ExamsListAdapter adapter;
    ExamsListContract.Presenter presenter;

    public static ExamsListPaletteFragment newInstance(int subjectCode, int type, int grade) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_SUBJECT_CODE, subjectCode);
        bundle.putInt(KEY_TYPE, type);
        bundle.putInt(KEY_GRADE, grade);
        ExamsListPaletteFragment fragment = new ExamsListPaletteFragment();
        fragment.setArguments(bundle);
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
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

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
        // presenter is dereferenced in setupRefresh, so it must be set by then; setPresenter is
        // this class's only assignment to it.
        new ExamsListLoader(subjectCode, pageIndex, this);
        setupRefresh();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_common_refresh_list_layout;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void showExamsList(final List<ExamsListEntity.DataEntity.ResultEntity> data) {
        hideLoading();
        // A one-span vertical staggered grid replaces the linear manager that setupRefresh
        // installed.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        List<ExamsListSection> datas = buildSections("", data);
        adapter = new ExamsListAdapter(R.layout.item_exams_list_layout, R.layout.item_section_header, datas);
        adapter.openLoadAnimation();
        // itemCount counts rows while loadedCount counts papers. For example, 10 papers spread
        // over 2 years give itemCount 12 and loadedCount 10.
        itemCount = adapter.getData().size();
        loadedCount = data.size();
        adapter.setOnLoadMoreListener(this);
        adapter.openLoadMore(PAGE_SIZE, true);
        adapter.setOnRecyclerViewItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showLoadError(int tag, String msg) {
        toggleShowError(true, msg, new LoadErrorRetryListener(this));
    }

    @Override
    public void showNetworkError() {
        toggleNetworkError(true, new NetworkErrorRetryListener(this));
    }

    @Override
    public void onRefreshSuccess(List<ExamsListEntity.DataEntity.ResultEntity> datas) {
        List<ExamsListSection> listSection = buildSections("", datas);
        adapter.setNewData(listSection);
        adapter.openLoadMore(PAGE_SIZE, true);
        itemCount = adapter.getData().size();
        // After a refresh, loadedCount is set to PAGE_SIZE rather than to the number of rows
        // returned.
        loadedCount = PAGE_SIZE;
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefreshFailed(String msg) {
        showToast(msg);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMoreSuccess(List<ExamsListEntity.DataEntity.ResultEntity> data, int totalSize) {
        // The test uses the count from before this page. When loadedCount has already reached
        // totalSize, the delivered data is not appended and the no-more footer is shown instead.
        if (loadedCount >= totalSize) {
            showNoMoreData();
        } else {
            // The last row gives the year to continue from: its header if it is a header row,
            // otherwise its paper's exam year. For example, if the last row is a 2019 paper and
            // the new page holds 2019 and 2018 papers, the rows appended are the 2019 paper,
            // header 2018 and the 2018 paper, with no second 2019 header.
            String year = adapter.getData().get(itemCount - 1).header;
            year = TextUtils.isEmpty(year) ? adapter.getData().get(itemCount - 1).t.getExamYear() : year;
            List<ExamsListSection> listSection = buildSections(year, data);
            adapter.notifyDataChangedAfterLoadMore(listSection, true);
            itemCount = adapter.getData().size();
            loadedCount += data.size();
        }
    }

    @Override
    public void onLoadMoreFailed(String msg) {
        showToast(msg);
        // Passing true keeps load-more open, as after a successful page, so a later scroll can
        // request the page again.
        adapter.notifyDataChangedAfterLoadMore(true);
    }

    /**
     * 提示没有更多数据
     */
    public void showNoMoreData() {
        // Passing false ends load-more. The footer is then inflated against the list's parent
        // without being attached to it, and the adapter adds it.
        adapter.notifyDataChangedAfterLoadMore(false);
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.not_loading, (ViewGroup) mRecyclerView.getParent(), false);
        adapter.addFooterView(rootView);
    }

    @Override
    public void showEmpty(String msg) {
        toggleShowEmpty(true, 0, msg, null);
    }

    /**
     * 初始化RecyclerView
     */
    private void setupRefresh() {
        // The arguments are read before the presenter call below, which uses all three values.
        subjectCode = getArguments().getInt(KEY_SUBJECT_CODE);
        type = getArguments().getInt(KEY_TYPE);
        grade = getArguments().getInt(KEY_GRADE);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        showLoading();
        presenter.loadExamsList(subjectCode, grade, type);
    }

    @Override
    public void onRefresh() {
        presenter.refreshExamsList(subjectCode, grade, type);
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadMoreExamsList(subjectCode, grade, type);
    }

    @Override
    public void onItemClick(View view, int position) {
        // t is read for every row but is used only when the row is not a header, so header taps do
        // nothing.
        boolean isHeader = adapter.getData().get(position).isHeader;
        ExamsListEntity.DataEntity.ResultEntity result = adapter.getData().get(position).t;
        if (!isHeader) {
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_SUBJECT_CODE, subjectCode);
            bundle.putString("task_name", result.getTitle());
            // Type 1 opens the exercise with task_type_code 19 and any other type with 18;
            // ExamsListFragment always builds its pages with type 1.
            if (type == 1) {
                // 记录统计
                MobclickAgent.onEvent(mContext, "20034");
                bundle.putInt("task_type_code", 19);
            } else {
                MobclickAgent.onEvent(mContext, "20037");
                bundle.putInt("task_type_code", 18);
            }
            bundle.putLong("topic_id", result.getPaperId());
            launchActivity(ExerciseActivity.class, bundle);
        }
    }

    /**
     * 创建带标题的section
     *
     * @param y    年份
     * @param data 待插入的数据
     */
    public List<ExamsListSection> buildSections(String y, List<ExamsListEntity.DataEntity.ResultEntity> data) {
        // data must hold at least one entry, because its first element is read. A first year equal
        // to y gets no new header; otherwise a header for that year starts the list.
        List<ExamsListSection> sections = new ArrayList<>();
        if (data.get(0).getExamYear().equals(y)) {
            for (int j = 0, n = data.size(); j < n; j++) {
                y = appendSection(y, data.get(j), sections);
            }
        } else {
            y = data.get(0).getExamYear();
            // 插入小标题
            sections.add(new ExamsListSection(true, y, false));
            for (int j = 0, n = data.size(); j < n; j++) {
                y = appendSection(y, data.get(j), sections);
            }
        }
        return sections;
    }

    /**
     * 根据年份设置小标题
     *
     * @param y        年
     * @param data     数据集
     * @param sections section
     */
    private String appendSection(String y, ExamsListEntity.DataEntity.ResultEntity data, List<ExamsListSection> sections) {
        // On a year change, a header is added and the recursive call then adds the paper under it.
        // For example, with y 2019 and a 2018 paper, this adds header 2018 and then the paper, and
        // returns 2018.
        if (data.getExamYear().equals(y)) {
            sections.add(new ExamsListSection(data));
        } else {
            y = data.getExamYear();
            // 插入小标题
            sections.add(new ExamsListSection(true, y, false));
            appendSection(y, data, sections);
        }
        return y;
    }


    @Override
    public void setPresenter(ExamsListContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
