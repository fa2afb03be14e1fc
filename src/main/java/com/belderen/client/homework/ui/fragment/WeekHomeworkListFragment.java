/*
 * Shows the user's homework tasks in a pull-to-refresh list and opens a different screen depending
 * on each tapped task's progress status. Two presenters are injected through setTaskListPresenter
 * and setValidityPresenter, and report back through showTaskList, showError, showEmpty,
 * onValidityChecked and onStartFailed. The task-list presenter must be set before initView runs,
 * because initView starts the first load without a null check. A tap with status 10 is
 * asynchronous: selectedTask holds the tapped row until the validity callback decides whether
 * startExercise runs. An event with code 406 triggers a reload, and onDestroy detaches both
 * presenters.
 */
package com.belderen.client.homework.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belderen.client.R;
import com.belderen.client.homework.contract.HomeworkValidityContract;
import com.belderen.client.homework.contract.TaskListContract;
import com.belderen.client.homework.model.entity.HomeworkValidityEntity;
import com.belderen.client.homework.model.entity.TaskInfoEntity;
import com.belderen.client.homework.ui.activity.AnalysisExerciseActivity;
import com.belderen.client.homework.ui.activity.HomeworkExerciseActivity;
import com.belderen.client.homework.ui.activity.HomeworkReportActivity;
import com.belderen.client.homework.ui.adapter.TaskInfoAdapter;
import com.belderen.client.library.base.BaseFragment;
import com.belderen.client.library.eventbus.EventCenter;
import com.belderen.client.library.utils.DisplayUtils;
import com.belderen.client.toolbox.view.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class WeekHomeworkListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
        ,HomeworkValidityContract.HomeworkValidityView,TaskListContract.TaskListView{
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Supplied by setTaskListPresenter; initView, onRefresh and the error-retry click call it
     * without a null check, so it must be set before the view is initialised.
     */
    private TaskListContract.TaskListPresenter taskListPresenter;
    private TaskInfoAdapter taskAdapter;
    /**
     * Used without a null check when a status-10 row is tapped.
     */
    private HomeworkValidityContract.HomeworkValidityPresenter validityPresenter;
    /**
     * The last tapped row, whatever its status; startExercise reads it after the asynchronous
     * validity check returns.
     */
    private TaskInfoEntity selectedTask;

    /**
     * Arguments are an empty Bundle, so the fragment carries no per-instance parameters.
     */
    public static  WeekHomeworkListFragment newInstance(){
        Bundle bundle = new Bundle();
        WeekHomeworkListFragment weekHomeworkListFragment = new WeekHomeworkListFragment();
        weekHomeworkListFragment.setArguments(bundle);
        return weekHomeworkListFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Either presenter may never have been injected, so each is detached only if present.
        if (taskListPresenter != null) {
            taskListPresenter.detachView();
        }
        if (validityPresenter != null) {
            validityPresenter.detachView();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_toolbar_refresh_list_layout;
    }

    @Override
    protected View getContentView() {
        return mSwipeRefreshLayout;
    }

    @Override
    protected void initView() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        //配置作业列表适配器
        taskAdapter = new TaskInfoAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .drawable(R.drawable.blue_line_shape_divider)
                .build());
        // Adds a 16dp blank footer below the last task; it is skipped when no activity is attached
        // and createSpacerView returns null.
        View spacerView = createSpacerView();
        if(spacerView != null){
            taskAdapter.addFooterView(spacerView);
        }
        mRecyclerView.setAdapter(taskAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                TaskInfoEntity taskInfoEntity = (TaskInfoEntity) taskAdapter.getData().get(position);
                selectedTask = taskInfoEntity;
                long taskInfoId = taskInfoEntity.getTaskInfoId();
                int progressStatus = taskInfoEntity.getTaskProgressStatus();
                // Only the status-22 and status-30 branches use this bundle; any status other than
                // 10, 22 or 30 makes the tap do nothing.
                final Bundle bundle = new Bundle();
                switch (progressStatus) {
                    case 10:
                        //检查作业有效性后开始答题
                        showProgressDialog();
                        validityPresenter.checkValidity(taskInfoId);
                        break;
                    case 22:
                        //跳转到成绩单界面
                        bundle.putInt("homeworkType", 12);
                        // The report screen receives the id under "taskId", while the analysis
                        // branch passes the same getTaskInfoId value under "taskInfoId".
                        bundle.putLong("taskId", taskInfoEntity.getTaskInfoId());
                        launchActivity(HomeworkReportActivity.class, bundle);
                        break;
                    case 30:
                        //跳转到成绩解析界面
                        bundle.putInt("homeworkType", 12);
                        bundle.putLong("taskInfoId", taskInfoId);
                        launchActivity(AnalysisExerciseActivity.class, bundle);
                        break;
                }
            }
        });
        // The first load shows the full loading view, unlike onRefresh, where the swipe spinner is
        // already visible.
        showLoading();
        taskListPresenter.loadTaskList();
    }

    @Override
    public void onValidityChecked(HomeworkValidityEntity hwValidityEntity) {
        dismissProgressDialog();
        boolean deleted = hwValidityEntity.isDelete();
        boolean dueDate = hwValidityEntity.isExpire();
        if (deleted) {
            showToast(R.string.text_homework_delete_tips);
        } else if (dueDate) {
            showToast(R.string.text_homework_overdue_tips);
        } else {
            startExercise();
        }
    }

    @Override
    public void onStartFailed(String message) {
       dismissProgressDialog();
       startExercise();
    }

    @Override
    public void setValidityPresenter(HomeworkValidityContract.HomeworkValidityPresenter presenter) {
        this.validityPresenter = presenter;
    }

    /**
     * Does nothing when no row has been tapped yet; otherwise it passes the task's id, name and
     * used time to the exercise screen.
     */
    private void startExercise(){
        if (selectedTask != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("task_id", selectedTask .getTaskInfoId());
            bundle.putString("task_name", selectedTask .getTaskName());
            bundle.putInt("used_time", selectedTask .getUsedTime());
            launchActivity(HomeworkExerciseActivity.class, bundle);
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEventReceived(EventCenter center) {
        //收到事件406后刷新列表
        if (406 == center.getEventCode() && taskListPresenter != null) {
            showLoading();
            taskListPresenter.loadTaskList();
        }
    }



    @Override
    public void setTaskListPresenter(TaskListContract.TaskListPresenter presenter) {
        this.taskListPresenter = presenter;
    }

    @Override
    public void onRefresh() {
        taskListPresenter.loadTaskList();
    }

    @Override
    public void showTaskList(List<TaskInfoEntity> taskListItems) {
        hideLoading();
        // The null check skips the spinner when the bound view is not set.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // setNewData replaces the whole list rather than appending to it.
        taskAdapter.setNewData(taskListItems);
    }

    @Override
    public void showError(String msg) {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // The retry click repeats the initial load path, including the loading view.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                taskListPresenter.loadTaskList();
            }
        });
    }

    @Override
    public void showEmpty() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // getString needs an attached fragment, so a detached fragment shows an empty message
        // instead. The null argument means the empty view has no click action.
        toggleShowEmpty(true, R.drawable.ic_blank_system, isAdded() ? getString(R.string.text_no_new_homework) : "", null);
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void onLazyLoad() {

    }

    private View createSpacerView() {
        if (getActivity() == null) {
            return null;
        }
        // The spacer height is 16dp converted to pixels by DisplayUtils.dip2px, using the current
        // activity.
        int spacerHeight = DisplayUtils.dip2px(getActivity(), 16f);
        View spacerView = new View(getActivity());
        spacerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, spacerHeight));
        return spacerView;
    }
}
