/*
 * Shows a paged, swipe-refreshable list of exercise results grouped under date headers taken from
 * each result's task time. onCreate reads the subject code and page number from the arguments and
 * constructs the presenter, and each onResume starts it. The presenter then calls back showData,
 * showRefreshData, showMoreData or one of the error and empty methods. Every callback turns its
 * results into header and entity rows through buildSections, which passes the current date along
 * through appendEntity. itemCount and loadedCount carry the adapter size and the number of fetched
 * results from one load-more call to the next.
 */
package com.belderen.client.favorite_note_error.fragment;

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
import com.belderen.client.favorite_note_error.adapter.RecentlyAdapter;
import com.belderen.client.favorite_note_error.contract.RecentlyContract;
import com.belderen.client.favorite_note_error.model.entity.FavoriteExerciseEntity;
import com.belderen.client.favorite_note_error.model.entity.FavoriteExerciseSection;
import com.belderen.client.favorite_note_error.presenter.RecentlyPresenter;
import com.belderen.client.library.eventbus.EventCenter;

import java.util.ArrayList;
import java.util.List;

public class RecentlyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        com.chad.library.adapter.base.BaseQuickAdapter.OnRecyclerViewItemClickListener,com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener,RecentlyContract.RecentlyView{
    /**
     * Argument keys that newInstance writes and that onCreate and initPage read back.
     */
    public static final String SUBJECT_CODE_KEY = "subject_code";
    public static final String PAGE_NUM_KEY = "page_num";
    @BindView(R.id.swipeLayout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

    /**
     * Assigned only through setPresenter; onResume, onDestroy, onRefresh and onLoadMoreRequested
     * all dereference it, so it must be set before any of them runs.
     */
    RecentlyContract.Presenter presenter;
    int subjectCode;
    /**
     * Starts at 1, but initPage overwrites it from the arguments, and a missing key yields 0.
     */
    private int pageNum = 1;

    /**
     * Page size given to openLoadMore, and the value loadedCount is reset to after a refresh.
     */
    private static final int PAGE_SIZE = 10;
    private int itemCount = 0; //当前 RecyclerView 中的 item 数量
    private int loadedCount = 0; //当前已经加载的数量

    private RecentlyAdapter adapter;

    /**
     * Both values travel in the arguments Bundle, so they are read from there in onCreate and not
     * passed to a constructor.
     */
    public static RecentlyFragment newInstance(int subjectCode,int pageNum){
        Bundle args = new Bundle();
        args.putInt(RecentlyFragment.SUBJECT_CODE_KEY, subjectCode);
        args.putInt(RecentlyFragment.PAGE_NUM_KEY, pageNum);
        RecentlyFragment fragment = new RecentlyFragment();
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
        // The presenter constructed below is not stored by this method; the presenter field
        // changes only in setPresenter.
        super.onCreate(savedInstanceState);
        subjectCode = getArguments().getInt(RecentlyFragment.SUBJECT_CODE_KEY);
        pageNum = getArguments().getInt(RecentlyFragment.PAGE_NUM_KEY);
        // subjectCode and pageNum are read from the arguments here, before the presenter is built;
        // initPage reads them again.
        new RecentlyPresenter(subjectCode,pageNum,this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Throws NullPointerException if setPresenter was never called.
        presenter.unsubscribe();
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
        return R.layout.fragment_recently;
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
        super.onResume();
        // Runs on every resume, not only the first, so each return to the fragment asks the
        // presenter for data again and shows the loading view over the swipe layout.
        presenter.start();
        showLoading();
    }
    @Override
    public void showData(List<FavoriteExerciseEntity.DataEntity.ResultEntity> result) {
        hideLoading();

        // Replaces the LinearLayoutManager set in initPage with a single-column vertical layout.
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL));

        List<FavoriteExerciseSection> list = buildSections("",result);
        adapter = new RecentlyAdapter(R.layout.item_recently_layout,
                R.layout.item_section_header, list);

        adapter.openLoadAnimation();
        // itemCount counts all rows including headers, while loadedCount counts only fetched
        // results; ten results spread over three dates give itemCount 13 and loadedCount 10.
        itemCount = adapter.getData().size();
        loadedCount = result.size();

        adapter.setOnLoadMoreListener(this);
        // Turns on the adapter's paging with this page size; reaching the end of the list then
        // calls onLoadMoreRequested.
        adapter.openLoadMore(PAGE_SIZE,true);
        adapter.setOnRecyclerViewItemClickListener(this);
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    public void showError(int errCode, String message) {
        // The retry action goes through the same path as a swipe-down refresh.
        toggleShowError(true, message, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRefresh();
        }
    });
    }

    @Override public void showNetworkError() {
        toggleNetworkError(true, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRefresh();
        }
    });
    }

    @Override
    public void showRefreshData(List<FavoriteExerciseEntity.DataEntity.ResultEntity> result) {
        // A refresh that arrives before any first load has no adapter yet, so it takes the full
        // first-load path instead.
        if (adapter == null) {
            showData(result);
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        List<FavoriteExerciseSection> list = buildSections("",result);
        adapter.setNewData(list);
        adapter.openLoadMore(PAGE_SIZE,true);
        itemCount = adapter.getData().size();
        // Set to PAGE_SIZE (10) whatever the number of results returned.
        loadedCount = PAGE_SIZE;
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override public void showRefreshError(String error) {
        showToast(error);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMoreData(List<FavoriteExerciseEntity.DataEntity.ResultEntity> result, int total) {
        // The test uses the count from before this page, so once loadedCount has reached total the
        // results passed in are not appended and the footer is shown instead.
        if(loadedCount>=total){
            showNoMoreView();
        }else {
            // The row at itemCount - 1 is the last one. When it carries no header text, its task
            // time names the open section. If the new page starts on that same date, buildSections
            // adds no second header: last date D and new dates [D, E] add D item, E header, E
            // item.
            String sectionHeader = adapter.getData().get(itemCount - 1).header;
            List<FavoriteExerciseSection> list = buildSections(TextUtils.isEmpty(sectionHeader)?
                    adapter.getData().get(itemCount - 1).t.getTaskTime():sectionHeader,result);
            adapter.notifyDataChangedAfterLoadMore(list,true);

            itemCount = adapter.getData().size();
            loadedCount = loadedCount + result.size();

        }
    }

    @Override public void showLoadMoreError(String error) {
        showToast(error);
        // Passing true keeps paging on, so a later scroll can request the page again.
        adapter.notifyDataChangedAfterLoadMore(true);
    }

    /**
     * 上拉刷新显示到没有更多数据
     */
    public void showNoMoreView() {
        // Passing false stops further load-more requests before the footer is added. The inflate
        // uses the parent only for layout params and does not attach, so the adapter alone places
        // the footer.
        adapter.notifyDataChangedAfterLoadMore(false);
        View mNotLoading = getActivity().getLayoutInflater().inflate(R.layout.not_loading,
                (ViewGroup) mRecyclerView.getParent(), false);
        adapter.addFooterView(mNotLoading);
    }
    @Override public void showEmpty(String errorMsg) {
        // Passes 0 as the image resource, the presenter's message as text and no retry listener.
        toggleShowEmpty(true, 0,errorMsg, null);
    }

    /**
     * Runs from initView once views are bound; the LinearLayoutManager set here is replaced when
     * showData runs.
     */
    private void initPage() {
        subjectCode = getArguments().getInt(RecentlyFragment.SUBJECT_CODE_KEY);
        pageNum = getArguments().getInt(RecentlyFragment.PAGE_NUM_KEY);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    public void setPresenter(RecentlyContract.Presenter presenter) {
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
        // Header rows are ignored; an entity row only shows its position as a toast.
        if(!adapter.getData().get(position).isHeader) {
            showToast("" + position);
        }
    }

    /**
     * results must be non-empty, because get(0) throws on an empty list. date is the header
     * already on screen, and an empty date forces a leading header. For example, date "" with task
     * times [A, A, B] gives header A, A, A, header B, B.
     */
    public List<FavoriteExerciseSection> buildSections(String date,List<FavoriteExerciseEntity.DataEntity.ResultEntity> results){
        String sectionHeader = date;
        List<FavoriteExerciseSection> list = new ArrayList<>();
        if(results.get(0).getTaskTime().equals(sectionHeader)){
            int size = results.size();
            for (int i = 0; i < size; i++) {
                sectionHeader = appendEntity(sectionHeader,results.get(i),list);
            }
        }else{
            sectionHeader =results.get(0).getTaskTime();
            list.add(new FavoriteExerciseSection(true, sectionHeader,false));
            int size = results.size();
            for (int i = 0; i < size; i++) {
                sectionHeader = appendEntity(sectionHeader,results.get(i),list);
            }
        }
        return list;
    }

    private String appendEntity(String date,FavoriteExerciseEntity.DataEntity.ResultEntity result,
                                List<FavoriteExerciseSection> list){
        // For a new date it adds a header, then calls itself with the same result, which now
        // matches and is added. The recursive return value is unused because date was already
        // updated here, and the returned date becomes the caller's current header.
        if(result.getTaskTime().equals(date)){
            list.add(new FavoriteExerciseSection(result));
        }else{
            date = result.getTaskTime();
            list.add(new FavoriteExerciseSection(true,date,false));
            appendEntity(date,result,list);
        }
        return date;
    }

}
