/*
 * Shows a refreshable, paged list of tutoring entries filtered by grade and subject, and opens the
 * detail screen when an entry or its message icon is tapped. initView reads the arguments, builds
 * the list, creates a TutorListPresenter that hands itself back through setPresenter, and then
 * asks it for the first page. The presenter answers through the View2 callbacks. First load,
 * refresh and load-more each have their own success and failure paths, which update the adapter
 * and the swipe or load-more indicators. Event bus messages update the like and comment counts of
 * a single row in place.
 */
package com.belderen.client.tutor.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belderen.client.R;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.tutor.adapter.TutoredListAdapter;
import com.belderen.client.tutor.activity.TutorDetailActivity;
import com.belderen.client.tutor.contract.TutorContract2;
import com.belderen.client.tutor.event.CommentLikeEvent;
import com.belderen.client.tutor.presenter.TutorListPresenter;
import com.belderen.client.tutor.model.entity.TutorListEntity.DataEntity.ResultEntity;

import java.util.Collection;
import java.util.List;

public class TutoredListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, TutorContract2.View2 {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Assigned only in setPresenter; initView uses it right after constructing TutorListPresenter,
     * so it relies on that constructor having called setPresenter.
     */
    private TutorContract2.Presenter presenter;

    private TutoredListAdapter adapter;

    /**
     * Read from the arguments in initView and sent again on every load, refresh and retry.
     */
    private int grade;
    private int subject;

    /**
     * The keys written here are the ones initView reads; a fragment created without this method
     * has null arguments, and initView would throw.
     */
    public static TutoredListFragment newInstance(int grade, int subject) {
        TutoredListFragment fragment = new TutoredListFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("arg_grade", grade);
        bundle.putInt("arg_subject", subject);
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
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the fragment being destroyed before initView ever created the
        // presenter.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    protected View getContentView() {
        return mSwipeLayout;
    }

    @Override
    protected void initView() {
        grade = getArguments().getInt("arg_grade");
        subject = getArguments().getInt("arg_subject");

        setupViews();

        // The presenter hands itself back through setPresenter
        new TutorListPresenter(this, 1);
        // presenter is non-null here only if the constructor above called setPresenter.
        int studentId = application.getUserInfo().getStudentId();
        presenter.loadTutorList(subject, studentId, grade);
        // The loading view stays up until showTutorList hides it, or an error or empty view
        // replaces it.
        showLoading();
    }

    private void setupViews() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no data; the first page arrives through showTutorList.
        adapter = new TutoredListAdapter(null);
        adapter.openLoadAnimation();

        mSwipeLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this);

        mRecyclerView.setAdapter(adapter);

        // Fires for every child click in a row, so the id check limits it to the message icon,
        // which opens the detail with show_key_bord set to true.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (view.getId() == R.id.iv_message) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("tutorial_id", adapter.getData().get(position).getTutorialId());
                    bundle.putBoolean("show_key_bord", true);
                    bundle.putInt("position", position);
                    TutoredListFragment.this.openActivity(TutorDetailActivity.class, bundle);
                }
            }
        });

        // A tap anywhere else on a row opens the same detail screen with show_key_bord false; the
        // position and id are passed along, and onEventReceived checks both before it updates a
        // row.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Bundle bundle = new Bundle();
                bundle.putLong("tutorial_id", adapter.getData().get(i).getTutorialId());
                bundle.putBoolean("show_key_bord", false);
                bundle.putInt("position", i);
                TutoredListFragment.this.openActivity(TutorDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tutored_list;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEventReceived(EventCenter eventCenter) {
        int eventCode = eventCenter.getEventCode();
        // Updated comment and like counts for one list item
        if (eventCode == 556) {
            // The cast relies on event code 556 always carrying a CommentLikeEvent as its data.
            CommentLikeEvent event = (CommentLikeEvent) eventCenter.getData();
            int position = event.getPosition();
            int likeCount = event.getLikeNum();
            int commentCount = event.getCommentNum();
            long questionId = event.getTutorialId();
            List<ResultEntity> list = adapter.getData();
            // Drops events for positions past the end of the list, for example position 5 when
            // only 5 items are loaded at indices 0 to 4.
            if (list.size() <= position) {
                return;
            }

            ResultEntity resultEntity = list.get(position);
            // Skips the update if the row at that position now holds a different entry, for
            // example after a refresh replaced the data.
            if (resultEntity.getTutorialId() != questionId) {
                return;
            }
            adapter.getData().get(position).setCommentNum(commentCount);
            adapter.getData().get(position).setLikeNum(likeCount);
            // notifyItemChanged takes an adapter position, so the data index is shifted by the
            // header count. For example, with one header, data item 3 is redrawn at position 4.
            int intentTypeHeaderCount = adapter.getHeaderLayoutCount();
            adapter.notifyItemChanged(position + intentTypeHeaderCount);
        }
    }

    @Override
    public void onRefresh() {
        // Reloads with the same filters; onRefreshSuccess or onRefreshError then stops the
        // spinner.
        int studentId = application.getUserInfo().getStudentId();
        presenter.refreshTutorList(subject, studentId, grade);
    }

    @Override
    public void onLoadMoreRequested() {
        // Takes no filters, so the presenter must keep what it needs from the earlier load.
        presenter.loadMoreTutorList();
    }

    @Override
    protected View getLoadingView() {
        return null;
    }

    @Override
    public void setPresenter(TutorContract2.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showTutorList(List<ResultEntity> resultEntityList) {
        // Replaces all rows with the first page and removes the loading view.
        hideLoading();
        adapter.setNewData(resultEntityList);
    }

    @Override
    public void onLoadError(int code, String errorMessage) {
        // The retry handler shows the loading view again and repeats the first load with the same
        // filters.
        toggleShowError(true, errorMessage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                int studentId = application.getUserInfo().getStudentId();
                presenter.loadTutorList(subject, studentId, grade);
            }
        });
    }

    @Override
    public void onNetworkError() {
        // Same retry as onLoadError, shown through the network error view instead.
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                int studentId = application.getUserInfo().getStudentId();
                presenter.loadTutorList(subject, studentId, grade);
            }
        });
    }

    @Override
    public void onEmpty(String errorMessage) {
        // errorMessage is ignored; the empty view always uses the fixed image and text.
        toggleShowEmpty(true, R.drawable.ic_blank_practice_history, getString(R.string.text_tutor_empty), null);
    }

    @Override
    public void onRefreshSuccess(List<ResultEntity> resultEntityList) {
        adapter.setNewData(resultEntityList);
        // The null check covers a callback arriving after unbind has set the view fields to null.
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefreshError(String errorMessage) {
        showToast(errorMessage);
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onLoadMoreSuccess(List<ResultEntity> resultEntityList) {
        // Appends the page to the existing rows, then marks the current load-more as finished so
        // the next one can start.
        adapter.addData((Collection) resultEntityList);
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreError(String errorMessage) {
        // Switches the load-more footer to its failed state; errorMessage is not shown.
        adapter.loadMoreFail();
    }

    @Override
    public void onLoadMoreEnd(List<ResultEntity> resultEntityList) {
        // The last page is still appended before loadMoreEnd stops any further load-more requests.
        adapter.addData((Collection) resultEntityList);
        adapter.loadMoreEnd();
    }

}
