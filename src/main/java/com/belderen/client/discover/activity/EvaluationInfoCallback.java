/*
 * Handles the result of the competence evaluation request on behalf of
 * CompetenceEvaluationActivity, writing straight into its fields and calling its loading, chart
 * and message methods.
 */
package com.belderen.client.discover.activity;

import com.belderen.client.R;
import com.belderen.client.base.BaseEntity;
import com.belderen.client.discover.entity.CompetenceEvaluationEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 能力评测数据返回：成功时保存数据、允许切换图表类型并画出雷达图；失败时提示
 */
class EvaluationInfoCallback implements Callback<BaseEntity<CompetenceEvaluationEntity>> {

    private final CompetenceEvaluationActivity activity;

    EvaluationInfoCallback(CompetenceEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<BaseEntity<CompetenceEvaluationEntity>> call, Response<BaseEntity<CompetenceEvaluationEntity>> response) {
        // A result that arrives after the activity has begun finishing is dropped, so the views of
        // a closing screen are not touched.
        if (activity.isFinishing()) {
            return;
        }
        activity.hideLoading();
        BaseEntity<CompetenceEvaluationEntity> body = response.body();
        // Success needs an HTTP success code, a parsed body, the body's own success flag and
        // non-null data; only then is the chart type label enabled and the chart drawn.
        if (response.isSuccessful() && body != null && body.isSuccess() && body.getData() != null) {
            activity.evaluationEntity = body.getData();
            activity.mTvRadarChartType.setEnabled(true);
            activity.refreshChart();
        } else {
            // A missing body shows the generic network message; otherwise the server's message is
            // shown.
            activity.showToast(body == null ? activity.getString(R.string.error_network) : body.getMsg());
        }
    }

    @Override
    public void onFailure(Call<BaseEntity<CompetenceEvaluationEntity>> call, Throwable t) {
        // onDestroy cancels the pending call; nothing is shown for it.
        if (call.isCanceled() || activity.isFinishing()) {
            return;
        }
        activity.hideLoading();
        activity.showToast(R.string.error_network);
    }
}
