/*
 * Loads subjects from the homework news endpoint and shows them in a horizontal list inside a
 * pull-to-refresh layout. A load starts when the fragment first becomes visible, on swipe refresh,
 * on retry from the error view, and whenever the answer-card click event arrives. Every request is
 * added to a CompositeDisposable that onDestroy clears, and results are delivered on the main
 * thread. Tapping a subject opens the subject homework list with that subject plus the codes and
 * names of every loaded subject.
 */
package com.belderen.client.homework.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belderen.client.R;
import com.belderen.client.homework.model.entity.HomeworkNewsEntity;
import com.belderen.client.homework.mvp.model.SubjectEntity;
import com.belderen.client.homework.ui.activity.HomeworkListActivity;
import com.belderen.client.homework.ui.activity.WeekHomeworkListActivity;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.base.BaseParams;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.library.rest.RestErrorHandler;
import com.belderen.client.rest.HomeworkAPI;
import com.belderen.client.toolbox.view.scrollindicator.RecyclerBarView;
import com.belderen.client.toolbox.utils.Const;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 首页的作业栏：各科目及其未完成作业数，点科目看该科作业，“更多”看本周作业
 */
public class HomeworkFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.rv_subject)
    RecyclerView mRvSubject;
    @BindView(R.id.recycler_bar_view)
    RecyclerBarView mRecyclerBarView;

    private SubjectAdapter adapter;
    /**
     * Holds each in-flight request so onDestroy can dispose of all of them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static HomeworkFragment newInstance() {
        return new HomeworkFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homework;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        return mRvSubject;
    }

    @Override
    protected void initView() {
        mSwipeLayout.setOnRefreshListener(this);
        mRvSubject.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        adapter = new SubjectAdapter();
        mRvSubject.setAdapter(adapter);
        mRvSubject.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                openSubject(position);
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {
        // Only the first load shows the loading view; later loads from refresh or events update
        // the list in place.
        showLoading();
        loadSubjects();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads without the loading view, and both response handlers stop the
        // spinner.
        loadSubjects();
    }

    /**
     * 提交或保存作业后（事件406）刷新各科数目
     */
    @Override
    protected void onEvent(EventCenter eventCenter) {
        // The adapter check skips events that arrive before initView has created it.
        if (eventCenter.getEventCode() == Const.EVENT_ANSWER_CARD_QUESTION_CLICK && adapter != null) {
            loadSubjects();
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.tv_week_homework_more) {
            readyGo(WeekHomeworkListActivity.class);
        }
    }

    private void loadSubjects() {
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // views may be touched.
        disposables.add(ApiUrls.createService(HomeworkAPI.class).fetchHomeworkNews(new BaseParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HomeworkNewsEntity>() {
                    @Override
                    public void accept(HomeworkNewsEntity entity) {
                        // A null layout means the bound views have been cleared, so the response
                        // is dropped instead of touching views that are gone.
                        if (mSwipeLayout == null) {
                            return;
                        }
                        // The spinner stops on every response before success is checked.
                        mSwipeLayout.setRefreshing(false);
                        // A failed response shows its message and does not replace the current
                        // list.
                        if (!entity.isSuccess()) {
                            showError(entity.getMsg());
                            return;
                        }
                        hideLoading();
                        // Missing data and a missing subject list both become an empty list, so
                        // the adapter is never given null.
                        List<SubjectEntity> subjects = entity.getData() == null ? null : entity.getData().getSubjectsInfo();
                        adapter.setNewData(subjects == null ? new ArrayList<SubjectEntity>() : subjects);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (mSwipeLayout == null) {
                            return;
                        }
                        mSwipeLayout.setRefreshing(false);
                        // Network and parsing errors are turned into a message through
                        // RestErrorHandler before they are displayed.
                        showError(RestErrorHandler.toApiException(throwable).message);
                    }
                }));
    }

    private void showError(String message) {
        // Retry shows the loading view again and repeats the same request.
        toggleShowError(true, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                loadSubjects();
            }
        });
    }

    private void openSubject(int position) {
        ArrayList<Integer> codes = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        // Every loaded subject is passed on in adapter order, and position indexes that same list,
        // so the chosen subject always appears among the passed codes and names.
        for (SubjectEntity subject : adapter.getData()) {
            codes.add(subject.getSubjectCode());
            names.add(subject.getSubjectName());
        }
        SubjectEntity subject = adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("subject_code", subject.getSubjectCode());
        bundle.putString("subject_name", subject.getSubjectName());
        bundle.putIntegerArrayList("subject_codes", codes);
        bundle.putStringArrayList("subject_names", names);
        readyGo(HomeworkListActivity.class, bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing disposes of pending requests, so their callbacks no longer run after the
        // fragment is destroyed.
        disposables.clear();
    }

    private static class SubjectAdapter extends BaseQuickAdapter<SubjectEntity, BaseViewHolder> {

        SubjectAdapter() {
            // Starts with no data; setNewData fills it when a load succeeds.
            super(R.layout.item_homework_subject_layout, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, SubjectEntity item) {
            helper.setText(R.id.tv_subject_name, item.getSubjectName());
            helper.setText(R.id.tv_task_num, mContext.getString(R.string.text_unfinished_homework_num, item.getTaskNum()));
        }
    }
}
