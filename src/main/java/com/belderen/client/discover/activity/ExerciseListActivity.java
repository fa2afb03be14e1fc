/*
 * Shows a paged list of exercises loaded from one of two endpoints, chosen by the exercise type
 * read from the launch extras: type 0 uses fetchFavoriteExercise and any other value uses
 * fetchWrongExercise. initViewsAndEvents sets up the list, pull-to-refresh and the subject picker,
 * then starts the first refresh. Every load goes through requestList, which cancels any pending
 * call, builds the paging parameters and sends the response to handleListResult or
 * handleLoadError. The flags refreshing, loadingMore and hasMore are shared by onRefresh, loadMore
 * and the scroll listener, and pageNum tracks the page last asked for. The adapter shows the
 * exerciseList it is given, and tapping a row opens the single-exercise analysis screen with that
 * row's task and exercise ids.
 */
package com.belderen.client.discover.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belderen.client.R;
import com.belderen.client.analysis.SingleAnalysisActivity;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.base.BaseEntity;
import com.belderen.client.discover.adapter.ExerciseItemClickListener;
import com.belderen.client.discover.adapter.ExerciseListAdapter;
import com.belderen.client.discover.entity.ExerciseListEntity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.event.MessageEvent;
import com.belderen.client.library.utils.DensityUtils;
import com.belderen.client.practice.activity.SubjectSelector;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.ExerciseListRequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 试题的列表展示界面；根据作业类型展示收藏的试题列表或错题列表
 * <p>
 * 注意此处作业类型为0的时候表示其是收藏的试题，其他为错题
 * 此处整个列表是基于RecyclerView的展示，支持按学科筛选、下拉刷新及加载更多
 */
public class ExerciseListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ExerciseItemClickListener {

    @BindView(R.id.tv_subject_selected)
    TextView mTvSubjectSelected;

    @BindView(R.id.ll_footer)
    LinearLayout mLlFooter;
    @BindView(R.id.rv_exercise_list)
    RecyclerView mRvExerciseList;
    @BindView(R.id.srl_exercise_list)
    SwipeRefreshLayout mSrlExerciseList;

    /**
     * Key of the int extra read in readExtras; when the extra is missing the type defaults to 0,
     * the favorites list.
     */
    private static final String EXTRA_EXERCISE_TYPE = "arg_exercise_type";
    /**
     * 针对这个标记对学科的选择
     */
    SubjectSelector subjectSelector;
    /**
     * Starts at 0, and buildRequestParams sends it whenever it is zero or more, so the very first
     * request already carries code 0.
     */
    int subjectCode = 0;//当前选中的学科的代码

    int exerciseType = 0;//0为收藏的试题，否则为错题，由界面参数传入

    private ExerciseListAdapter adapter;
    private List<ExerciseListEntity.ResultBean> exerciseList;//列表展示的数据

    private Call<BaseEntity<ExerciseListEntity>> request;
    /**
     * Set to 1 in initViewsAndEvents and pre-incremented by buildRequestParams for a load-more.
     * handleLoadError rolls it back after a failed load-more, and handleListResult overwrites it
     * with the page number from the response.
     */
    private int pageNum;//当前请求的页码
    boolean loadingMore;//是否在加载更多
    boolean hasMore;//是否有进一步的加载操作
    /**
     * True from onRefresh until stopRefreshing, and it blocks loadMore and the scroll trigger. The
     * start-up load and loads started by the subject picker do not set it.
     */
    boolean refreshing;

