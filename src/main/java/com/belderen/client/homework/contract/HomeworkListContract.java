/*
 * Declares two independent screen and presenter pairs for homework lists. HomeworkListView with
 * HomeworkListPresenter works on TaskInfoEntity lists chosen by a subject id and has unsubscribe()
 * for teardown. View with Presenter works on HomeworkListEntity rows chosen by subject code and
 * homework type, and its presenter declares no teardown call. Both cover a first load, a refresh
 * and paging, each with its own error and empty callbacks.
 */
package com.belderen.client.homework.contract;

import com.belderen.client.homework.model.entity.HomeworkListEntity;
import com.belderen.client.homework.model.entity.TaskInfoEntity;

import java.util.List;

/**
 * 作业列表
 */
public interface HomeworkListContract {

    /**
     * Homework task list of a subject.
     */
    interface HomeworkListView {
        void showTasks(List<TaskInfoEntity> taskInfoList);

        void setLoadMoreEnabled(boolean enabled);

        void showLoadError(String message);

        void showRefreshedTasks(List<TaskInfoEntity> taskInfoList);

        void showRefreshError(String message);

        void appendTasks(List<TaskInfoEntity> taskInfoList);

        void loadMoreTasks(List<TaskInfoEntity> taskInfoList);

        void showLoadMoreError(String message);

        void showEmptyState(String message);

        void setListPresenter(HomeworkListPresenter presenter);
    }

    /**
     * Loads, refreshes and pages the tasks of a subject.
     */
    interface HomeworkListPresenter {
        void loadTasks(int subjectId);

        void refreshTasks(int subjectId);

        void loadMore(int subjectId);

        void unsubscribe();
    }

    /**
     * Homework list by subject and homework type.
     */
    interface View {
        void showHomeworkList(List<HomeworkListEntity.DataEntity.ResultEntity> list);

        void showError(int errorCode, String errorMsg);

        void showMoreList(List<HomeworkListEntity.DataEntity.ResultEntity> list);

        void showRefreshError(String errMsg);

        /**
         * Each appended page comes with totalRecord, so the view can compare its item count with
         * it to end paging.
         */
        void appendList(List<HomeworkListEntity.DataEntity.ResultEntity> list, int totalRecord);

        void showLoadMoreError(String errMsg);

        void showEmptyView(String msg);

        void setPresenter(Presenter presenter);
    }

    /**
     * Loads, refreshes and pages the list.
     */
    interface Presenter {
        void loadList(int subjectCode, int homeworkType);

        void refreshList(int subjectCode, int homeworkType);

        void loadMoreList(int subjectCode, int homeworkType);
    }
}
