/*
 * Loads one student's homework report and fills a View2. loadReport stores the task, group and
 * student ids and sends the request on the io scheduler. On the main thread it shows the summary
 * and the per-exercise list, then either the knowledge points or an empty state. reload repeats
 * the request with the stored ids, so a retry needs no arguments. unsubscribe cancels pending
 * requests and drops the view, and every callback checks for a null view first.
 */
package com.belderen.client.homework.presenter;

import com.belderen.client.R;
import com.belderen.client.app.BelderenApp;
import com.belderen.client.homework.contract.HomeworkContract2;
import com.belderen.client.homework.model.entity.HomeworkReportEntity;
import com.belderen.client.homework.request.HomeworkReportParams;
import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.library.rest.RestErrorHandler;
import com.belderen.client.rest.HomeworkAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 作业报告：得分概要、各题得分与知识点掌握情况
 */
public class HomeworkReportPresenter implements HomeworkContract2.Presenter {

    private HomeworkContract2.View2 view;
    /**
     * These are the ids of the last request. The constructor sets them and each loadReport
     * replaces them, so reload targets the most recent report.
     */
    private long taskId;
    private long groupId;
    private long studentId;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public HomeworkReportPresenter(long taskId, long groupId, long studentId, HomeworkContract2.View2 view) {
        this.taskId = taskId;
        this.groupId = groupId;
        this.studentId = studentId;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadReport(long taskId, long groupId, long studentId) {
        this.taskId = taskId;
        this.groupId = groupId;
        this.studentId = studentId;
        HomeworkReportParams params = new HomeworkReportParams();
        // taskId goes into the request's taskInfoId field.
        params.setTaskInfoId(taskId);
        params.setGroupId(groupId);
        params.setStudentId(studentId);
        disposables.add(ApiUrls.createService(HomeworkAPI.class).fetchHomeworkReport(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HomeworkReportEntity>() {
                    @Override
                    public void accept(HomeworkReportEntity entity) {
                        if (view == null) {
                            return;
                        }
                        HomeworkReportEntity report = entity.getData();
                        // A successful reply without data is shown as an error carrying the server
                        // message, not as an empty state.
                        if (!entity.isSuccess() || report == null) {
                            view.showError(entity.getMsg());
                            return;
                        }
                        view.showReport(report);
                        // A null exercise list is replaced by an empty one, so the view always
                        // receives a list.
                        view.showExercises(report.getSubjectExercises() == null
                                ? new java.util.ArrayList<HomeworkReportEntity.SubjectExercisesEntity>()
                                : report.getSubjectExercises());
                        // The empty state covers only the knowledge points; the summary and the
                        // exercises have already been shown by this point.
                        if (report.getSubjectKnowledgePoints() == null || report.getSubjectKnowledgePoints().isEmpty()) {
                            view.showEmpty(BelderenApp.getInstance().getString(R.string.public_text_data_empty));
                        } else {
                            view.showKnowledgePoints(report.getSubjectKnowledgePoints());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (view != null) {
                            // Network and parsing failures are converted to an API exception, and
                            // its message is shown.
                            view.showError(RestErrorHandler.toApiException(throwable).message);
                        }
                    }
                }));
    }

    @Override
    public void reload() {
        // Reuses the stored ids. Before any loadReport call, these are the ids given to the
        // constructor.
        loadReport(taskId, groupId, studentId);
    }

    @Override
    public void unsubscribe() {
        // clear() cancels pending requests but keeps the container usable for later loads.
        disposables.clear();
        view = null;
    }
}
