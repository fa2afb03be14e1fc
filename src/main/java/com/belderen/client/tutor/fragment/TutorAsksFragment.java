/*
 * Shows a single list of tutor exercise entries under the activity's toolbar, loaded once at setup
 * and reloaded from the error views. Tapping a row's video button opens the video player with that
 * entry's video URL. Tapping its like area opens a vote dialog that calls back into this fragment.
 * When the vote completes, a floating text animation appears over the like view that was tapped,
 * so that view is kept in a field between the click and the callback.
 */
package com.belderen.client.tutor.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.Space;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belderen.client.R;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.utils.DisplayUtils;
import com.belderen.client.toolbox.dialog.VoteDialog;
import com.belderen.client.toolbox.view.goodview.GoodView;
import com.belderen.client.tutor.activity.EasyVideoPlayerActivity;
import com.belderen.client.tutor.adapter.TutorAsksAdapter;
import com.belderen.client.tutor.contract.TutorAsksContract;
import com.belderen.client.tutor.model.entity.TutorAsksEntity;

import java.util.List;

public class TutorAsksFragment extends BaseFragment implements VoteDialog.VoteCallback, TutorAsksContract.View2 {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private TutorAsksAdapter adapter;
    private TutorAsksContract.Presenter presenter;
    /**
     * Created on the first completed vote and reused for later ones.
     */
    private GoodView goodView;
    /**
     * Set on each like tap and read by onVoteCompleted as the anchor for the animation. It stays
     * null until the first like tap.
     */
    private View clickedView; //click like btn

    public static TutorAsksFragment newInstance() {
        Bundle args = new Bundle();
        TutorAsksFragment fragment = new TutorAsksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter may be unset if the fragment is destroyed early, so unsubscribing is
        // skipped then.
        if (presenter != null) {
            presenter.unsubscribe();
        }
    }

    @Override
    protected void onEvent(EventCenter center) {

    }

    @Override
    public void showData(List<TutorAsksEntity.DataEntity.ExerciseAllDetailEntity> result) {
        // Clears the loading state shown by initView or by a retry, then replaces the whole list.
        hideLoading();
        adapter.setNewData(result);
    }

    @Override
    public void showError(int errorId, String errorMsg) {
        toggleShowError(true, errorMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry shows loading again and repeats the same full load.
                TutorAsksFragment.this.showLoading();
                presenter.loadData();
            }
        });
    }

    @Override
    public void showNetworkError() {
        toggleNetworkError(true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TutorAsksFragment.this.showLoading();
                presenter.loadData();
            }
        });
    }

    @Override
    public void showEmpty(String errorMsg) {
        // Unlike the question list, this view shows the message given by the presenter.
        toggleShowEmpty(true, R.drawable.ic_blank_favorite, errorMsg, null);
    }

    @Override
    public void setPresenter(TutorAsksContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onVoteCompleted() {
        if (goodView == null) {
            goodView = new GoodView(mContext);
        }

        goodView.setText("点赞成功", ContextCompat.getColor(mContext, R.color.blue), 12);
        // Anchors the animation at the like view from the latest tap.
        goodView.show(clickedView);
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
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
        return mRecyclerView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tutor_asks;
    }

    @Override
    protected void initView() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new TutorAsksAdapter(null);
        // Adds a blank header of 16 dp above the first row.
        adapter.addHeaderView(createHeaderSpace());
        adapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_video:
                        // Reads the URL from the tapped entry's tutor info and passes it on as
                        // video_url.
                        String videoUrl = adapter.getData().get(position).getTutorInfo().getVideoUrl();
                        Bundle bundle = new Bundle();
                        bundle.putString("video_url", videoUrl);
                        readyGo(EasyVideoPlayerActivity.class, bundle);
                        break;
                    case R.id.ll_like:
                        // Kept so that onVoteCompleted can show its animation over this view.
                        clickedView = view;
                        long videoId = 0;
                        long exerciseId = 0;
                        String subjectName = "";
                        String chapterName = "";
                        // The dialog gets this fragment as its callback and is shown through the
                        // host fragment manager under the tag vote.
                        VoteDialog.newInstance(videoId, exerciseId, subjectName, chapterName, TutorAsksFragment.this)
                                .show(getHostFragmentManager(), "vote");
                        break;
                }
            }
        });

        showLoading();
        // The presenter must be non-null here. Nothing in this class creates it, so setPresenter
        // has to be called before initView runs.
        presenter.loadData();
    }

    private Space createHeaderSpace() {
        Space space = new Space(mContext);
        // Full width and 16 dp tall, converted to pixels for the current display.
        space.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtils.dp2px(mContext, 16.0f)));
        return space;
    }
}
