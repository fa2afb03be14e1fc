/*
 * Shows a subject's lesson progress in a swipe-to-refresh list. Data loads on start, on
 * pull-to-refresh, on EVENT_REFRESH_LESSON_PROGRESS and when a retry is tapped on an error view.
 * Each load cancels the previous Retrofit call and stores the new one in call. Each callback
 * compares its captured call with that field, so only the newest request updates the screen. The
 * edit menu is offered only to users who have not joined a class, and it opens the editor only
 * once lessons are loaded.
 */
package com.belderen.client.discover.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.discover.adapter.LessonProgressAdapter;
import com.belderen.client.discover.entity.GetLessonProgressEntity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.GetLessonProgressParams;
import com.belderen.client.toolbox.view.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.belderen.client.toolbox.utils.Const;

import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class LessonProgressActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private LessonProgressAdapter mAdapter;

    /**
     * Starts empty and is handed to the adapter; refreshUI later swaps in the server's list by
     * reference instead of copying into this one.
     */
    private List<GetLessonProgressEntity.DataEntity.LessonsEntity> mProgressList = new ArrayList<>();
    /**
     * extras.getInt returns 0 when the SUBJECT key is absent.
     */
    private int mSubject;
    public static final String SUBJECT = "subject";
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * The newest request; callbacks compare against it to discard stale results.
     */
    Call<GetLessonProgressEntity> call;
    /**
     * Set only in onDestroy, and checked only by onFailure.
     */
    private boolean isCancel;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_lesson_progress;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mSubject = extras.getInt(SUBJECT);
    }

    @Override
    protected void initViewsAndEvents() {
        mSwipeRefresh.setOnRefreshListener(this);
        // Converts 64dp to pixels for the refresh indicator's end offset; on a screen with density
        // 2.0 that gives 128 px.
        mSwipeRefresh.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics()));
        mRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .drawable(R.drawable.item_diliver)
                .marginResId(R.dimen.spacing_normal, R.dimen.spacing_normal)
                .build());
        mAdapter = new LessonProgressAdapter(this);
        // The adapter gets the empty list first, so it has data before the first load returns.
        mAdapter.setData(mProgressList);
        mRecyclerView.setAdapter(mAdapter);
        getLessonProgressData();
    }

    @Override
    protected View getLoadingTargetView() {
        // The loading and error views from the toggle methods cover the swipe-refresh layout.
        return mSwipeRefresh;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Must return true for eventOnMainThread to receive events.
        return true;
    }

    @Override
    protected void eventOnMainThread(EventCenter eventCenter) {
        // reload the progress list on this event
        if (eventCenter.getEventCode() == Const.EVENT_REFRESH_LESSON_PROGRESS) {
            getLessonProgressData();
        }
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Users who have not joined a class get the modify menu; everyone else gets the default
        // menu.
        if (!mUserInfoPrefs.getUserInfo().isJoinedClass()) {
            getMenuInflater().inflate(R.menu.menu_modify, menu);
            return true;
        } else
            return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_modify:
                // With no lessons loaded, the tap is still consumed (returns true) but nothing
                // opens.
                if (mProgressList != null && mProgressList.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(SUBJECT, mSubject);
                    readyGo(LessonProgressEditActivity.class, bundle);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the latest call is left here, because each load cancels the earlier one. A cancelled call
        // reports through onFailure, so isCancel keeps that path from touching the closing screen.
        if (call != null) {
            call.cancel();
            isCancel = true;
        }
    }

    @Override
    public void onRefresh() {
        mSwipeRefresh.setRefreshing(true);
        getLessonProgressData();
    }

    public void getLessonProgressData() {
        // Shows the loading view over the list, in addition to any pull-to-refresh spinner.
        showLoading();
        GetLessonProgressParams para = new GetLessonProgressParams();
        para.setSubject(mSubject);
        para.setCanCopy(1);
        para.setSortType(1);
        BeldeRenAPI api = BeldeRenService.createService(BeldeRenAPI.class);
        // Cancelling before reassigning keeps at most one request in flight.
        if (call != null) {
            call.cancel();
        }
        call = api.getLessonProgressDisplay(para);
        // Captured for the callbacks, because the call field may point to a newer request by the
        // time they run.
        final Call<GetLessonProgressEntity> current = call;
        call.enqueue(new Callback<GetLessonProgressEntity>() {
            @Override
            public void onResponse(Response<GetLessonProgressEntity> response, Retrofit retrofit) {
                // For example, after two quick refreshes call A is cancelled and call B is stored;
                // if A's response still arrives, current is A and call is B, so it is ignored.
                if (current != call) {
                    return;
                }
                hideLoading();
                mSwipeRefresh.setRefreshing(false);
                if (response.isSuccess()) {
                    // A status of 0 is the only value taken as success; any other status shows the
                    // error view with a retry.
                    if (response.body().getStatus() == 0)
                        refreshUI(response.body().getData().getLessons());
                    else
                        toggleShowError(true, "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getLessonProgressData();
                            }
                        });
                } else {
                    // An HTTP response outside the success range also gets the error view with a
                    // retry.
                    toggleShowError(true, "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getLessonProgressData();
                        }
                    });
                }
            }


            @Override
            public void onFailure(Throwable t) {
                // Skipped after onDestroy has cancelled the call, or when a newer load replaced it.
                if (!isCancel && current == call) {
                    hideLoading();
                    mSwipeRefresh.setRefreshing(false);
                    // Connection failures show the network error view; its retry starts a fresh
                    // load.
                    toggleNetworkError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getLessonProgressData();
                        }
                    });
                }
            }
        });
    }

    private void refreshUI(List<GetLessonProgressEntity.DataEntity.LessonsEntity> lessons) {
        // Replaces the reference, so the non-empty check in onOptionsItemSelected sees the new
        // list; a null lessons value is allowed there because that check tests for null first.
        mProgressList = lessons;
        mAdapter.setData(mProgressList);
        mAdapter.notifyDataSetChanged();
    }
}
