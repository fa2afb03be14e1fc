/*
 * Shows one subject's homework tasks as a list grouped under push-date headers, with
 * pull-to-refresh, paged loading and navigation for each task. A list presenter fetches tasks and
 * calls back showTasks, showRefreshedTasks, appendTasks or loadMoreTasks, and each of these turns
 * TaskInfoEntity records into header and item sections through buildSections before giving them to
 * the adapter. Tapping a new task first asks a validity presenter, whose answer leads either to a
 * toast plus refresh or to the exercise screen; other statuses open the report or analysis screen
 * directly. The presenter fields are filled only through setListPresenter and setNativePresenter,
 * and listPresenter is used right after a HomeworkListPresenter is constructed, so the code relies
 * on that setter having run by then.
 */
package com.belderen.client.homework.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belderen.client.R;
import com.belderen.client.homework.contract.HomeworkListContract;
import com.belderen.client.homework.contract.HomeworkValidityContract;
import com.belderen.client.homework.model.entity.HomeworkListSection;
import com.belderen.client.homework.model.entity.HomeworkValidityEntity;
import com.belderen.client.homework.model.entity.TaskInfoEntity;
import com.belderen.client.homework.presenter.HomeworkListPresenter;
import com.belderen.client.homework.presenter.HomeworkValidityPresenterImpl;
import com.belderen.client.homework.ui.activity.AnalysisExerciseActivity;
import com.belderen.client.homework.ui.activity.HomeworkExerciseActivity;
import com.belderen.client.homework.ui.activity.HomeworkReportActivity;
import com.belderen.client.homework.ui.adapter.HomeworkListAdapter;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.permission.PermissionHelper;
import com.belderen.client.library.utils.DisplayUtils;
import com.belderen.client.toolbox.view.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.belderen.client.toolbox.utils.Const;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ChildHomeworkListFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        HomeworkListContract.HomeworkListView,
        HomeworkValidityContract.HomeworkValidityView, PermissionHelper.PermissionCallbacks {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Holds the header and task sections; it is created with no data, and every list update
     * replaces or extends its data.
     */
    private HomeworkListAdapter adapter;

    /**
     * These four values come from the fragment arguments in initViewsAndEvents; subjectId and
     * subjectName can later change through setSubject.
     */
    private int subjectId;
    private String subjectName;
    private int homeworkType;
    private int completeType;
    private HomeworkListContract.HomeworkListPresenter listPresenter;
    private HomeworkValidityContract.HomeworkValidityPresenter validityPresenter;
    /**
     * Row tapped most recently; openExercise reads it later, after an asynchronous validity check
     * or a permission prompt, so it must stay set until then.
     */
    private TaskInfoEntity selectedTask;


    /**
     * The argument keys must match the ones read back in initViewsAndEvents, or the fields stay at
     * zero or null.
     */
    public static ChildHomeworkListFragment newInstance(int subjectId, String subjectName, int homeworkType, int completeType) {
        Bundle args = new Bundle();
        args.putInt("subjectId", subjectId);
        args.putString("subjectName", subjectName);
        args.putInt("homeworkType", homeworkType);
        args.putInt("completeType", completeType);

        ChildHomeworkListFragment homeworkListFragment = new ChildHomeworkListFragment();
        homeworkListFragment.setArguments(args);
        return homeworkListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Either presenter may still be null if the fragment was never shown, hence the checks before
     * unsubscribing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listPresenter != null) {
            listPresenter.unsubscribe();
        }
        if (validityPresenter != null) {
            validityPresenter.unsubscribe();
        }
    }

    /**
     * The new presenter objects are not kept here; loadTasks goes through the listPresenter field,
     * which must already hold the new list presenter.
     */
    @Override
    protected void onFirstUserVisible() {
        new HomeworkListPresenter(homeworkType, completeType, this);
        new HomeworkValidityPresenterImpl(this);
        showLoading();
        listPresenter.loadTasks(subjectId);
    }

    /**
     * Gives the swipe layout to the base class as the view that its loading, error and empty
     * states target.
     */
    @Override
    protected View getLoadingTargetView() {
        return mSwipeRefreshLayout;
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        // The arguments are read here, so subjectId, homeworkType and completeType are zero until
        // this method has run.
        subjectId = getArguments().getInt("subjectId");
        subjectName = getArguments().getString("subjectName");
        homeworkType = getArguments().getInt("homeworkType");
        completeType = getArguments().getInt("completeType");

        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).drawable(R.drawable.blue_line_shape_divider).build());
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's section list, which includes header rows, so the
                // same index gives both the header flag and the task.
                boolean isHeader = ((HomeworkListSection) ChildHomeworkListFragment.this.adapter.getData().get(position)).isHeader;
                TaskInfoEntity taskInfo = ((HomeworkListSection) ChildHomeworkListFragment.this.adapter.getData().get(position)).t;
                selectedTask = taskInfo;
                // Header rows have no task behaviour; only item rows are routed by status.
                if (!isHeader) {
                    long taskInfoId = taskInfo.getTaskInfoId();
                    int taskProgressStatus = taskInfo.getTaskProgressStatus();
                    Bundle bundle = new Bundle();
                    // Status 10 is checked for validity first, 22 opens the report and 30 opens
                    // the analysis; any other status does nothing on tap.
                    switch (taskProgressStatus) {
                        //增加判断新任务过期
                        case 10:
                            // The progress dialog stays up until handleValidity or
                            // showValidityError dismisses it.
                            showProgressDialog();
                            validityPresenter.checkValidity(taskInfoId);
                            break;
                        case 22:
                            bundle.putInt("homeworkType", homeworkType);
                            // The report screen gets the id under "taskId" while the analysis
                            // screen below gets "taskInfoId"; each key must match what its
                            // receiving activity reads.
                            bundle.putLong("taskId", taskInfo.getTaskInfoId());
                            ChildHomeworkListFragment.this.launchActivity(HomeworkReportActivity.class, bundle);
                            break;
                        case 30:
                            bundle.putInt("homeworkType", homeworkType);
                            bundle.putLong("taskInfoId", taskInfoId);
                            ChildHomeworkListFragment.this.launchActivity(AnalysisExerciseActivity.class, bundle);
                            break;
                    }
                }
            }
        });


        // Starts with null data; sections arrive later through setNewData and addData.
        adapter = new HomeworkListAdapter
                (R.layout.item_homework_list_layout, R.layout.item_section_header, null);

        adapter.setSubjectName(subjectName);
        adapter.setHomeworkType(homeworkType);
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        //添加空的item
        View spacer = createSpacerView();
        // createSpacerView returns null when no activity is attached, and the footer is then
        // skipped.
        if (spacer != null)
            adapter.addFooterView(spacer);


        mRecyclerView.setAdapter(adapter);

        // Type 11 starts loading as soon as the views exist, and onFirstUserVisible loads as well.
        if (homeworkType == 11){
            new HomeworkListPresenter(homeworkType, completeType, this);
            new HomeworkValidityPresenterImpl(this);
            showLoading();
            listPresenter.loadTasks(subjectId);
        }
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // Reloads the list when this event arrives, but only once a presenter exists, so events
        // before the first load are ignored.
        if (eventCenter.getEventCode() == Const.EVENT_ANSWER_CARD_QUESTION_CLICK) {
            //刷新列表
            if (listPresenter != null) {
                showLoading();
                listPresenter.loadTasks(subjectId);
            }
        }
    }

    @Override
    public void showTasks(List<TaskInfoEntity> taskInfoList) {
        hideLoading();
        // Starts with no previous group, so the first record's group normally opens with its own
        // header.
        List<HomeworkListSection> sections = buildSections("", taskInfoList);
        adapter.setNewData(sections);
    }

    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        adapter.setEnableLoadMore(enabled);
    }

    @Override
    public void showLoadError(String message) {
        // The retry action reloads the whole list behind the full loading view.
        toggleShowError(true, message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                listPresenter.loadTasks(subjectId);
            }
        });
    }


    @Override
    public void showRefreshedTasks(List<TaskInfoEntity> taskInfoList) {
        // A refresh replaces the whole list rather than appending; the null check covers callbacks
        // that arrive after the view is gone.
        List<HomeworkListSection> sections = buildSections("", taskInfoList);
        adapter.setNewData(sections);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showRefreshError(String message) {
        // On refresh failure the current list stays as it was and only the spinner stops.
        showMessage(message);
        if (mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void appendTasks(List<TaskInfoEntity> taskInfoList) {
        // Expects at least one row already in the list; with none, position is -1 and get throws.
        int position = adapter.getData().size() - 1;
        List<HomeworkListSection> outList = adapter.getData();
        String headerGroup = outList.get(position).header;
        // Header rows carry their group in header, task rows in their task's push-date group; for
        // example, if the last row is a task in group A and the new page starts with A, no
        // duplicate A header is added.
        headerGroup = TextUtils.isEmpty(headerGroup) ? adapter.getData().get(position).t.getPushDateGroup() : headerGroup ;
        List<HomeworkListSection> sections = buildSections(headerGroup, taskInfoList);
        adapter.addData((Collection) sections);
        // loadMoreComplete keeps paging enabled, unlike loadMoreTasks below, which ends it with
        // loadMoreEnd.
        adapter.loadMoreComplete();
    }


    @Override
    public void loadMoreTasks(List<TaskInfoEntity> taskInfoList) {
        int position = adapter.getData().size() - 1;
        List<HomeworkListSection> outList = adapter.getData();
        String headerGroup = outList.get(position).header;
        headerGroup = TextUtils.isEmpty(headerGroup) ? adapter.getData().get(position).t.getPushDateGroup() : headerGroup ;
        List<HomeworkListSection> sections = buildSections(headerGroup, taskInfoList);
        adapter.addData((Collection) sections);
        adapter.loadMoreEnd();
    }

    @Override
    public void showLoadMoreError(String message) {
        // Marks the load-more footer as failed so the user can trigger the page again.
        adapter.loadMoreFail();
    }


    @Override
    public void showEmptyState(String message) {
        // Clears the list before the empty view is shown.
        adapter.setNewData((List) null);

        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // completeType picks the empty picture and text: 10, 20 and 30 each have their own, and
        // any other value uses the offline text; the localized string is used only while attached,
        // otherwise the presenter's message is shown.
        if (completeType == 10) {
            toggleShowEmpty(true, R.drawable.ic_blank_task, isAdded() ? mContext.getString(R.string.blank_homework_task) : message, null);
        } else if (completeType == 20) {
            toggleShowEmpty(true, R.drawable.ic_blank_submit, isAdded() ? mContext.getString(R.string.blank_homework_finished) : message, null);
        } else if (completeType == 30){
            toggleShowEmpty(true, R.drawable.ic_blank_judge, isAdded() ? mContext.getString(R.string.blank_homework_deadline) : message, null);
        } else {
            toggleShowEmpty(true, R.drawable.ic_blank_judge, isAdded() ? mContext.getString(R.string.blank_homework_offline) : message, null);
        }

    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh and load-more both need listPresenter to be set, which happens only
        // after a presenter has been constructed.
        listPresenter.refreshTasks(subjectId);
    }

    @Override
    public void onLoadMoreRequested() {
        //实际的加载更多请求
        listPresenter.loadMore(subjectId);
    }


    /**
     * 判断任务是否过期，删除
     */
    @Override
    public void handleValidity(HomeworkValidityEntity validityEntity) {
        // Deletion is checked before expiry; both lead to a toast and a refresh with the spinner
        // shown, and only a task that is neither opens the exercise.
        dismissProgressDialog();
        boolean isDelete = validityEntity.isDelete();
        boolean isExpire = validityEntity.isExpire();
        if (isDelete) {
            showToast(R.string.text_homework_delete_tips);
            if (mSwipeRefreshLayout != null && listPresenter != null){
                mSwipeRefreshLayout.setRefreshing(true);
                listPresenter.refreshTasks(subjectId);
            }
        } else if (isExpire) {
            showToast(R.string.text_homework_overdue_tips);
            if (mSwipeRefreshLayout != null && listPresenter != null){
                mSwipeRefreshLayout.setRefreshing(true);
                listPresenter.refreshTasks(subjectId);
            }
        } else {
            openExercise();
        }
    }

    @Override
    public void showValidityError(String message) {
        dismissProgressDialog();
        //网络异常原因还是打开做题
        openExercise();
    }

    @Override
    public void setNativePresenter(HomeworkValidityContract.HomeworkValidityPresenter basePresenter) {
        validityPresenter = basePresenter;
    }

    /**
     * 打开作业做题界面
     */
    private void openExercise() {
        // Does nothing if no row has been tapped yet.
        if (selectedTask != null){
            Bundle bundle = new Bundle();
            bundle.putLong("task_id", selectedTask.getTaskInfoId());
            bundle.putString("task_name", selectedTask.getTaskName());
            bundle.putInt("used_time", selectedTask.getUsedTime());
            launchActivity(HomeworkExerciseActivity.class, bundle);
        }
    }

    /**
     * 构建section
     */
    public List<HomeworkListSection> buildSections(String headerGroup, List<TaskInfoEntity> records) {
        // Turns records into rows, adding a header whenever the push-date group changes; for
        // example, previous group A and records grouped A, A, B give A1, A2, header B, B1, while
        // previous group B instead starts with header A.
        List<HomeworkListSection> outList = new ArrayList<>();

        String group = headerGroup;
        if (records != null && records.size() > 0) {
            // The first record continues the group the list already ends with, so no header is
            // added before it.
            if (records.get(0).getPushDateGroup() != null && records.get(0).getPushDateGroup().equals(group)) {
                for (int j = 0; j < records.size(); j++) {
                    group = appendSection(group, records.get(j), outList);
                }
            } else {
                //查询结果不是同一日期组的头布局key
                group = records.get(0).getPushDateGroup();
                outList.add(new HomeworkListSection(true, group, false));
                for (int j = 0; j < records.size(); j++) {
                    group = appendSection(group, records.get(j), outList);
                }
            }
        }
        return outList;
    }

    private String appendSection(String group, TaskInfoEntity record, List<HomeworkListSection> outList) {
        // Calls equals on the record's group, so each record needs a non-null push-date group.
        if (record.getPushDateGroup().equals(group)) {
            outList.add(new HomeworkListSection(record));
        } else {
            //日期不同,添加新的
            group = record.getPushDateGroup();
            outList.add(new HomeworkListSection(true, group, false));
            // After the header is added, the group matches, so this call adds the item itself; its
            // return value is not needed because group was already updated.
            appendSection(group, record, outList);
        }
        return group;
    }

    @Override
    public void setListPresenter(HomeworkListContract.HomeworkListPresenter basePresenter) {
        listPresenter = basePresenter;
    }


    /**
     * 根据所选科目，刷新列表
     */
    public void setSubject(int subjectId, String subjectName) {
        this.subjectId = subjectId;
        this.subjectName = subjectName;
        // The adapter only exists after initViewsAndEvents; before that only the fields change.
        if (adapter != null) {
            adapter.setSubjectName(this.subjectName);
        }

        // Type 11 rebuilds both presenters and reloads behind the loading view; other types
        // refresh in place with the swipe spinner, and only when presenter and view already exist.
        if (homeworkType == 11){
            new HomeworkListPresenter(homeworkType, completeType, this);
            new HomeworkValidityPresenterImpl(this);
            showLoading();
            listPresenter.loadTasks(this.subjectId);
        }else {
            if (listPresenter != null && mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(true);
                listPresenter.refreshTasks(this.subjectId);
            }
        }
    }


    /**
     * 检查写外存权限
     */
    public void requestStoragePermission() {
        String permissions[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Request code 1 is what the permission callbacks below receive.
        if (PermissionHelper.hasPermissions(mContext, permissions)) {
            openExercise();
        } else {
            PermissionHelper.requestPermissions(this, getString(R.string.rationale_write_external_storage),
                    1, permissions);
        }
    }

    /**
     * 存储权限申请成功
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        openExercise();
    }

    /**
     * 存储权限申请失败
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Sends the user to a settings dialog with request code 16, which onActivityResult watches
        // for.
        PermissionHelper.showSettingsDialog(this, getString(R.string.rationale_write_external_storage),
                getString(R.string.rationale_title), getString(android.R.string.ok),
                getString(android.R.string.cancel), 16);
    }

    /**
     * 申请权限回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After returning from settings, checks the permission again and opens the exercise if it
        // is now granted.
        if (requestCode == 16) {
            requestStoragePermission();
        }
    }

    /**
     * 创建空的view
     */
    private View createSpacerView() {
        if (getActivity() == null)
            return null;
        int height = 16;
        View spacerView = new View(getActivity());
        // The height is 16 dp converted to pixels for the current display.
        spacerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(getActivity(), height)));
        return spacerView;
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.fragment_child_homework_list;
    }

}
