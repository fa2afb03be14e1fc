package com.belderen.client.mine.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.belderen.client.R;
import com.belderen.client.base.BaseFragment;
import com.belderen.client.library.adapter.BaseRecyclerViewAdapter;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.netstatus.NetUtils;
import com.belderen.client.mine.mvp.model.MessageEntity;
import com.belderen.client.mine.mvp.presenter.impl.MessagePresenterImpl;
import com.belderen.client.mine.mvp.view.IMessageView;
import com.belderen.client.mine.ui.activity.MessageContentActivity;
import com.belderen.client.mine.ui.adapter.MessageAdapter;
import com.belderen.client.toolbox.view.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.google.gson.Gson;

/**
 * 消息界面
 * <p>
 */
public class MessageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerViewAdapter.ItemClickListener,
        IMessageView {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private MessageAdapter mAdapter;
    private MessagePresenterImpl mMessagePresenter;
    /**
     * Adapter index of the row whose delete is pending. A second tap before the reply overwrites
     * it, and removeSingleMessage then removes the newer index.
     */
    private int mPosition;

    public static MessageFragment newInstance() {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the clear action never appears.
        setHasOptionsMenu(true);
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

        ((AppCompatActivity) mContext).setSupportActionBar(mToolbar);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.gplus_color_1),
                getResources().getColor(R.color.gplus_color_2),
                getResources().getColor(R.color.gplus_color_3),
                getResources().getColor(R.color.gplus_color_4));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        //设置固定大小
        mRecyclerView.setHasFixedSize(true);
        //创建默认的线性LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        //设置item动画
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //添加分割线
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .drawable(R.drawable.item_diliver)
                .marginResId(R.dimen.spacing_normal, R.dimen.spacing_normal)
                .build());
        //初始化适配器
        mAdapter = new MessageAdapter(mContext);
        mAdapter.setItemClickListener(this);
        //设置适配器
        mRecyclerView.setAdapter(mAdapter);
        mMessagePresenter = new MessagePresenterImpl(mContext, this);
        // The first load runs only when a network is present. Otherwise the network error view is
        // shown, and tapping it retries the load.
        if (NetUtils.isNetworkConnected(mContext)) {
            if (mSwipeRefreshLayout != null) {
                // The first load is posted 200 ms later, after initViewsAndEvents has returned.
                // Unlike onRefresh, this does not turn the spinner on.
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMessagePresenter.loadListData(TAG_LOG);
                    }
                }, 200);
            }
        } else {
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMessagePresenter.loadListData(TAG_LOG);
                }
            });
        }

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_message;
    }

    @Override
    protected void eventOnMainThread(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_message, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Shows the progress dialog first. removeAllMessage or showOperaError dismisses it
            // when the presenter answers.
            case R.id.action_clear: {
                showProgressDialog();
                mMessagePresenter.clearMessage(276);
                break;
            }
            default: {

                // Every item id, handled or not, returns true.
                return true;
            }
        }
        return true;
    }

    @Override
    public void loadListData(MessageEntity messageEntitie) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (messageEntitie.getData().getResult().size() == 0) {
            toggleShowEmpty(true, messageEntitie.getMsg(), null);
        } else {
            mAdapter.addItems(messageEntitie.getData().getResult());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void removeSingleMessage() {
        dismissProgressDialog();
        mAdapter.removeItem(mPosition);
        // The empty view appears only once the last row has gone.
        if (mAdapter.isEmpty()) {
            toggleShowEmpty(true, "无数据", null);
        }
    }

    @Override
    public void removeAllMessage() {
        dismissProgressDialog();
        mAdapter.clearItems();
        // The empty view is shown unconditionally because the adapter was just cleared.
        toggleShowEmpty(true, "无数据", null);
    }

    @Override
    public void onItemClick(View view, int position) {
        // 查看消息内容
        mPosition = position;
        Bundle bundle = new Bundle();
        bundle.putString("arg_info", new Gson().toJson(mAdapter.getItems().get(position)));
        bundle.putInt("arg_position", position);
        readyGo(MessageContentActivity.class, bundle);
    }

    @Override
    public void onRefresh() {
        // A pull to refresh and a retry both load with the same TAG_LOG argument as the first
        // load.
        mSwipeRefreshLayout.setRefreshing(true);
        mMessagePresenter.loadListData(TAG_LOG);
    }

    @Override
    public void showError(String msg) {
        mSwipeRefreshLayout.setRefreshing(false);
        toggleShowError(true, "error", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMessagePresenter.loadListData(TAG_LOG);
            }
        });
    }

    @Override
    public void showException(String msg) {
        mSwipeRefreshLayout.setRefreshing(false);
        toggleShowError(true, "exception", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMessagePresenter.loadListData(TAG_LOG);
            }
        });
    }

    @Override
    public void showNetError() {
        mSwipeRefreshLayout.setRefreshing(false);
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMessagePresenter.loadListData(TAG_LOG);
            }
        });
    }

    @Override
    public void showOperaError(String msg) {
        dismissProgressDialog();
        showToast(msg);
    }
}
