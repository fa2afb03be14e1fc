package com.belderen.client.homework.ui.activity;

import com.belderen.client.R;
import com.belderen.client.practice.model.FetchTaskReportEntity;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 报告请求的回调：页面已关闭（请求已取消）时不再处理
 */
class FetchReportCallback implements Callback<FetchTaskReportEntity> {

    private final ReportActivity activity;

    FetchReportCallback(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Response<FetchTaskReportEntity> response, Retrofit retrofit) {
        if (activity.cancelled) {
            return;
        }
        activity.hideLoading();
        FetchTaskReportEntity body = response.body();
        if (!response.isSuccess() || body == null) {
            activity.showToast(response.message());
        } else if (!body.isSuccess() || body.getData() == null) {
            activity.showToast(body.getMsg());
        } else {
            activity.reportData = body.getData();
            activity.refreshReport();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        if (activity.cancelled) {
            return;
        }
        activity.hideLoading();
        activity.showToast(R.string.error_network);
    }
}
