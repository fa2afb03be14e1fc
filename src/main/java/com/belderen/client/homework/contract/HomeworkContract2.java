/*
 * Declares the homework report screen and its presenter: loadReport names a report by task, group
 * and student ids, reload takes no arguments, and the view receives the whole report and,
 * separately, its exercise and knowledge-point lists.
 */
package com.belderen.client.homework.contract;

import com.belderen.client.homework.model.entity.HomeworkReportEntity;

import java.util.List;

/**
 * 作业报告
 */
public interface HomeworkContract2 {

    /**
     * Homework report screen.
     */
    interface View2 {
        void showReport(HomeworkReportEntity entity);

        void showExercises(List<HomeworkReportEntity.SubjectExercisesEntity> exercises);

        void showKnowledgePoints(List<HomeworkReportEntity.SubjectKnowledgePointsEntity> knowledgePoints);

        void showEmpty(String message);

        void showError(String message);

        void setPresenter(Presenter presenter);
    }

    /**
     * Loads the report of a task for a student.
     */
    interface Presenter {
        void loadReport(long taskId, long groupId, long studentId);

        void reload();

        void unsubscribe();
    }
}
