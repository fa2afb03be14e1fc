/*
 * One presenter serves three list screens, each through its own constructor and view field. The
 * first is this week's tasks (TaskListView). The second is a subject's tasks, filtered by homework
 * type and completion and loaded in pages (HomeworkListView). The third is the older subject list
 * (View). Every request goes through subscribe, which runs it on the io scheduler, delivers the
 * reply on the main thread and adds the subscription to one CompositeDisposable. pageNum and
 * loadedCount hold the paging state and are shared by the flows: first-page loads set pageNum to
 * 1, and load-more requests pageNum + 1 and advances it only after a successful reply. unsubscribe
 * clears requests and all three views; detachView clears requests but nulls only taskListView.
 */
package com.belderen.client.homework.presenter;

import com.belderen.client.R;
import com.belderen.client.app.BelderenApp;
import com.belderen.client.homework.contract.HomeworkListContract;
import com.belderen.client.homework.contract.TaskListContract;
import com.belderen.client.homework.model.entity.HomeworkListEntity;
import com.belderen.client.homework.model.entity.TaskInfoEntity;
import com.belderen.client.homework.model.entity.WeekHomeworkEntity;
import com.belderen.client.homework.request.HomeworkListParams;
import com.belderen.client.homework.request.WeekHomeworkParams;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.library.rest.RestErrorHandler;
import com.belderen.client.rest.HomeworkAPI;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 作业列表：本周作业、某科目的作业（按完成情况分页），以及旧版的科目作业列表
 */
