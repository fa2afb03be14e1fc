/*
 * Shows one question of a paged exercise inside a ViewPager and records the option the user taps.
 * Questions are fetched five per page. For question position p the page is p / 5 + 1 and the slot
 * within it is p % 5. Fetched pages are cached in a map the host shares across the question
 * fragments, so a cached page is not requested again. Answers go into a shared map keyed by
 * 0-based position, which the answer sheet also reads. The host must call setLoadDataMap,
 * setAnswerMap and setViewPager before the view is built, because initViewsAndEvents and
 * onItemClick use these without null checks.
 */
package com.belderen.client.practice.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.belderen.client.R;
import com.belderen.client.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.logger.Logger;
import com.belderen.client.practice.adapter.ExerciseAdapter;
import com.belderen.client.practice.model.ExerciseEntity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.FetchExerciseParams;
import com.belderen.client.toolbox.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class ExerciseFragment extends BaseFragment implements ExerciseAdapter.ItemClickListener{
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private ExerciseAdapter mAdapter;

    /**
     * Shared cache of fetched pages keyed by 1-based page number, each holding up to mPageSize
     * questions.
     */
    private HashMap<Integer,List<ExerciseEntity.DataEntity.ResultEntity>> mLoadDataMap;
    private ViewPager mViewPager;
    /**
     * Shared answers keyed by 0-based question position, holding the name of the chosen option.
     */
    private HashMap<Integer,String> mAnswerMap;
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_TOTALNUM = "totalNum";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_TASKID = "taskId";
    private int mPosition;
    /**
     * Sent to the server as the page size and used in every page and slot calculation, so both
     * sides agree on which questions each page holds.
     */
    private int mPageSize = 5;
    private int mTotalNum;
    private int mTaskId;
    private String mTitle;
    /**
     * Only the most recent request is kept, so onDestroyView can cancel only that one.
     */
    private Call<ExerciseEntity> call;

    
    public ExerciseFragment() {
        // Required empty public constructor
    }

    public static ExerciseFragment newInstance(int position,int taskId,int totalNum,String title) {
        ExerciseFragment fragment = new ExerciseFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_POSITION,position);
        args.putInt(EXTRA_TASKID,taskId);
        args.putInt(EXTRA_TOTALNUM,totalNum);
        args.putString(EXTRA_TITLE,title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置LoadDataMap实体集合
     * @param loadDataMap
     */
    public void setLoadDataMap(HashMap<Integer,List<ExerciseEntity.DataEntity.ResultEntity>> loadDataMap){
        mLoadDataMap = loadDataMap;
    }

    /**
     * 设置Viewpager
     * @param viewPager
     */
    public void setViewPager(ViewPager viewPager){
        this.mViewPager = viewPager;
    }

    public void setAnswerMap(HashMap<Integer,String> answerMap){
        this.mAnswerMap = answerMap;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments every value falls back to 0 or null, which points at the first
        // question.
        mPosition = getArguments()!=null?getArguments().getInt(EXTRA_POSITION): 0;
        mTotalNum = getArguments()!=null?getArguments().getInt(EXTRA_TOTALNUM): 0;
        mTaskId = getArguments()!=null?getArguments().getInt(EXTRA_TASKID): 0;
        mTitle = getArguments()!=null?getArguments().getString(EXTRA_TITLE):null;
    }

    @Override
    protected View getLoadingTargetView() {
        return mRecyclerView;
    }

    @Override
    protected void initViewsAndEvents() {
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new ExerciseAdapter(mContext);
        mAdapter.setItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        //如果有保存值则设置值
        if (mAnswerMap.containsKey(mPosition)){
            String answer = mAnswerMap.get(mPosition);
            mAdapter.setAnswer(answer);
            mAdapter.notifyDataSetChanged();
        }
        // The loading view covers the RecyclerView returned by getLoadingTargetView.
        showLoading();
        getCurrentData();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_exercise;
    }

    @Override
    protected void eventOnMainThread(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //更新数据
        if (isVisibleToUser&&mAdapter!=null){
            //更新数据
            if (mAnswerMap.containsKey(mPosition)){
                String answer = mAnswerMap.get(mPosition);
                mAdapter.setAnswer(answer);
                mAdapter.notifyDataSetChanged();
            }else{
                mAdapter.setAnswer("");
                mAdapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onItemClick(View view, int position) {
        //保存当前的Item的值
        int currentPosition = mViewPager.getCurrentItem();
        // E.g. current item 7 with page size 5 gives page 2 and slot 7 % 5 = 2.
        int pageNum = currentPosition/mPageSize+1;//所查集合的下标
        List<ExerciseEntity.DataEntity.ResultEntity> onePageList = mLoadDataMap.get(pageNum);
        // Taps are ignored until that page has been fetched.
        if (onePageList==null ) return;
        // A current item equal to mTotalNum is one past the last question index, so nothing is
        // saved and the pager only advances.
        if (currentPosition == mTotalNum){
            //不需要保存数据
            mViewPager.setCurrentItem(currentPosition+1);
        }else{
            //保存当前的选项的值
            ExerciseEntity.DataEntity.ResultEntity resultEntity = onePageList.get(currentPosition%mPageSize);
            // Options are read at position - 1, so adapter position 1 maps to the first option of
            // the entry's first question.
            String answerName = resultEntity.getQuestions().get(0).getOptions().get(position-1).getName();
            // Overwrites any earlier answer for this question; the adapter then shows the choice
            // and the pager advances by one.
            mAnswerMap.put(currentPosition,answerName);
            //同时设置设置值
            if (mAdapter!=null){
                String answer = mAnswerMap.get(currentPosition);
                mAdapter.setAnswer(answer);
                mAdapter.notifyDataSetChanged();
            }
            mViewPager.setCurrentItem(currentPosition+1);
        }
    }

    private void getCurrentData(){
        // Page numbers are 1-based: positions 0 to 4 are page 1 and positions 5 to 9 are page 2.
        int pageNum = mPosition/mPageSize+1;
        if (!mLoadDataMap.containsKey(pageNum)){
            //该页没有加载过数据
            fetchExercise(pageNum);
        }else{
            //已经加载过该页的数据，不需要加载
            refreshUI();
        }
    }

    private void refreshUI(){
        hideLoading();
        int pageNum = mPosition/mPageSize+1;
        int pos = mPosition%mPageSize;
        List<ExerciseEntity.DataEntity.ResultEntity> onePageList = mLoadDataMap.get(pageNum);
        if (onePageList!=null){
            int size = onePageList.size();
            // A short last page can leave the slot empty; e.g. a page of 3 questions and position
            // 8 give slot 3, which is past the end, so the empty state is shown instead of a
            // question.
            if (pos>=size){
                String title = getResources().getString(R.string.text_topic_empty_title);
                String msg = getResources().getString(R.string.text_exercise_empty);
                showEmpty(R.drawable.ic_no_excise,title,msg,null);
            }else{
                ExerciseEntity.DataEntity.ResultEntity resultEntity = onePageList.get(mPosition%mPageSize);
                // Only the first question of the entry is shown, together with the title, position
                // and total.
                mAdapter.setDataEntity(resultEntity.getQuestions().get(0),mTitle,mPosition,mTotalNum);
                mAdapter.notifyDataSetChanged();
            }

        }
    }

    private void fetchExercise(final int pageNum){

        FetchExerciseParams para = new FetchExerciseParams();
        para.setTaskId(mTaskId);
        para.setPageNum(pageNum);
        para.setPageSize(mPageSize);
        para.setSize(CommonUtils.getRelativeSize());
        BeldeRenAPI api = BeldeRenService.createService(BeldeRenAPI.class);
        call = api.fetchExercise(para);
        call.enqueue(new Callback<ExerciseEntity>() {
            @Override
            public void onResponse(Response<ExerciseEntity> response, Retrofit retrofit) {
                hideLoading();
                if (response.isSuccess()){
                    if (response.body().getStatus()==0){
                        // A total of 0 means the task has no questions, so the server message is
                        // shown as the empty state.
                        if (response.body().getData().getTotal()==0){
                            String title = getResources().getString(R.string.text_topic_empty_title);
                            showEmpty(R.drawable.ic_no_excise,title,response.body().getMsg(),null);

                        }else{
                            // Stored under the page number the server reports; an existing entry
                            // is kept, so the first response for a page wins.
                            if (!mLoadDataMap.containsKey(response.body().getData().getPageNum())){
                                mLoadDataMap.put(response.body().getData().getPageNum(),response.body().getData().getResult());
                            }
                            refreshUI();

                        }
                    }else if (response.body().getStatus() ==156){
                        // Status 156 shows the server message as an empty state with no retry; any
                        // other status gets a retry view.
                        toggleShowEmpty(true,response.body().getMsg(), null);
                    }else{
                        // The retry recomputes the page from mPosition, so it reloads this
                        // fragment's own page.
                        toggleShowError(true, "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showLoading();
                                int pageNum = mPosition/mPageSize+1;
                                fetchExercise(pageNum);
                            }
                        });
                    }
                }else{
                    toggleShowError(true, "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoading();
                            int pageNum = mPosition/mPageSize+1;
                            fetchExercise(pageNum);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Logger.e(TAG_LOG,t.getMessage());
                // A transport failure shows the network error view with the same retry.
                toggleNetworkError(true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoading();
                        int pageNum = mPosition/mPageSize+1;
                        fetchExercise(pageNum);
                    }
                });
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending page request when the view is torn down, because its callbacks
        // update this fragment's views.
        if (call!=null){
            call.cancel();
        }
    }
}
