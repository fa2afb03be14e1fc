/*
 * Declares the weekly task list screen, which shows TaskInfoEntity items, an error message or an
 * empty state, and a presenter whose loadTaskList takes no arguments and which detachView()
 * releases.
 */
package com.belderen.client.homework.contract;

import com.belderen.client.homework.model.entity.TaskInfoEntity;

import java.util.List;

/**
 * 本周作业列表
 */
public interface TaskListContract {

    /**
     * Weekly homework list screen.
     */
    interface TaskListView {
        void showTaskList(List<TaskInfoEntity> taskListItems);

        void showError(String msg);

        void showEmpty();

        void setTaskListPresenter(TaskListPresenter presenter);
    }

    /**
     * Loads the task list.
     */
    interface TaskListPresenter {
        void loadTaskList();

        void detachView();
    }
}