public class HomeworkListPresenter implements TaskListContract.TaskListPresenter,
        HomeworkListContract.HomeworkListPresenter, HomeworkListContract.Presenter {

    /**
     * Sent as the page size with every page request. The last page is found by comparing
     * loadedCount with the server total, not with this size.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Only the field matching the constructor used is set. The other two stay null, so callbacks
     * of those flows return without doing anything.
     */
    private TaskListContract.TaskListView taskListView;
    private HomeworkListContract.HomeworkListView homeworkListView;
    private HomeworkListContract.View listView;

    private int homeworkType;
    /**
     * Boxed so that null can be sent to mean no completion filter.
     */
    private Integer completeType;
    /**
     * The last page loaded successfully, counted from 1.
     */
    private int pageNum = 1;
    /**
     * Items received so far in the subject flow. It is compared with totalRecord to decide whether
     * more pages exist.
     */
    private int loadedCount;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * 本周作业
     */
    public HomeworkListPresenter(TaskListContract.TaskListView view) {
        this.taskListView = view;
        view.setTaskListPresenter(this);
    }

    /**
     * 某科目的作业，homeworkType 为作业类型，completeType 为完成情况（10 未完成、20 已完成、30 已截止）
     */
    public HomeworkListPresenter(int homeworkType, int completeType, HomeworkListContract.HomeworkListView view) {
        this.homeworkType = homeworkType;
        // 0 表示不按完成情况筛选（线下作业）
        this.completeType = completeType == 0 ? null : completeType;
        this.homeworkListView = view;
        view.setListPresenter(this);
    }

    /**
     * 旧版科目作业列表
     */
    public HomeworkListPresenter(int subjectCode, int pageIndex, HomeworkListContract.View view) {
        // subjectCode is not stored; the old list methods take it again on each call. pageIndex is
        // overwritten with 1 once loadList or refreshList returns a reply.
        this.pageNum = pageIndex;
        this.listView = view;
        view.setPresenter(this);
    }

    /**
     * Creates the service on each call rather than keeping one.
     */
    private HomeworkAPI api() {
        return ApiUrls.createService(HomeworkAPI.class);
    }

    private String networkError() {
        return BelderenApp.getInstance().getString(R.string.error_network);
    }

    /**
     * Every request passes through here, so all callbacks run on the main thread and a single
     * disposables.clear() cancels all of them.
     */
    private <T> void subscribe(Observable<T> observable, Consumer<T> onNext, Consumer<Throwable> onError) {
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError));
    }

    // ---------------------------------------------------------------- 本周作业

    @Override
    public void loadTaskList() {
        WeekHomeworkParams params = new WeekHomeworkParams();
        params.setAll(true);
        subscribe(api().fetchWeekHomework(params), new Consumer<WeekHomeworkEntity>() {
            @Override
            public void accept(WeekHomeworkEntity entity) {
                if (taskListView == null) {
                    return;
                }
                // The server message is shown on failure. A missing data object, a null task list
                // or an empty task list all lead to the empty state.
                if (!entity.isSuccess()) {
                    taskListView.showError(entity.getMsg());
                } else if (entity.getData() == null || entity.getData().getTasksInfo() == null
                        || entity.getData().getTasksInfo().isEmpty()) {
                    taskListView.showEmpty();
                } else {
                    taskListView.showTaskList(entity.getData().getTasksInfo());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (taskListView != null) {
                    taskListView.showError(RestErrorHandler.toApiException(throwable).message);
                }
            }
        });
    }

    @Override
    public void detachView() {
        // Clears pending requests of every flow, since they share one container, but nulls only
        // taskListView.
        disposables.clear();
        taskListView = null;
    }

    // ---------------------------------------------------------------- 某科目的作业

    private Observable<HomeworkListEntity> fetchPage(int subjectId, int taskType, Integer completeType, int page) {
        HomeworkListParams params = new HomeworkListParams();
        params.setSubjectId(subjectId);
        params.setTaskType(taskType);
        params.setCompleteType(completeType);
        params.setPageNum(page);
        params.setPageSize(PAGE_SIZE);
        return api().fetchHomeworkList(params);
    }

    /**
     * Always returns a new non-null list, empty when data or result is missing. Adding
     * ResultEntity items works because they extend TaskInfoEntity.
     */
    private static List<TaskInfoEntity> tasksOf(HomeworkListEntity entity) {
        List<TaskInfoEntity> tasks = new ArrayList<>();
        if (entity.getData() != null && entity.getData().getResult() != null) {
            tasks.addAll(entity.getData().getResult());
        }
        return tasks;
    }

    /**
     * Missing data counts as a total of 0, which ends paging.
     */
    private static int totalOf(HomeworkListEntity entity) {
        return entity.getData() == null ? 0 : entity.getData().getTotalRecord();
    }

    @Override
    public void loadTasks(final int subjectId) {
        loadFirstPage(subjectId, false);
    }

    @Override
    public void refreshTasks(int subjectId) {
        loadFirstPage(subjectId, true);
    }

    private void loadFirstPage(int subjectId, final boolean refresh) {
        // Cancels any request still in flight, including a pending load-more, so a stale page
        // cannot be appended after the list is reset. Requests of the other flows in the same
        // container are cancelled too.
        disposables.clear();
        subscribe(fetchPage(subjectId, homeworkType, completeType, 1), new Consumer<HomeworkListEntity>() {
            @Override
            public void accept(HomeworkListEntity entity) {
                if (homeworkListView == null) {
                    return;
                }
                if (!entity.isSuccess()) {
                    if (refresh) {
                        homeworkListView.showRefreshError(entity.getMsg());
                    } else {
                        homeworkListView.showLoadError(entity.getMsg());
                    }
                    return;
                }
                List<TaskInfoEntity> tasks = tasksOf(entity);
                // pageNum and loadedCount are reset only on a successful reply, so a failed
                // refresh keeps the earlier paging state.
                pageNum = 1;
                loadedCount = tasks.size();
                if (tasks.isEmpty()) {
                    // The empty state shows the server message, and load-more is not toggled.
                    homeworkListView.showEmptyState(entity.getMsg());
                    return;
                }
                if (refresh) {
                    homeworkListView.showRefreshedTasks(tasks);
                } else {
                    homeworkListView.showTasks(tasks);
                }
                // For example, 10 items loaded against totalRecord 23 enables load-more, and 23
                // against 23 disables it.
                homeworkListView.setLoadMoreEnabled(loadedCount < totalOf(entity));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (homeworkListView == null) {
                    return;
                }
                if (refresh) {
                    homeworkListView.showRefreshError(networkError());
                } else {
                    homeworkListView.showLoadError(networkError());
                }
            }
        });
    }

    @Override
    public void loadMore(int subjectId) {
        // Asks for the page after the last loaded one. pageNum changes only on success, so after a
        // failure a retry requests the same page.
        subscribe(fetchPage(subjectId, homeworkType, completeType, pageNum + 1), new Consumer<HomeworkListEntity>() {
            @Override
            public void accept(HomeworkListEntity entity) {
                if (homeworkListView == null) {
                    return;
                }
                if (!entity.isSuccess()) {
                    homeworkListView.showLoadMoreError(entity.getMsg());
                    return;
                }
                List<TaskInfoEntity> tasks = tasksOf(entity);
                // With total 23 and page size 10: page 1 leaves loadedCount at 10, page 2 brings
                // it to 20 and appends, and page 3 brings it to 23, which meets the total and ends
                // paging.
                pageNum++;
                loadedCount += tasks.size();
                // 最后一页用 loadMoreTasks 结束加载更多
                if (loadedCount >= totalOf(entity) || tasks.isEmpty()) {
                    // An empty page also ends paging, so a total higher than what the server
                    // really returns cannot keep load-more going.
                    homeworkListView.loadMoreTasks(tasks);
                } else {
                    homeworkListView.appendTasks(tasks);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (homeworkListView != null) {
                    homeworkListView.showLoadMoreError(networkError());
                }
            }
        });
    }

    @Override
    public void unsubscribe() {
        // Clears requests and nulls all three views, so no callback of any flow reaches a view
        // afterwards.
        disposables.clear();
        homeworkListView = null;
        taskListView = null;
        listView = null;
    }

    // ---------------------------------------------------------------- 旧版科目作业列表

    private static List<HomeworkListEntity.DataEntity.ResultEntity> resultsOf(HomeworkListEntity entity) {
        List<HomeworkListEntity.DataEntity.ResultEntity> results = new ArrayList<>();
        if (entity.getData() != null && entity.getData().getResult() != null) {
            results.addAll(entity.getData().getResult());
        }
        return results;
    }

    @Override
    public void loadList(int subjectCode, int homeworkType) {
        // The old flow sends no completion filter and, unlike loadFirstPage, does not clear
        // pending requests first.
        subscribe(fetchPage(subjectCode, homeworkType, null, 1), new Consumer<HomeworkListEntity>() {
            @Override
            public void accept(HomeworkListEntity entity) {
                if (listView == null) {
                    return;
                }
                List<HomeworkListEntity.DataEntity.ResultEntity> results = resultsOf(entity);
                // Reset even when the reply reports failure, unlike the subject flow.
                pageNum = 1;
                if (!entity.isSuccess()) {
                    // The reply's status code is handed to the view along with the message.
                    listView.showError(entity.getStatus(), entity.getMsg());
                } else if (results.isEmpty()) {
                    listView.showEmptyView(entity.getMsg());
                } else {
                    listView.showHomeworkList(results);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (listView != null) {
                    // With no reply available, RestErrorHandler.NETWORK_ERROR is passed as the
                    // status.
                    listView.showError(RestErrorHandler.NETWORK_ERROR, networkError());
                }
            }
        });
    }

    @Override
    public void refreshList(int subjectCode, int homeworkType) {
        subscribe(fetchPage(subjectCode, homeworkType, null, 1), new Consumer<HomeworkListEntity>() {
            @Override
            public void accept(HomeworkListEntity entity) {
                if (listView == null) {
                    return;
                }
                pageNum = 1;
                if (entity.isSuccess()) {
                    // The first page, which may be empty, reaches the view through showMoreList;
                    // this path makes no empty check.
                    listView.showMoreList(resultsOf(entity));
                } else {
                    listView.showRefreshError(entity.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (listView != null) {
                    listView.showRefreshError(networkError());
                }
            }
        });
    }

    @Override
    public void loadMoreList(int subjectCode, int homeworkType) {
        subscribe(fetchPage(subjectCode, homeworkType, null, pageNum + 1), new Consumer<HomeworkListEntity>() {
            @Override
            public void accept(HomeworkListEntity entity) {
                if (listView == null) {
                    return;
                }
                if (entity.isSuccess()) {
                    pageNum++;
                    // Passes totalRecord so that the view decides whether more pages remain.
                    // loadedCount plays no part in this flow.
                    listView.appendList(resultsOf(entity), totalOf(entity));
                } else {
                    listView.showLoadMoreError(entity.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (listView != null) {
                    listView.showLoadMoreError(networkError());
                }
            }
        });
    }
}
