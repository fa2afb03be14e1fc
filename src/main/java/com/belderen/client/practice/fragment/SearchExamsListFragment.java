/*
 * Lets the user search exam papers by title and opens a tapped paper in ExerciseActivity.
 * newInstance packs the subject, task type and grade codes into the fragment arguments, and
 * readArguments unpacks them. The search button sends only the grade and the trimmed title to
 * SearchExamsPresenter. Results come back through the four public show methods. showExams wraps
 * each paper in an ExamsListSection and replaces the adapter's whole data set, and a tap on a row
 * reads the paper back out of its section to build the exercise extras.
 */
package com.belderen.client.practice.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.belderen.client.R;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.practice.activity.ExerciseActivity;
import com.belderen.client.practice.adapter.ExamsListAdapter;
import com.belderen.client.practice.model.entity.ExamsListEntity;
import com.belderen.client.practice.model.entity.ExamsListSection;
import com.belderen.client.practice.presenter.SearchExamsPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索试卷：按标题查找某科某年级的试卷，点选后开始练习
 */
public class SearchExamsListFragment extends BaseFragment {

    /**
     * The subject key is reused in the extras bundle handed to ExerciseActivity, so renaming it
     * also changes the key that activity is given.
     */
    private static final String KEY_SUBJECT_CODE = "subject_code";
    private static final String KEY_TASK_TYPE_CODE = "task_type_code";
    private static final String KEY_GRADE_CODE = "grade_code";

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private int subjectCode;
    private int taskTypeCode;
    private int gradeCode;
    private SearchExamsPresenter presenter;
    private ExamsListAdapter adapter;

    /**
     * Arguments survive fragment recreation, unlike constructor parameters; the three codes come
     * back out in readArguments.
     */
    public static SearchExamsListFragment newInstance(int subjectCode, int taskTypeCode, int gradeCode) {
        Bundle args = new Bundle();
        args.putInt(KEY_SUBJECT_CODE, subjectCode);
        args.putInt(KEY_TASK_TYPE_CODE, taskTypeCode);
        args.putInt(KEY_GRADE_CODE, gradeCode);
        SearchExamsListFragment fragment = new SearchExamsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The presenter is not part of the arguments and must be set before the search button is
     * tapped, because onClick calls it without a null check.
     */
    public void setPresenter(SearchExamsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_exams_list;
    }

    @Override
    protected View getLoadingTargetView() {
        return mRecyclerView;
    }

    @Override
    protected void readArguments() {
        // getInt returns 0 for a missing key, and a taskTypeCode of 0 later makes the tap handler
        // fall back to task type 19.
        subjectCode = getArguments().getInt(KEY_SUBJECT_CODE);
        taskTypeCode = getArguments().getInt(KEY_TASK_TYPE_CODE);
        gradeCode = getArguments().getInt(KEY_GRADE_CODE);
    }

    @Override
    protected void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The list starts without data and is filled only by showExams.
        adapter = new ExamsListAdapter(R.layout.item_exams_list_layout, R.layout.item_section_header, null);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter quickAdapter, View view, int position) {
                // The position indexes getData() directly, and t is the paper wrapped by the
                // section; its title and id become the exercise's task_name and topic_id.
                ExamsListEntity.DataEntity.ResultEntity paper = adapter.getData().get(position).t;
                Bundle bundle = new Bundle();
                bundle.putInt(KEY_SUBJECT_CODE, subjectCode);
                bundle.putString("task_name", paper.getTitle());
                // Like the exam lists (type 1), a found paper is practised as task type 19
                // unless the opener named another.
                bundle.putInt("task_type_code", taskTypeCode > 0 ? taskTypeCode : 19);
                bundle.putLong("topic_id", paper.getPaperId());
                readyGo(ExerciseActivity.class, bundle);
            }
        });
    }

    @OnClick(R.id.tv_search)
    public void onClick(View view) {
        // The text is trimmed, so a query of only spaces counts as empty, just shows the hint
        // toast and sends no request.
        String title = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToast(R.string.hint_search_exams);
            return;
        }
        // Of the show methods below, only showExams calls hideLoading explicitly.
        showLoading();
        // The search filters by grade and title only; subjectCode and taskTypeCode are used only
        // when a found paper is opened.
        presenter.search(gradeCode, 1, title);
    }

    public void showExams(List<ExamsListEntity.DataEntity.ResultEntity> papers) {
        hideLoading();
        List<ExamsListSection> sections = new ArrayList<>();
        // Expects a non-null list; an empty one clears the rows without showing the empty view,
        // which only showEmpty does.
        for (ExamsListEntity.DataEntity.ResultEntity paper : papers) {
            sections.add(new ExamsListSection(paper));
        }
        // setNewData replaces the earlier results, so each search shows only its own papers.
        adapter.setNewData(sections);
    }

    public void showEmpty() {
        toggleShowEmpty(true, getString(R.string.text_no_search_exams), null);
    }

    public void showError(String msg) {
        toggleShowError(true, msg, null);
    }

    public void showNetworkError() {
        toggleNetworkError(true, null);
    }
}
