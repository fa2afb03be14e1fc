/*
 * Shows the user's class information in a pull-to-refresh list loaded from the server.
 * getClassInfo is the single fetch path. It runs on creation when the network is connected, on a
 * join-class event bus event, on swipe refresh, and from every retry button. Each fetch stores its
 * request in the shared call field, which onDestroy cancels, setting isCancel so late failures
 * leave the views alone. A status of 0 fills the adapter, one specific status shows an empty state
 * that opens JoinClassActivity, and any other outcome shows an error view with retry.
 */
package com.belderen.client.mine.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseActivity;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.logger.Logger;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.login.ui.activity.JoinClassActivity;
import com.belderen.client.mine.mvp.model.ClassEntity;
import com.belderen.client.mine.ui.adapter.ClassAdapter;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.BaseParams;
import com.belderen.client.toolbox.utils.Const;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Function : 班级信息页面
 */
public class ClassActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    /**
     * Holds only the most recent request, because each getClassInfo overwrites it; onDestroy
     * therefore cancels just the latest one.
     */
    private Call<ClassEntity> call;
    /**
     * Set only in onDestroy and read only in onFailure, so a failure reported after cancellation
     * skips the refresh, loading and error-view updates.
     */
    private boolean isCancel;
    private ClassAdapter mAdapter;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_class;
    }

    @Override
    protected void eventOnMainThread(EventCenter event) {
        // Refetches after a join-class event; the loading state is shown first because only the
        // request callbacks hide it again.
        if (event.getEventCode() == Const.EVENT_JOIN_CLASS) {
            showLoading(mContext.getString(R.string.common_loading_message));
            getClassInfo();
        }
    }

    @Override
    protected View getLoadingTargetView() {
        // Handed to the base class as the target view for its loading state.
        return mSwipeRefresh;
    }

    @Override
    protected void initViewsAndEvents() {
        mSwipeRefresh.setOnRefreshListener(this);
        // The RecyclerView's own size does not depend on adapter contents, so item changes need
        // not trigger a full relayout.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new ClassAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
        // The network is checked only here: when offline, no request is made until the retry
        // button on the network-error view is tapped.
        if (NetUtils.isNetworkConnected(mContext)) {
            showLoading(mContext.getString(R.string.common_loading_message));
            getClassInfo();
        } else {
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoading(mContext.getString(R.string.common_loading_message));
                    getClassInfo();
                }
            });
        }
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        // Must be true for eventOnMainThread to receive the join-class event.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no request was ever started, for example when the screen opened offline and
        // retry was never tapped.
        if (call != null) {
            call.cancel();
            isCancel = true;
        }
    }

    @Override
    public void onRefresh() {
        mSwipeRefresh.setRefreshing(true);
        getClassInfo();
    }

    /**
     * Sends a request with default BaseParams. Both callbacks stop the swipe spinner and hide
     * loading before choosing which state to show. Every retry goes back through this method.
     */
    private void getClassInfo() {
        BaseParams para = new BaseParams();
        BeldeRenAPI api = BeldeRenService.createService(BeldeRenAPI.class);
        call = api.getClassInfo(para);
        call.enqueue(new Callback<ClassEntity>() {
            @Override
            public void onResponse(Response<ClassEntity> response, Retrofit retrofitInstance) {
                mSwipeRefresh.setRefreshing(false);
                hideLoading();
                if (response.isSuccess()) {
                    // Assumes a successful HTTP response always carries a body, and reads the
                    // status from it.
                    if (response.body().getStatus() == 0) {
                        // Replaces the adapter's data wholesale, so the whole list is redrawn
                        // instead of individual rows.
                        mAdapter.setDataEntity(response.body().getData());
                        mAdapter.notifyDataSetChanged();
                    } else if (response.body().getStatus() == 100200012) {
                        //没有加入任何班级，显示加入班级按钮
                        showEmpty(R.drawable.ic_no_class, getResources().getString(R.string.btn_click_join), response.body().getMsg(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                // Tells JoinClassActivity, through the "source" extra, which
                                // screen launched it.
                                bundle.putInt("source", 2);
                                readyGo(JoinClassActivity.class, bundle);
                            }
                        });
                    } else {
                        // Any other server status shows the generic error view with an empty
                        // message; retry restarts the loading cycle.
                        toggleShowError(true, "", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showLoading(mContext.getString(R.string.common_loading_message));
                                getClassInfo();
                            }
                        });
                    }
                } else {
                    // Reached on a non-2xx HTTP response, where there is no status to inspect.
                    toggleShowError(true, "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoading(mContext.getString(R.string.common_loading_message));
                            getClassInfo();
                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Without this guard, a request cancelled in onDestroy could still update views
                // and show a network error on a destroyed screen.
                if (!isCancel) {
                    mSwipeRefresh.setRefreshing(false);
                    hideLoading();
                    Logger.e(TAG_LOG, t.getMessage());
                    toggleNetworkError(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoading(mContext.getString(R.string.common_loading_message));
                            getClassInfo();
                        }
                    });

                }
            }
        });
    }
}
