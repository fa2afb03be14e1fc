/*
 * Lists the chapters of one subject's book in an animated expandable list and opens the exercise
 * screen for a tapped chapter or sub-chapter. newInstance stores the subject code and book id.
 * setupView, run from initData, reads them back, wires the adapter's click callbacks to this
 * fragment and asks the presenter to start once. Tapping the book title goes through a throttled
 * click stream. When a book is picked elsewhere, onActivityResult replaces bookId and reloads the
 * chapters through presenter.loadChapters, and the presenter replies with showChapters,
 * showEmptyView, onLoadFailed or requestData.
 */
package com.belderen.client.practice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;

import com.belderen.client.R;
import com.belderen.client.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.practice.activity.ExerciseActivity;
import com.belderen.client.practice.adapter.ChapterAdapter;
import com.belderen.client.practice.adapter.OnChapterClickListener;
import com.belderen.client.practice.adapter.OnChildClickListener;
import com.belderen.client.practice.contract.ChapterPresenter;
import com.belderen.client.practice.contract.ChapterView;
import com.belderen.client.practice.model.entity.ChaptersEntity;
import com.belderen.client.toolbox.view.AnimatedExpandableListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 章节页面
 *
 */
public class ChapterFragment extends BaseFragment implements ChapterView, OnChapterClickListener, OnChildClickListener {
    ChapterPresenter presenter;

    @BindView(R.id.tool_bar)
    Toolbar mToolbar;

    @BindView(R.id.tv_subject)
    TextView mTvBook;

    @BindView(R.id.expand_list_view)
    AnimatedExpandableListView mExpandListView;

    @BindView(R.id.ll_chapter_container)
    LinearLayout mLlChapterContainer;

    int subjectCode;
    /**
     * Starts from the arguments and is replaced when a book is picked in onActivityResult().
     */
    int bookId;

    private static final String ARG_SUBJECT_CODE = "subject_code";
    private static final String ARG_BOOK_ID = "book_id";

    private ChapterAdapter adapter;

    /**
     * Expects the presenter to be set already, since it calls start() on it. Unlike BooksFragment,
     * that start happens once here rather than on every resume.
     */
    private void setupView() {
        Bundle args = getArguments();
        subjectCode = args.getInt(ARG_SUBJECT_CODE);
        bookId = args.getInt(ARG_BOOK_ID);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(mToolbar);

        adapter = new ChapterAdapter(mContext);
        adapter.setOnStartClickListener(this);
        adapter.setOnExpandClickListener(this);
        mExpandListView.setAdapter(adapter);

        // throttleFirst passes only the first click in each 500 ms window, so two taps 200 ms
        // apart produce a single call to ChapterTitleClickListener.
        RxView.clicks(mTvBook).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(new ChapterTitleClickListener(this));
        presenter.start();
        showLoading();
    }

    /**
     * 初始化
     */
    public static ChapterFragment newInstance(int subjectCode, int bookId) {
        Bundle args = new Bundle();
        args.putInt(ARG_SUBJECT_CODE, subjectCode);
        args.putInt(ARG_BOOK_ID, bookId);
        ChapterFragment fragment = new ChapterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the title for the exercise screen. Codes 1, 2 and 3 put the chinese, math or english
     * string before the exercise string; any other code, for example 0, gives the exercise string
     * alone.
     */
    private String getSubjectTitle(int subjectCode) {
        String title;
        switch (subjectCode) {
            case 1:
                title = mContext.getString(R.string.chinese) + mContext.getString(R.string.exercise);
                break;
            case 2:
                title = mContext.getString(R.string.math) + mContext.getString(R.string.exercise);
                break;
            case 3:
                title = mContext.getString(R.string.english) + mContext.getString(R.string.exercise);
                break;
            default:
                title = mContext.getString(R.string.exercise);
                break;
        }

        return title;
    }


    @Override
    protected View getContentView() {
        return mLlChapterContainer;
    }

    @Override
    protected void initData() {
        setupView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_exercise_chapter;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with result code 10, the result BooksFragment.onItemClick sets, is
        // handled. In that case data must be non-null, and a missing "book_id" extra yields 0.
        if (requestCode == 100 && resultCode == 10) {
            bookId = data.getIntExtra("book_id", 0);
            showLoading();
            // The chosen book replaces bookId so later loads use it, and showChapters hides the
            // loading state again once the new chapters arrive.
            presenter.loadChapters(subjectCode, bookId);
        }
    }

    @Override
    public void onLoadFailed(int errorCode, String messageError) {
        toggleShowError(true, messageError, new ChapterRetryListener(this));
    }

    @Override
    public void onChapterClick(View view, int groupPosition) {
        MobclickAgent.onEvent(mContext, "10066");
        // Tapping a group header starts exercises for that chapter's own id, while onChildClick
        // uses a sub-chapter's id. Both send the same three extras to ExerciseActivity.
        int chapterId = adapter.getGroupEntity(groupPosition).getChapterId();
        Bundle args = new Bundle();
        args.putInt(ARG_SUBJECT_CODE, subjectCode);
        args.putInt("chapter_id", chapterId);
        args.putString("title", getSubjectTitle(subjectCode));
        launchActivity(ExerciseActivity.class, args);
    }

    @Override
    public void onChildClick(View view, int groupPosition, int childPosition) {
        MobclickAgent.onEvent(mContext, "10066");
        ChaptersEntity.DataEntity.ChapterEntity groupEntity = adapter.getGroupEntity(groupPosition);
        // The id comes from the group's children list at childPosition rather than from the group
        // itself.
        int chapterId = groupEntity.getChildren().get(childPosition).getChapterId();
        Bundle args = new Bundle();
        args.putInt(ARG_SUBJECT_CODE, subjectCode);
        args.putInt("chapter_id", chapterId);
        args.putString("title", getSubjectTitle(subjectCode));
        launchActivity(ExerciseActivity.class, args);
    }

    @Override
    protected void onEventReceived(EventCenter eventCenter) {

    }

    @Override
    public void setPresenter(ChapterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showChapters(String title, List<ChaptersEntity.DataEntity.ChapterEntity> items) {
        hideLoading();
        mTvBook.setText(title);
        adapter.setChapters(items);
        adapter.notifyDataSetChanged();
        // After new chapters are set, any group still expanded from the previous list is
        // collapsed, so an expanded position does not carry over to a different chapter. items
        // must not be null because its size bounds the loop.
        int groupCount = items.size();
        for (int i = 0; i < groupCount; i++) {
            if (mExpandListView.isGroupExpanded(i)) {
                mExpandListView.collapseGroupWithAnimation(i);
            }
        }
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onGroupClick(View view, int groupPosition) {
        MobclickAgent.onEvent(mContext, "10067");
        // Tapping a header toggles it, with animation in both directions: expanded groups collapse
        // and collapsed ones expand.
        if (mExpandListView.isGroupExpanded(groupPosition)) {
            mExpandListView.collapseGroupWithAnimation(groupPosition);
        } else {
            mExpandListView.expandGroupWithAnimation(groupPosition);
        }
    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public void requestData() {
        toggleNetworkError(true, new ChapterLoadListener(this));
    }

    @Override
    public void showEmptyView() {
        toggleShowEmpty(true, 0, getString(R.string.no_available_chapter), null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
