/*
 * Shows a paged, swipe-refreshable list of wrong-answer exercises for one subject, grouped under
 * headers taken from each result's error date group, with the subject name as toolbar title.
 * initPage reads the arguments, sets up the toolbar and list, and starts the presenter once; after
 * that the presenter calls back showData, showRefreshData, showMoreData or the error and empty
 * methods. Each callback turns results into header and entity rows through buildSections and
 * appendEntity. itemCount and loadedCount carry the adapter size and fetched count across
 * load-more calls. Tapping an entity row opens its analysis screen.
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

import butterknife.BindView;

import com.belderen.client.R;
import com.belderen.client.analysis.SingleAnalysisActivity;
import com.belderen.client.base.BaseFragment;
import com.belderen.client.favorite_note_error.adapter.WrongExerciseAdapter;
import com.belderen.client.favorite_note_error.contract.WrongExerciseContract;
import com.belderen.client.favoritenoteerror.model.entity.WrongExerciseEntity;
import com.belderen.client.favorite_note_error.model.entity.WrongExerciseSection;
import com.belderen.client.library.eventbus.EventCenter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class WrongExerciseFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener,com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener,WrongExerciseContract.WrongExerciseView{
    /**
     * Argument keys written by newInstance and read in initPage.
     */
    public static final String SUBJECT_CODE_KEY = "subject_code";
    public static final String SUBJECT_NAME_KEY = "subject_name";
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.swipeLayout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

    /**
     * Assigned only through setPresenter; initPage starts it while the view is set up, so it must
     * already be set then.
     */
    WrongExerciseContract.Presenter presenter;
    int subjectCode;
    /**
     * Read in initPage and used as the toolbar title.
     */
    private String subjectName;
    private static final int PAGE_SIZE = 10;
    private int itemCount = 0; //当前 RecyclerView 中的 item 数量
    private int loadedCount = 0; //当前已经加载的数量

    private WrongExerciseAdapter adapter;

    /**
     * The code and name go into the arguments Bundle and are read back in initPage.
     */
    public static WrongExerciseFragment newInstance(int subjectCode,String subjectName){
        Bundle args = new Bundle();
        args.putInt(WrongExerciseFragment.SUBJECT_CODE_KEY, subjectCode);
        args.putString(WrongExerciseFragment.SUBJECT_NAME_KEY, subjectName);
        WrongExerciseFragment fragment = new WrongExerciseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads nothing here; arguments are read in initPage, after views are bound.
        super.onCreate(savedInstanceState);

    }

    @Override
    protected View getLoadingTargetView() {
        return mSwipeRefreshLayout;
    }

    @Override
    protected void initView() {
        initPage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wrong_exercise;
    }

    @Override
    protected void onEvent(EventCenter eventCenter) {

    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void onResume() {
        // Loading is not started here, so returning to the fragment does not fetch again; the only
        // start call is in initPage.
        super.onResume();
    }
    @Override
    public void showData(List<WrongExerciseEntity.DataEntity.ResultEntity> result) {
        hideLoading();

        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL));

        List<WrongExerciseSection> list = buildSections("",result);
        adapter = new WrongExerciseAdapter(R.layout.item_wrong_exercise_layout,
                R.layout.item_section_header, list);

        // The base fragment's load-more views are handed to the adapter before the list is attached.
        adapter.setLoadingView(mLoadingView);
        adapter.setLoadMoreFailedView(mLoadFailedView);
        adapter.openLoadAnimation();
        // itemCount counts headers and entity rows, while loadedCount counts only results; ten
        // results across two date groups give itemCount 12 and loadedCount 10.
        itemCount = adapter.getData().size();
        loadedCount = result.size();

        adapter.setOnLoadMoreListener(this);
        // Turns on the adapter's paging with this page size; reaching the end of the list calls
        // onLoadMoreRequested.
        adapter.openLoadMore(PAGE_SIZE,true);
        adapter.setOnRecyclerViewItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showError(int errCode, String message) {
        // The retry action reruns the refresh path used by a swipe-down.
        toggleShowError(true, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    @Override
    public void showNetworkError() {
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void showRefreshData(List<WrongExerciseEntity.DataEntity.ResultEntity> result) {
        // A refresh that arrives before any first load has no adapter, so it falls back to the
        // full first-load path.
        if (adapter == null) {
            showData(result);
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        List<WrongExerciseSection> list = buildSections("",result);
        adapter.setNewData(list);
        adapter.openLoadMore(PAGE_SIZE,true);
        itemCount = adapter.getData().size();
        // Set to PAGE_SIZE (10) however many results the refresh returned.
        loadedCount = PAGE_SIZE;
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override public void showRefreshError(String error) {
        showToast(error);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMoreData(List<WrongExerciseEntity.DataEntity.ResultEntity> result, int total) {
        // Compares the count from before this page, so once loadedCount has reached total the
        // results passed in are dropped and the no-more footer is shown.
        if(loadedCount>=total){
            showNoMoreView();
        }else {
            // The last row's header text, or failing that its entity's error date group, is the
            // open section. Passing it to buildSections stops a repeated header: open group G and
            // new groups [G, H] append G item, H header, H item.
            String sectionHeader = adapter.getData().get(itemCount - 1).header;
            List<WrongExerciseSection> list = buildSections(TextUtils.isEmpty(sectionHeader)?
                    adapter.getData().get(itemCount - 1).t.getErrorDateGroup():sectionHeader,result);
            adapter.notifyDataChangedAfterLoadMore(list,true);

            itemCount = adapter.getData().size();
            loadedCount = loadedCount + result.size();

        }
    }

    @Override public void showLoadMoreError(String error) {
        showToast(error);
        // Passing true leaves paging on so a later scroll can retry.
        adapter.notifyDataChangedAfterLoadMore(true);
    }

    /**
     * 上拉刷新显示到没有更多数据
     */
    public void showNoMoreView() {
        // Passing false ends load-more before the footer is added. The inflate borrows the parent
        // for layout params without attaching, so the adapter places the footer itself.
        adapter.notifyDataChangedAfterLoadMore(false);
        View mNotLoading = getActivity().getLayoutInflater().inflate(R.layout.not_loading,
                (ViewGroup) mRecyclerView.getParent(), false);
        adapter.addFooterView(mNotLoading);
    }
    @Override public void showEmpty(String errorMsg) {
        // errorMsg is not shown; a fixed drawable and string resource are used instead, with no
        // retry listener.
        toggleShowEmpty(true, R.drawable.ic_blank_wrong,getString(R.string.blank_wrong_exercise), null);
    }

    private void initPage() {
        subjectCode = getArguments().getInt(WrongExerciseFragment.SUBJECT_CODE_KEY);
        subjectName = getArguments().getString(WrongExerciseFragment.SUBJECT_NAME_KEY);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The cast on the next line needs the hosting activity to be an AppCompatActivity, or it
        // throws ClassCastException.
        mToolbar.setTitle(subjectName);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);

        // Loading starts during view setup, so setPresenter must have been called before
        // initView runs, or this throws NullPointerException.
        presenter.start();
        showLoading();
    }

    public void setPresenter(WrongExerciseContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRefresh() {
        presenter.refresh(subjectCode);
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadMore(subjectCode);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Header rows are ignored. An entity row records an analytics event and opens
        // SingleAnalysisActivity with the task and exercise ids under the arg_task_id and
        // arg_exercise_id keys.
        if(!adapter.getData().get(position).isHeader) {
            MobclickAgent.onEvent(mContext,"20055");
            WrongExerciseEntity.DataEntity.ResultEntity entity = adapter.getData().get(position).t;
            Bundle bundle = new Bundle();
            bundle.putLong("arg_task_id", entity.getTaskId());
            bundle.putLong("arg_exercise_id", entity.getExerciseId());
            openActivity(SingleAnalysisActivity.class, bundle);
        }
    }

    /**
     * results must be non-empty, since get(0) throws on an empty list. date is the group already
     * on screen, and an empty date forces a leading header. Groups [A, B, B] with date "" give
     * header A, A, header B, B, B.
     */
    public List<WrongExerciseSection> buildSections(String date,List<WrongExerciseEntity.DataEntity.ResultEntity> results){
        String sectionHeader = date;
        List<WrongExerciseSection> list = new ArrayList<>();
        if(results.get(0).getErrorDateGroup().equals(sectionHeader)){
            int size = results.size();
            for (int i = 0; i < size; i++) {
                sectionHeader = appendEntity(sectionHeader,results.get(i),list);
            }
        }else{
            sectionHeader =results.get(0).getErrorDateGroup();
            list.add(new WrongExerciseSection(true, sectionHeader,false));
            int size = results.size();
            for (int i = 0; i < size; i++) {
                sectionHeader = appendEntity(sectionHeader,results.get(i),list);
            }
        }
        return list;
    }

    private String appendEntity(String date,WrongExerciseEntity.DataEntity.ResultEntity result,
                                List<WrongExerciseSection> list){
        // A new group gets a header and then a recursive call with the same result, which now
        // matches and is added as an entity row. The updated local date is what returns, so the
        // recursive return value is unused.
        if(result.getErrorDateGroup().equals(date)){
            list.add(new WrongExerciseSection(result));
        }else{
            date = result.getErrorDateGroup();
            list.add(new WrongExerciseSection(true,date,false));
            appendEntity(date,result,list);
        }
        return date;
    }
}
