package com.belderen.client.tutor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belderen.client.R;
import com.belderen.client.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.session.SessionManager;
import com.belderen.client.toolbox.prefs.ConfigPrefs;
import com.belderen.client.toolbox.view.picker.DropdownPicker;
import com.belderen.client.tutor.activity.HotExerciseTutorActivity;
import com.belderen.client.tutor.activity.QuestionsAndAnswersActivity;
import com.belderen.client.tutor.activity.TutorDetailActivity;
import com.belderen.client.tutor.adapter.TutoredListAdapter;
import com.belderen.client.tutor.contract.TutorContract2;
import com.belderen.client.tutor.model.entity.TutorListEntity;
import com.belderen.client.tutor.presenter.TutorListPresenter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 辅导首页：已辅导的题目列表（标题下拉选择学科，下拉刷新、分页），热门求辅导与我的问答入口（未读消息数）。
 * The older version showed two TutorListFragment pages, 0 and 1, in a tabbed ViewPager; the
 * ARG_POS argument picked which page opened first.
 */
public class TutorFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, TutorContract2.View2 {

    public static final String ARG_POS = "arg_pos";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_message_count)
    TextView mTvMessageCount;

    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;

    private TutorContract2.Presenter presenter;

    private TutoredListAdapter adapter;

    /**
     * 所选学科编码（即 R.array.tutor_subjects 中的位置，0 为全部学科）与学生所在年级
     */
    private int subject;
    private int grade;

    private List<Fragment> mFragmentList;

    private int mFirstPosition;

    public static TutorFragment newInstance(int position) {
        TutorFragment fragment = new TutorFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POS, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing arguments fall back to page 0. A position outside 0 to 1 is not checked here.
        mFirstPosition = getArguments() == null ? 0 : getArguments().getInt(ARG_POS);
    }

    @Override
    protected void onFirstUserVisible() {
        showLoading();
        presenter.loadTutorList(subject, SessionManager.getInstance().getUserInfo().getStudentId(), grade);
        updateMessageCount();
    }

    @Override
    protected void onUserVisible() {
        updateMessageCount();
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected View getContentView() {
        return mSwipeLayout;
    }

    @Override
    protected void initViewsAndEvents() {
        initTutorList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_tutor;
    }

    @Override
    protected void eventOnMainThread(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results go only to the second page, and only while it is visible. mFragmentList is
        // filled in init, so this runs only after the views are set up.
        Fragment fragment = mFragmentList.get(1);
        if(fragment != null && !fragment.isHidden() && fragment.isVisible()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void initTutorList() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        grade = SessionManager.getInstance().getUserInfo().getGradeCode();
        mTvTitle.setText(getResources().getStringArray(R.array.tutor_subjects)[subject]);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new TutoredListAdapter(null);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(adapter);
        mSwipeLayout.setOnRefreshListener(this);
        // 点评论图标打开详情并弹出键盘，点条目其他位置只打开详情
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (view.getId() == R.id.iv_message) {
                    openDetail(position, true);
                }
            }
        });
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                openDetail(position, false);
            }
        });

        new TutorListPresenter(this, 1);
    }

    private void openDetail(int position, boolean showKeyboard) {
        Bundle bundle = new Bundle();
        bundle.putLong("tutorial_id", adapter.getData().get(position).getTutorialId());
        bundle.putBoolean("show_key_bord", showKeyboard);
        bundle.putInt("position", position);
        readyGo(TutorDetailActivity.class, bundle);
    }

    private void updateMessageCount() {
        int count = ConfigPrefs.getInstance().getTutorUnreadCount();
        mTvMessageCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        mTvMessageCount.setText(String.valueOf(count));
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_title:
                showSubjectPicker(view);
                break;
            case R.id.tv_hot_exercise:
                readyGo(HotExerciseTutorActivity.class);
                break;
            case R.id.tv_question_and_answer:
                // 进入我的问答即视为已读
                ConfigPrefs.getInstance().setTutorUnreadCount(0);
                updateMessageCount();
                readyGo(QuestionsAndAnswersActivity.class);
                break;
        }
    }

    private void showSubjectPicker(View anchor) {
        List<String> subjects = Arrays.asList(getResources().getStringArray(R.array.tutor_subjects));
        DropdownPicker picker = new DropdownPicker();
        picker.show(mContext, anchor, mTvTitle.getText().toString(), subjects);
        picker.setOnItemSelectListener(new DropdownPicker.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position, String selectItem) {
                subject = position;
                mTvTitle.setText(selectItem);
                showLoading();
                presenter.loadTutorList(subject, SessionManager.getInstance().getUserInfo().getStudentId(), grade);
            }

            @Override
            public void onDismiss() {
                if (mIvArrow != null) {
                    mIvArrow.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.rotation_down));
                }
            }
        });
        mIvArrow.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.rotation_up));
    }

    @Override
    public void onRefresh() {
        presenter.refreshTutorList(subject, SessionManager.getInstance().getUserInfo().getStudentId(), grade);
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadMoreTutorList();
    }

    @Override
    public void setPresenter(TutorContract2.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showTutorList(List<TutorListEntity.DataEntity.ResultEntity> list) {
        hideLoading();
        adapter.setNewData(list);
    }

    @Override
    public void onLoadError(int code, String errorMessage) {
        toggleShowError(true, errorMessage, retryListener);
    }

    @Override
    public void onNetworkError() {
        toggleNetworkError(true, retryListener);
    }

    @Override
    public void onEmpty(String errorMessage) {
        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshing(false);
        }
        toggleShowEmpty(true, R.drawable.ic_blank_practice_history, getString(R.string.text_tutor_empty), retryListener);
    }

    @Override
    public void onRefreshSuccess(List<TutorListEntity.DataEntity.ResultEntity> list) {
        adapter.setNewData(list);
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
    public void onLoadMoreSuccess(List<TutorListEntity.DataEntity.ResultEntity> list) {
        adapter.addData((Collection) list);
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadMoreEnd(List<TutorListEntity.DataEntity.ResultEntity> list) {
        adapter.addData((Collection) list);
        adapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreError(String errorMessage) {
        adapter.loadMoreFail();
    }

    private final View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showLoading();
            presenter.loadTutorList(subject, SessionManager.getInstance().getUserInfo().getStudentId(), grade);
        }
    };

    private void init() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);

        mFragmentList = new ArrayList<>();
        // The order of this list must match TAB_NAME, because getItem and getPageTitle use the
        // same index.
        mFragmentList.add(TutorListFragment.newInstance(0));
        mFragmentList.add(TutorListFragment.newInstance(1));
        TutorPageAdapter adapter = new TutorPageAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);

        // Set only after the adapter is attached, since before that the ViewPager has no pages to
        // select.
        mViewPager.setCurrentItem(mFirstPosition, true);
    }

    private class TutorPageAdapter extends FragmentPagerAdapter {
        /**
         * Its length sets the page count. If it grows past mFragmentList's size, getItem throws
         * IndexOutOfBoundsException.
         */
        private final int[] TAB_NAME = {
                R.string.text_untutor,
                R.string.text_tutored,
        };

        public TutorPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(TAB_NAME[position]);
        }

        @Override
        public int getCount() {
            return TAB_NAME.length;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }
    }
}
