/*
 * Shows one paged list of question-and-answer items, chosen by an integer type passed at creation,
 * with pull-to-refresh and load-more. initView creates the presenter, wires the adapter and
 * listeners, then starts the first load, and the presenter answers through the show callbacks,
 * which replace, extend or close the adapter's data. Refresh replaces the list, load-more appends
 * pages until the last one is reported, and event-bus updates patch the like and comment counts of
 * a single row in place. Tapping a row opens the detail screen with that row's tutorial id and
 * position.
 */
package com.belderen.client.tutor.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belderen.client.R;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.tutor.activity.TutorDetailActivity;
import com.belderen.client.tutor.adapter.QuestionsAndAnswersAdapter;
import com.belderen.client.tutor.contract.QuestionsAndAnswersContract;
import com.belderen.client.tutor.event.CommentLikeEvent;
import com.belderen.client.tutor.model.entity.QuestionsAndAnswersEntity;
import com.belderen.client.tutor.presenter.QuestionsAndAnswersListPresenter;

import java.util.Collection;
import java.util.List;

public class QuestionsAndAnswersListFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener
        , QuestionsAndAnswersContract.View2 {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Bundle key for the list type. newInstance writes it and initView reads it back, so the
     * fragment has to be created through newInstance or getArguments returns null.
     */
    private static final String ARG_TYPE = "arg_type";
    /**
     * List type sent with every presenter.loadData call, including the retries from the error
     * views.
     */
    private int type;
    private QuestionsAndAnswersContract.Presenter presenter;
    private QuestionsAndAnswersAdapter adapter;

    public static QuestionsAndAnswersListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        QuestionsAndAnswersListFragment fragment = new QuestionsAndAnswersListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter exists only after initView has run, so a fragment destroyed before that
        // skips unsubscribing.
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEvent(EventCenter center) {
        if (center.getEventCode() == 556) {
            // like and comment counts of an item changed elsewhere
            CommentLikeEvent event = (CommentLikeEvent) center.getData();
            int innerPosition = event.getPosition();

            int likedCount = event.getLikeNum();
            int commentCount = event.getCommentNum();
            long questionId = event.getTutorialId();

            List<QuestionsAndAnswersEntity.DataEntity.ResultEntity> itemList = adapter.getData();
            // The row is changed only if the position is still inside the list and holds the same
            // tutorial id. If the list has changed since the event was sent, the event is dropped.
            if (itemList.size() > innerPosition && itemList.get(innerPosition).getTutorialId() == questionId) {
                itemList.get(innerPosition).setCommentNum(commentCount);
                itemList.get(innerPosition).setLikeNum(likedCount);

                // adapter positions are shifted by the header views
                int headerNum = adapter.getHeaderLayoutCount();
                // For example, with one header view and innerPosition 2, adapter row 3 is redrawn.
                adapter.notifyItemChanged(headerNum + innerPosition);
            }
        }
    }

    @Override
    public void setPresenter(QuestionsAndAnswersContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRefresh() {
        presenter.refreshData();
    }

    @Override
    public void showData(List<QuestionsAndAnswersEntity.DataEntity.ResultEntity> result) {
        // Clears the loading state shown by initView or by a retry, then replaces the whole list.
        hideLoading();
        adapter.setNewData(result);
    }

    @Override
    public void showError(int errorId, String message) {
        toggleShowError(true, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry shows loading again and reloads with the same list type.
                QuestionsAndAnswersListFragment.this.showLoading();
                presenter.loadData(type);
            }
        });
    }

    @Override
    public void showNetworkError() {
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionsAndAnswersListFragment.this.showLoading();
                presenter.loadData(type);
            }
        });
    }

    @Override
    public void showEmpty(String errorMsg) {
        // The passed message is ignored, so the empty view always shows the generic empty-data
        // string.
        toggleShowEmpty(true, R.drawable.ic_blank_favorite, getString(R.string.text_data_empty), null);
    }

    @Override
    public void showRefreshData(List<QuestionsAndAnswersEntity.DataEntity.ResultEntity> result) {
        adapter.setNewData(result);
        // The view can already be unbound when a late refresh result arrives, so the spinner is
        // stopped only while the view still exists.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showRefreshError(String errorMsg) {
        showToast(errorMsg);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showMoreData(List<QuestionsAndAnswersEntity.DataEntity.ResultEntity> result) {
        // Appends the page and marks this load as finished, so the adapter can request the next
        // page when the end is reached again.
        adapter.addData((Collection) result);
        adapter.loadMoreComplete();
    }

    // more items requested by the adapter
    @Override
    public void onLoadMoreRequested() {
        presenter.loadMoreData();
    }

    @Override
    public void showLastPageData(List<QuestionsAndAnswersEntity.DataEntity.ResultEntity> result) {
        adapter.addData((Collection) result);
        // Appends the final page and tells the adapter that no further pages follow.
        adapter.loadMoreEnd();
    }

    @Override
    public void showMoreError(String errorMsg) {
        // Keeps the rows already loaded and only switches the adapter's load-more state to failed.
        adapter.loadMoreFail();
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void onVisibleChanged() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected View getContentView() {
        return mSwipeRefreshLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_questions_and_answers_list;
    }

    @Override
    protected void initView() {
        type = getArguments().getInt(ARG_TYPE);

        // the presenter hands itself back through setPresenter
        new QuestionsAndAnswersListPresenter(this);
        // Starts with no data; the first showData call fills it.
        adapter = new QuestionsAndAnswersAdapter(null);
        adapter.openLoadAnimation(3);
        adapter.setOnLoadMoreListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putLong("tutorial_id",
                        adapter.getData().get(position).getTutorialId());
                bundle.putBoolean("show_key_bord", false);
                bundle.putInt("position", position);
                readyGo(TutorDetailActivity.class, bundle);
            }
        });

        showLoading();
        // Relies on the presenter having been set while it was constructed earlier in this method.
        presenter.loadData(type);
    }
}
