/*
 * Shows the textbooks of one subject in a two-column grid and returns the tapped book's id to the
 * hosting activity as its result. newInstance stores the subject code in the arguments, and
 * initData reads it back in setupView and builds the adapter. Every onResume asks the presenter to
 * start and shows the loading state. The presenter answers through showBooks, showEmptyView,
 * onLoadFailed or requestData. onItemClick finishes the activity with result code 10 and a
 * "book_id" extra, the pair ChapterFragment.onActivityResult checks for.
 */
package com.belderen.client.practice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.belderen.client.R;
import com.belderen.client.base.BaseFragment;
import com.belderen.client.library.adapter.BaseRecyclerAdapter;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.listener.StateView;
import com.belderen.client.practice.adapter.BooksAdapter;
import com.belderen.client.practice.contract.BooksPresenter;
import com.belderen.client.practice.contract.BooksView;
import com.belderen.client.practice.model.entity.BooksEntity;
import com.belderen.client.toolbox.view.decoration.SpacingItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 教材列表页面
 *
 */
public class BooksFragment extends BaseFragment implements StateView, BooksView, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Must be set through setPresenter before onResume() runs, because onResume() calls start() on it.
     */
    BooksPresenter presenter;

    @BindView(R.id.tool_bar)
    Toolbar mToolbar;

    @BindView(R.id.rv_book)
    RecyclerView mRecyclerView;

    int subjectCode;

    private static final String ARG_SUBJECT_CODE = "subject_code";

    private BooksAdapter adapter;
    private List<BooksEntity.DataEntity.BookEntity> books;

    /**
     * Runs from initData and relies on the arguments bundle written by newInstance; it must finish
     * before showBooks runs, because showBooks uses the adapter created here.
     */
    private void setupView() {
        Bundle args = getArguments();
        subjectCode = args.getInt(ARG_SUBJECT_CODE);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(mToolbar);

        mRecyclerView.setHasFixedSize(true);
        // A span count of 2 lays the books out two per row, so the items at positions 0 and 1
        // share the first row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new SpacingItemDecoration(mContext));

        // The adapter also receives the subject code, and this fragment is its only click
        // listener.
        adapter = new BooksAdapter(mContext, subjectCode);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);

    }

    /**
     * 初始化
     */
    public static BooksFragment newInstance(int subjectCode) {
        Bundle args = new Bundle();
        args.putInt(ARG_SUBJECT_CODE, subjectCode);
        BooksFragment fragment = new BooksFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getContentView() {
        return mRecyclerView;
    }

    @Override
    protected void initData() {
        setupView();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_exercise_book;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onLoadFailed(int errorCode, String messageError) {
        toggleShowError(true, messageError, new BooksRetryListener(this));
    }

    @Override
    public void onItemClick(View view, int position) {
        MobclickAgent.onEvent(mContext, "10069");
        // The position indexes the list last given to showBooks, so a click is only meaningful
        // once that list has been set.
        int bookId = books.get(position).getBookId();
        Intent intent = new Intent();
        intent.putExtra("book_id", bookId);
        // Result code 10 together with the "book_id" extra is the combination
        // ChapterFragment.onActivityResult reacts to, and finishing the activity right after
        // delivers it.
        getActivity().setResult(10, intent);
        getActivity().finish();
    }

    @Override
    protected void onEventReceived(EventCenter eventCenter) {

    }

    @Override
    public void setPresenter(BooksPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showBooks(List<BooksEntity.DataEntity.BookEntity> items) {
        hideLoading();
        // The list is kept so that onItemClick can map a grid position back to its book.
        books = items;
        adapter.setData(books);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void releaseResources() {

    }

    @Override
    public void requestData() {
        toggleNetworkError(true, new BooksLoadListener(this));
    }

    @Override
    public void showEmptyView() {
        toggleShowEmpty(true, 0, getString(R.string.no_available_book), null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on every resume, coming back to the fragment requests the books again
        // and shows the loading state until showBooks hides it.
        presenter.start();
        showLoading();
    }
}
