/*
 * Lists hot tutoring exercises in a pull-to-refresh RecyclerView and opens TutorDetailActivity for
 * a tapped row. As TutorContract.View2 it is driven by a presenter given through setPresenter:
 * initData shows loading and calls loadExercises, onRefresh calls refreshExercises, and the
 * presenter answers through showExercises, showMoreExercises, showError, showRetryView,
 * showEmptyView or showRefreshError. It also listens on the event bus so like and comment counts
 * posted elsewhere are copied into the matching row. The presenter is unsubscribed in onDestroy.
 */
package com.belderen.client.tutor.fragment;

import android.os.Bundle;
import android.support.v4.widget.Space;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belderen.client.R;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.utils.DisplayUtils;
import com.belderen.client.tutor.adapter.TutorExerciseAdapter;
import com.belderen.client.tutor.activity.TutorDetailActivity;
import com.belderen.client.tutor.contract.TutorContract;
import com.belderen.client.tutor.event.CommentLikeEvent;
import com.belderen.client.tutor.model.entity.HotExerciseEntity;

import java.util.List;

/**
 * Desc: 热门求辅导tab
 */
public class HotExerciseTutorFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, TutorContract.View2 {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Created in setupRecyclerView; onEventReceived and both click listeners read it, so they
     * depend on initData having run.
     */
    private TutorExerciseAdapter adapter;
    /**
     * Set only by setPresenter; initData, onRefresh and the retry handlers call it without a null
     * check, so it must be set before initData runs.
     */
    private TutorContract.Presenter presenter;

    public static HotExerciseTutorFragment newInstance() {
        HotExerciseTutorFragment fragment = new HotExerciseTutorFragment();
        Bundle args = new Bundle();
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
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unsubscribe runs only when a presenter was ever set.
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }

    @Override
    protected boolean useEventBus() {
        // Returning true makes onEventReceived receive posted events such as code 556.
        return true;
    }

    @Override
    protected void onEventReceived(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            // Code 556 carries a CommentLikeEvent holding a row position, a tutorial id and the
            // new like and comment counts.
            case 556:
                CommentLikeEvent event = (CommentLikeEvent) eventCenter.getData();
                int position = event.getPosition();
                int likeNum = event.getLikeNum();
                int commentNum = event.getCommentNum();
                long tutorialId = event.getTutorialId();
                List<HotExerciseEntity.DataEntity.TutorialExerciseInfoEntity> list = adapter.getData();
                // The row changes only if the position is still in range and still holds the same
                // tutorial id, so a list replaced in the meantime is not edited in the wrong row;
                // position 3 in a list of 2 rows is ignored.
                if (list.size() > position && list.get(position).getTutorialId() == tutorialId) {
                    ((HotExerciseEntity.DataEntity.TutorialExerciseInfoEntity) adapter.getData().get(position)).setCommentNum(commentNum);
                    ((HotExerciseEntity.DataEntity.TutorialExerciseInfoEntity) adapter.getData().get(position)).setLikeNum(likeNum);
                    // Adapter positions count header views before data items, so data index 2 with
                    // one header is adapter row 3.
                    int headerCount = adapter.getHeaderLayoutCount();
                    adapter.notifyItemChanged(position + headerCount);
                }
                break;
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean isLoadingEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tutored_list;
    }

    @Override
    protected View getContentView() {
        return mSwipeLayout;
    }

    @Override
    protected void initData() {
        setupRecyclerView();
        // The loading view stays until showExercises calls hideLoading or an error view replaces
        // it.
        showLoading();
        presenter.loadExercises();
    }

    private void setupRecyclerView() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no data; showExercises and showMoreExercises fill it through setNewData.
        adapter = new TutorExerciseAdapter(null);
        adapter.openLoadAnimation();
        // Appends a 16dp Space after the last row as a footer.
        adapter.addFooterView(createHeaderSpace());
        mSwipeLayout.setOnRefreshListener(this);
        mRecyclerView.setAdapter(adapter);
        // Only a child click on R.id.iv_message opens the detail, with the keyboard flag set;
        // clicks on other child views do nothing.
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                if (view.getId() == R.id.iv_message) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("tutorial_id",
                            ((HotExerciseEntity.DataEntity.TutorialExerciseInfoEntity) adapter.getData().get(position)).getTutorialId());
                    bundle.putBoolean("show_key_bord", true);
                    // onEventReceived later matches a row by position and tutorial id, the two
                    // values sent here.
                    bundle.putInt("position", position);
                    readyGo(TutorDetailActivity.class, bundle);
                }
            }
        });
        // A tap on the row itself opens the same detail with show_key_bord false.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putLong("tutorial_id",
                        ((HotExerciseEntity.DataEntity.TutorialExerciseInfoEntity) adapter.getData().get(position)).getTutorialId());
                bundle.putBoolean("show_key_bord", false);
                bundle.putInt("position", position);
                readyGo(TutorDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped only in showMoreExercises or showRefreshError, so the presenter
        // must call one of them after each refresh.
        presenter.refreshExercises();
    }

    @Override
    public void showExercises(List<HotExerciseEntity.DataEntity.TutorialExerciseInfoEntity> mExerciseTutorInfoList) {
        hideLoading();
        adapter.setNewData(mExerciseTutorInfoList);
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        // The retry handler shows loading again and repeats the first load rather than a refresh.
        toggleShowError(true, errorMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                presenter.loadExercises();
            }
        });
    }

    @Override
    public void showRetryView() {
        // Network failure gets the same retry as showError: loading view, then loadExercises.
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                presenter.loadExercises();
            }
        });
    }

    @Override
    public void showEmptyView(String msg) {
        // msg is ignored; the empty view always uses the fixed drawable and string resource.
        toggleShowEmpty(true,R.drawable.ic_blank_practice_history,getString(R.string.text_tutor_empty),null);
    }

    @Override
    public void setPresenter(TutorContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMoreExercises(List<HotExerciseEntity.DataEntity.TutorialExerciseInfoEntity> list) {
        // Replaces the whole list instead of appending, so a refresh result takes the place of
        // earlier rows.
        adapter.setNewData(list);
        // mSwipeLayout is null once the view binding is cleared, so a late response skips stopping
        // the spinner.
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void showRefreshError(String error) {
        // The list keeps its old rows; only a toast reports the error.
        showToast(error);
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }
    }

    private Space createHeaderSpace() {
        Space space = new Space(mContext);
        // The height is converted from dp to pixels, e.g. about 48px on a screen of density 3.0.
        space.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dip2px(mContext, 16f)));
        return space;
    }
}
