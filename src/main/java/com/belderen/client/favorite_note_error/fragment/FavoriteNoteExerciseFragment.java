/*
 * Shows one subject's favorited exercises as a paged list grouped under time-group header rows,
 * with pull-to-refresh and load-more. A presenter is handed in through setPresenter and must be
 * set before initData runs, because initUi calls presenter.start(). The presenter then calls back
 * into showFirstPage, showMoreData, appendData and the error and empty methods. Those callbacks
 * share two counters: sectionCount, the adapter's row count including headers, and loadedCount,
 * the number of exercises received, which decides when loading more stops. buildSections turns
 * each flat page into header and item rows, carrying the last group over so a page that continues
 * it gets no duplicate header.
 */
package com.belderen.client.favorite_note_error.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belderen.client.R;
import com.belderen.client.analysis.SingleAnalysisActivity;
import com.belderen.client.base.BaseFragment;
import com.belderen.client.favorite_note_error.activity.TypePopupWindow;
import com.belderen.client.favorite_note_error.adapter.FavoriteNoteExerciseAdapter;
import com.belderen.client.favorite_note_error.contract.FavoriteNoteExerciseContract;
import com.belderen.client.favoritenoteerror.model.entity.FavoriteNoteExerciseEntity;
import com.belderen.client.favorite_note_error.model.entity.FavoriteNoteExerciseSection;
import com.belderen.client.library.eventbus.EventCenter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Function：收藏夹（笔记或错题）中的习题
 */
