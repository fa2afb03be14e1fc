/*
 * Fetches the practice report for one task, placing the task id in a FetchPracticeReportParams and
 * calling fetchPracticeReport, with work on the IO scheduler and results on the Android main
 * thread.
 */
package com.belderen.client.practice.model;

import com.belderen.client.practice.model.entity.PracticeReportEntity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.FetchPracticeReportParams;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.schedulers.Schedulers;

public class PracticeReportModel
{
    /**
     * 获取报告
     */
    public static Observable<PracticeReportEntity> getReports(long taskId)
    {
        // Uses the same params type as the exam report request, but a different endpoint and the
        // PracticeReportEntity result type.
        FetchPracticeReportParams params = new FetchPracticeReportParams();
        params.setTaskId(taskId);
        return BeldeRenService.createService(BeldeRenAPI.class)
                .fetchPracticeReport(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
