package com.belderen.client.practice.model;

import com.belderen.client.practice.model.entity.PracticeReportEntity;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.BeldeRenService;
import com.belderen.client.rest.params.FetchPracticeReportParams;

import e.a.b.a_2;
import e.bg;
import e.i.h;

public class PracticeReportModel
{
    /**
     * 获取报告
     */
    public static bg<PracticeReportEntity> getReports(long taskId)
    {
        // Only the task id is sent; ExamPracticeReportModel uses the same parameter type but calls
        // fetchExamPracticeReport instead.
        FetchPracticeReportParams params = new FetchPracticeReportParams();
        params.setTaskId(taskId);
        return BeldeRenService.createService(BeldeRenAPI.class)
                .fetchPracticeReport(params)
                .d(h.e())
                .a(a_2.a());
    }
}