public class FavoriteNoteExerciseFragment extends BaseFragment implements SwipeRefreshLayout
        .OnRefreshListener, BaseQuickAdapter.OnRecyclerViewItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, FavoriteNoteExerciseContract.View {

    /**
     * Passed to openLoadMore as the page size, and also used as loadedCount after a refresh.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * 科目标识
     */
    public static final String SUBJECT_CODE_KEY = "subject_code";

    /**
     * 科目名称
     */
    public static final String SUBJECT_NAME_KEY = "subject_name";

    /**
     * 科目标识
     */
    int subjectCode;

    /**
     * 习题类型
     */
    int typeCode;

    /**
     * Null until setPresenter is called; initUi, onEvent, the retry listeners, refresh and
     * load-more all call it.
     */
    FavoriteNoteExerciseContract.Presenter presenter;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_type)
    TextView mTvType;

    private String subjectName;
    /**
     * Counts adapter rows, headers included, so sectionCount - 1 is the index of the last row that
     * appendData inspects.
     */
    private int sectionCount = 0;
    /**
     * Counts exercises only, not headers, because appendData compares it with the server's total
     * count.
     */
    private int loadedCount = 0;

    private FavoriteNoteExerciseAdapter adapter;

    private TypePopupWindow typePopup;

    public static FavoriteNoteExerciseFragment newInstance(int subjectCode, String subjectName) {
        Bundle args = new Bundle();
        args.putInt(SUBJECT_CODE_KEY, subjectCode);
        args.putString(SUBJECT_NAME_KEY, subjectName);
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
    protected void initView() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected View getContentView() {
        return mSwipeRefreshLayout;
    }

    @Override
    protected void initData() {
        initUi();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_favorite_note_exercise;
    }

    @Override
    protected void onEvent(EventCenter eventCenter) {
        // Both events reload the first page for the current subject and type; only 576 shows the
        // loading view first.
        switch (eventCenter.getEventCode()) {
            case 566:
                presenter.loadData(subjectCode, typeCode);
                break;
            case 576:
                showLoading();
                presenter.loadData(subjectCode, typeCode);
                break;
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void showFirstPage(List<FavoriteNoteExerciseEntity.DataEntity.ResultEntity> exercises) {
        hideLoading();

        // Replaces the linear layout manager set in initUi with a one-column staggered grid each
        // time a first page arrives.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        // Passing "" makes buildSections open with a header for the first exercise's group, unless
        // that group name is itself empty. The list must be non-empty, because buildSections reads
        // element 0.
        List<FavoriteNoteExerciseSection> list = buildSections("", exercises);
        // 适配器
        adapter = new FavoriteNoteExerciseAdapter(R.layout.item_favorite_note_exercise_layout,
                R.layout.item_section_header, list);
        adapter.openLoadAnimation();
        // Read after the adapter is built, so the header rows added by buildSections are counted
        // too.
        sectionCount = adapter.getData().size();
        // 获取加载到的数据条数
        loadedCount = exercises.size();
        // 加载更多
        adapter.setOnLoadMoreListener((BaseQuickAdapter.RequestLoadMoreListener) this);
        adapter.openLoadMore(PAGE_SIZE, true);
        // item点击事件
        adapter.setOnRecyclerViewItemClickListener((BaseQuickAdapter.OnRecyclerViewItemClickListener) this);
        adapter.setLoadingView(mLoadingView);
        adapter.setLoadMoreFailedView(mLoadFailedView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showError(int errorCode, String msg) {
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                presenter.loadData(subjectCode, typeCode);
            }
        });
    }

    @Override
    public void showEmpty2() {
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                presenter.loadData(subjectCode, typeCode);
            }
        });
    }

    @Override
    public void showMoreData(List<FavoriteNoteExerciseEntity.DataEntity.ResultEntity> exercises) {
        List<FavoriteNoteExerciseSection> list = buildSections("", exercises);
        // A refresh replaces every row with the new first page and reopens load-more.
        adapter.setNewData(list);
        adapter.openLoadMore(PAGE_SIZE, true);

        sectionCount = adapter.getData().size();
        // 获取加载到的数据条数
        loadedCount = PAGE_SIZE;

        // Stops the pull-to-refresh spinner started by the swipe gesture.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefreshFailed(String msg) {
        showToast(msg);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void appendData(List<FavoriteNoteExerciseEntity.DataEntity.ResultEntity> exercises, int totalCount) {
        // The check uses the count from before this page. With a total of 25: the first page sets
        // loadedCount to 10, the next two appends raise it to 20 and then 25, and the following
        // request sees 25 >= 25, so it shows the footer and drops whatever that call received.
        if (loadedCount >= totalCount) {
            showNoMoreData();
        } else {
            // The last row gives the group to continue. If it is a header, its text is used;
            // otherwise its exercise's group is used. With last group "A", a page starting with
            // "A" items gets no new header, while a page starting with "B" opens with a "B"
            // header.
            int index = sectionCount - 1;
            FavoriteNoteExerciseSection section = (FavoriteNoteExerciseSection) adapter.getData().get(index);
            String header = section.header;

            // 传入当前最后一项所在的分组名称，新数据若属于同一分组则不再添加分组头
            List<FavoriteNoteExerciseSection> list = buildSections(TextUtils.isEmpty(header)
                    ? ((FavoriteNoteExerciseSection) adapter.getData().get(sectionCount - 1)).t.getTimeGroup()
                    : header, exercises);
            // 将加载到的习题数据追加到原始数据集后
            adapter.notifyDataChangedAfterLoadMore(list, true);
            sectionCount = adapter.getData().size();
            // 累加每次加载到的数据条数
            loadedCount += exercises.size();
        }
    }

    @Override
    public void onLoadMoreFailed(String msg) {
        showToast(msg);
        // Adds no rows but keeps load-more enabled, so the next scroll to the bottom asks the
        // presenter again.
        adapter.notifyDataChangedAfterLoadMore(true);
    }

    /**
     * Called from appendData each time the loaded count has reached the total. It turns load-more
     * off and then adds the footer row.
     */
    public void showNoMoreData() {
        // 首先设置关闭加载更多功能
        adapter.notifyDataChangedAfterLoadMore(false);

        // Inflating with the RecyclerView's parent but without attaching gives the footer proper
        // layout params before addFooterView inserts it.
        View view = getActivity()
                .getLayoutInflater()
                .inflate(R.layout.not_loading,
                        (ViewGroup) mRecyclerView.getParent(), false);
        // 添加"没有更多数据"的底部布局
        adapter.addFooterView(view);
    }

    @Override
    public void showEmpty(String msg) {
        // The presenter's message is ignored; a fixed icon and string are shown, with no retry
        // listener.
        toggleShowEmpty(true, R.drawable.ic_blank_favorite,
                getString(R.string.blank_favorite_note), null);
    }

    private void initUi() {
        // Requires the arguments bundle set by newInstance. Without it, getArguments returns null
        // and these reads throw.
        subjectCode = getArguments().getInt(SUBJECT_CODE_KEY);
        subjectName = getArguments().getString(SUBJECT_NAME_KEY);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mTvTitle.setText(subjectName);
        mToolbar.setTitle("");
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);

        // presenter.start() runs here, so setPresenter must already have been called by the time
        // the base class calls initData.
        presenter.start();

        showLoading();

        // Created once and reused on every tap on the type label.
        typePopup = new TypePopupWindow();
    }

    @OnClick(R.id.tv_type)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                // 设置下拉框状态
                typePopup.show(mContext, mTvType);
                // 设置下拉框点击事件
                typePopup.setOnItemClickListener(new DifficultyItemClickListener(this));
                // 设置下拉框的图标
                mTvType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_upper_blue, 0);
                break;
        }
    }

    @Override
    public void setPresenter(FavoriteNoteExerciseContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRefresh() {
        presenter.refreshData(subjectCode, typeCode);
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadMoreData(subjectCode, typeCode);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Header rows only group the list and open nothing; only exercise rows lead to the
        // analysis screen.
        if (!((FavoriteNoteExerciseSection) adapter.getData().get(position)).isHeader) {
            MobclickAgent.onEvent(mContext, "20067");
            FavoriteNoteExerciseEntity.DataEntity.ResultEntity res =
                    ((FavoriteNoteExerciseSection) adapter.getData().get(position)).t;
            long taskId = res.getTaskId();
            long exerciseId = res.getExerciseId();
            Bundle bundle = new Bundle();
            bundle.putLong("arg_task_id", taskId);
            bundle.putLong("arg_exercise_id", exerciseId);
            bundle.putInt("position", position);
            // The extra keys and the marker string are what SingleAnalysisActivity receives
            // alongside the task id, exercise id and row position.
            bundle.putString("favorite_note", "favorite_note");
            openActivity(SingleAnalysisActivity.class, bundle);
        }
    }

    /**
     * Starts a new header only when an exercise's group differs from the running group. With
     * timeGroup "A" and exercises A1, A2, B1, the result is A1, A2, header B, B1. With "" the same
     * input gives header A, A1, A2, header B, B1. An empty list throws at get(0). Both branches
     * run the same loop, and the else branch only adds the first header beforehand.
     */
    public List<FavoriteNoteExerciseSection> buildSections(String timeGroup, List<FavoriteNoteExerciseEntity.DataEntity.ResultEntity> exercises) {
        // 存放section
        List<FavoriteNoteExerciseSection> list = new ArrayList<>();

        if (exercises.get(0).getTimeGroup().equals(timeGroup)) {
            for (int i = 0, size = exercises.size(); i < size; i++) {
                timeGroup = appendSection(timeGroup, exercises.get(i), list);
            }
        } else {
            timeGroup = exercises.get(0).getTimeGroup();
            list.add(new FavoriteNoteExerciseSection(true, timeGroup, false));

            for (int i = 0, size = exercises.size(); i < size; i++) {
                timeGroup = appendSection(timeGroup, exercises.get(i), list);
            }
        }

        return list;
    }

    /**
     * Returns the group of the entity just added, so the caller's running group moves forward. On
     * a group change it adds the header and then recurses once. In the recursive call the group
     * now matches, so it adds the item and stops.
     */
    private String appendSection(String lastTimeGroup, FavoriteNoteExerciseEntity.DataEntity.ResultEntity entity, List<FavoriteNoteExerciseSection> list) {
        if (entity.getTimeGroup().equals(lastTimeGroup)) {
            list.add(new FavoriteNoteExerciseSection(entity));
        } else {
            // 更新当前分组名称
            lastTimeGroup = entity.getTimeGroup();
            // 添加新分组的头部
            list.add(new FavoriteNoteExerciseSection(true, lastTimeGroup, false));
            // 加入到list集合中
            appendSection(lastTimeGroup, entity, list);
        }
        return lastTimeGroup;
    }
}
