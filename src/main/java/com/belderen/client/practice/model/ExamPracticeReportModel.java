/*
 * Fetches the exam practice report for one task by putting the task id into a
 * FetchPracticeReportParams and calling fetchExamPracticeReport on the BeldeRenAPI client.
 */
package com.belderen.client.practice.model;

import com.belderen.client.practice.model.entity.ExamPracticeReportEntity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.FetchPracticeReportParams;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class ExamPracticeReportModel
{
    public static Observable<ExamPracticeReportEntity> getExamReports(long taskId)
    {
        FetchPracticeReportParams params = new FetchPracticeReportParams();
        params.setTaskId(taskId);
        // The request runs on the IO scheduler, and the entity is observed on the Android main
        // thread so subscribers can touch views directly.
        return BeldeRenService.createService(BeldeRenAPI.class)
                .fetchExamPracticeReport(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