    /**
     * 对于进一步的加载呢需要隐藏对应的转圈字样
     */
    private void hideLoadMore() {
        // Clearing the flag here lets the scroll listener and loadMore start the next page.
        loadingMore = false;
        if (mLlFooter != null) {
            mLlFooter.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化学科的选择
     */
    private void initSubjectSelector() {
        subjectSelector = new SubjectSelector();
        //学科选择之后的回调
        subjectSelector.setOnSubjectSelectedListener(new SubjectSelector.ISubjectSelector() {
            @Override
            public void onSubjectSelected(boolean isAll, int reqType, int subjectCode, String name) {
                // An empty name from the selector is shown as the all-subjects label.
                if (TextUtils.isEmpty(name)) {
                    name = getString(R.string.exercise_subject_all);
                }
                mTvSubjectSelected.setText(name);

                /**
                 * 采用新的学科标记之后呢直接刷新数据
                 */
                ExerciseListActivity.this.subjectCode = subjectCode;
                requestList(true);//相当于自动刷新的操作
            }
        });

        // requestList disables this label and both result handlers enable it again, so the picker
        // cannot be opened while a request is pending.
        mTvSubjectSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subjectSelector != null) {
                    subjectSelector.show(ExerciseListActivity.this);
                }
            }
        });
    }

    /**
     * 对数据结果进行处理,每页请求的数据是30条
     *
     * @param refresh
     * @param entity
     */
    private void handleListResult(boolean refresh, ExerciseListEntity entity) {
        // Only the indicator that belongs to this kind of request is cleared.
        if (refresh) {
            stopRefreshing();
        } else {
            hideLoadMore();
        }
        hideLoading();//恢复正常的内容显示

        // The page number from the response replaces the local count, so the next load-more asks
        // for the page after it.
        pageNum = entity.getPageNum();

        // A refresh replaces the whole list, while a load-more appends the new page to it.
        if (refresh) {
            exerciseList.clear();
        }
        if (entity.getResult() != null && entity.getResult().size() > 0) {
            exerciseList.addAll(entity.getResult());
        }
        // The adapter stores this same list object, so the clear and addAll above change its data;
        // this call makes it redraw.
        adapter.setExercises(exerciseList);

        if (exerciseList.size() == 0) {
            // The empty-state image and text depend on whether this is the favorites list or the
            // wrong-answer list.
            if (exerciseType == 0) {//收藏的试题列表为空
                toggleShowEmpty(true, R.drawable.ic_empty_favorite_exercise, getString(R.string.exercise_favorite_empty), null);
            } else {
                toggleShowEmpty(true, R.drawable.ic_empty_wrong_exercise, getString(R.string.exercise_wrong_empty), null);
            }
        }

        if (mTvSubjectSelected != null) {
            mTvSubjectSelected.setEnabled(true);
        }

        /**
         * 是否还有下一页的数据
         */
        boolean more = (entity.getTotal() > (pageNum * 30));
        // The 30 matches the page size set in buildRequestParams. With a total of 65, page 2 gives
        // 65 > 60, so another page can be fetched; page 3 gives 65 > 90, which is false, so
        // loading stops.
        hasMore = more;
    }

    /**
     * 对于发送的请求错误的操作需要单独进行处理，区分刷新或者
     * 进一步加载的类型
     *
     * @param refresh
     * @param networkError 此操作错误是否是网络问题
     * @param message
     */
    private void handleLoadError(boolean refresh, boolean networkError, String message) {
        if (refresh) {
            stopRefreshing();
        } else {
            hideLoadMore();
            // The failed page was not loaded, so the next load-more asks for it again.
            pageNum--;
        }

        /**
         * 列表为空时，网络错误显示网络错误的界面，其他错误显示错误界面；
         * 列表已有数据时直接显示吐司即可
         */
        if (exerciseList.size() == 0) {
            if (networkError) {
                toggleNetworkError(true, null);
            } else {
                toggleShowError(true, message, null);
            }
        } else {
            // Falls back to the generic load-failure text when no message is given, and both
            // callers in requestList pass null.
            showToast(TextUtils.isEmpty(message) ? getString(R.string.exercise_load_fail) : message);
        }

        if (mTvSubjectSelected != null) {
            mTvSubjectSelected.setEnabled(true);
        }
    }

    //这个是最终进行请求列表信息,
    private void requestList(final boolean refresh) {
        // Cancelling the older call means only the newest request updates the list; a cancelled
        // call's onFailure returns early at the isCanceled check.
        if (request != null) {
            request.cancel();
        }
        if (exerciseType == 0) {
            request = BeldeRenService.createService(BeldeRenAPI.class).fetchFavoriteExercise(buildRequestParams(refresh));
        } else {
            request = BeldeRenService.createService(BeldeRenAPI.class).fetchWrongExercise(buildRequestParams(refresh));
        }
        // The label stays disabled until one of the handlers runs, so the subject cannot change in
        // the middle of a request.
        mTvSubjectSelected.setEnabled(false);
        request.enqueue(new Callback<BaseEntity<ExerciseListEntity>>() {
            @Override
            public void onResponse(Call<BaseEntity<ExerciseListEntity>> call, Response<BaseEntity<ExerciseListEntity>> response) {
                BaseEntity<ExerciseListEntity> baseEntity = response.body();
                // A non-success status, an empty body or missing data are all handled as errors
                // that are not network errors.
                if (response.isSuccessful() && baseEntity != null && baseEntity.getData() != null) {
                    handleListResult(refresh, baseEntity.getData());
                } else {
                    handleLoadError(refresh, false, null);
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<ExerciseListEntity>> call, Throwable t) {
                // A call that was cancelled by a newer request or by onDestroy is dropped without
                // touching the views.
                if (call.isCanceled()) {
                    return;
                }
                handleLoadError(refresh, true, null);
            }
        });
    }


    private ExerciseListRequestParams buildRequestParams(boolean refresh) {
        ExerciseListRequestParams params = new ExerciseListRequestParams();
        // A refresh always asks for page 1. A load-more increments the field itself, so pageNum
        // already names the requested page before any response arrives; for example, 2 becomes 3.
        int pageNuLocal = refresh ? 1 : ++pageNum;
        params.setPageNum(pageNuLocal);
        params.setPageSize(30);
        params.setSize(DensityUtils.toPx(this, 12f));
        // subjectCode starts at 0, so it is sent unless the selector reports a negative code.
        if (subjectCode >= 0) {
            params.setSubjectCode(subjectCode);
        }
        return params;
    }

    /**
     * 停止单独刷新
     */
    private void stopRefreshing() {
        refreshing = false;
        if (mSrlExerciseList != null) {
            mSrlExerciseList.setRefreshing(false);
        }
    }

    protected void onMessageEvent(MessageEvent event) {

    }

    @Override
    protected void onEventReceived(EventCenter eventCenter) {

    }

    @Override
    protected void readExtras(Bundle extras) {
        exerciseType = extras.getInt(EXTRA_EXERCISE_TYPE, 0);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_exercise_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return mRvExerciseList;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        if (mToolbar != null) {
            // The title follows the same exerciseType rule as the endpoint choice in requestList.
            mToolbar.setTitle(exerciseType == 0 ? R.string.exercise_class_books : R.string.exercise_class_book_wrong);
            setSupportActionBar(mToolbar);
        }

        adapter = new ExerciseListAdapter(this);
        exerciseList = new ArrayList<>();
        // The first refresh also asks for page 1, and handleListResult then sets this field from
        // the response.
        pageNum = 1;

        //滚动到底部时加载更多
        mRvExerciseList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Checked only when scrolling stops. The next page is requested when the last
                // visible position is the final item. The cast holds because a LinearLayoutManager
                // is set on the list further down.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();

                    if (lastVisibleItem == (totalItemCount - 1) && hasMore && !refreshing && !loadingMore) {
                        loadMore();
                    }
                }
            }
        });

        mSrlExerciseList.setOnRefreshListener(this);
        // The refresh spinner starts at offset 0 and is pulled down to 64dp, converted to pixels
        // for the current screen.
        mSrlExerciseList.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics()));

        mRvExerciseList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvExerciseList.setLayoutManager(layoutManager);
        mRvExerciseList.setItemAnimator(new DefaultItemAnimator());
        adapter.setItemClickListener(this);
        mRvExerciseList.setAdapter(adapter);

        initSubjectSelector();
        // The loading state shown here is removed by hideLoading in handleListResult.
        showLoading();
        requestList(true);
    }


    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    public void onRefresh() {
        // Ignored while another load is running; during load-more the spinner the layout has
        // already shown is cleared.
        if (refreshing || loadingMore) {
            if (!refreshing) {
                mSrlExerciseList.setRefreshing(false);
            }
            return;
        }
        // Setting the flag before the request blocks loadMore and the scroll trigger until
        // stopRefreshing runs.
        refreshing = true;
        mSrlExerciseList.setRefreshing(true);
        requestList(true);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // A different analytics event is recorded for each list type.
        if (exerciseType == 0) {
            MobclickAgent.onEvent(mContext, "10089");
        } else {
            MobclickAgent.onEvent(mContext, "10092");
        }
        //进入单题的解析界面
        ExerciseListEntity.ResultBean exercise = adapter.getExercise(position);
        if (exercise != null) {
            Bundle extras = new Bundle();
            extras.putInt("arg_task_id", exercise.getTaskId());
            extras.putInt("arg_exercise_id", exercise.getExerciseId());
            readyGo(SingleAnalysisActivity.class, extras);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the callback from updating the views of a destroyed screen, because its
        // onFailure sees isCanceled and returns.
        if (request != null) {
            request.cancel();
            request = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (exerciseType == 0) {
            // Records a separate analytics event per list type each time the screen resumes.
            MobclickAgent.onEvent(mContext, "10088");
        } else {
            MobclickAgent.onEvent(mContext, "10091");
        }
    }

    public void loadMore() {
        // Repeats the scroll listener's checks so that a direct call cannot overlap a refresh,
        // overlap another load-more or run past the last page.
        if (refreshing || loadingMore || !hasMore) {
            return;
        }
        loadingMore = true;
        // The footer stays visible until hideLoadMore runs in either result handler.
        mLlFooter.setVisibility(View.VISIBLE);
        requestList(false);
    }
}
