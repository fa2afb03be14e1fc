/*
 * Receives the result of submitting an exercise error report. On each outcome it first dismisses
 * the progress dialog. A reply shows the server's message and closes the screen only on success,
 * while a failed request shows a generic failure text.
 */
package com.belderen.client.favorite_note_error.activity;

import com.belderen.client.R;
import com.belderen.client.base.BaseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 习题纠错提交的结果：提示服务端的信息，成功时关闭页面
 */
public class ReportErrorCallback implements Observer<BaseEntity> {

    private final FeedbackActivity activity;

    public ReportErrorCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    /**
     * The subscription is not stored, so the request cannot be cancelled from this class.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseEntity entity) {
        activity.dismissProgressDialog();
        activity.showToast(entity.getMsg());
        // The message is shown for both success and failure; only a successful reply finishes the
        // activity.
        if (entity.isSuccess()) {
            activity.finish();
        }
    }

    @Override
    public void onError(Throwable e) {
        activity.dismissProgressDialog();
        activity.showToast(R.string.common_operate_fail);
    }

    @Override
    public void onComplete() {
    }
}
