/*
 * Receives the result of submitting an answer sheet. On success it opens
 * ExamPracticeReportActivity with the fragment's task id and subject code and finishes the
 * answering activity. An unsuccessful response or a thrown error only shows a toast and leaves the
 * sheet open.
 */
package com.belderen.client.practice.fragment;

import android.content.Intent;

import com.belderen.client.R;
import com.belderen.client.base.BaseEntity;
import com.belderen.client.practice.activity.ExamPracticeReportActivity;

import rx.Subscriber;

/**
 * 交卷结果：成功后打开本次试卷练习的报告并关闭答题页，失败时提示原因
 */
class SubmitAnswersSubscriber extends Subscriber<BaseEntity> {

    private final ExamsAnswerSheetFragment fragment;

    SubmitAnswersSubscriber(ExamsAnswerSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(BaseEntity entity) {
        // On a server-side failure the toast shows the server's own message, and the report opens
        // only on success.
        if (!entity.isSuccess()) {
            fragment.showToast(entity.getMsg());
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), ExamPracticeReportActivity.class);
        intent.putExtra("task_id", fragment.taskId);
        intent.putExtra("subject_code", fragment.subjectCode);
        fragment.startActivity(intent);
        // Finishing after startActivity means Back from the report does not return to the sheet
        // that was already submitted.
        fragment.getActivity().finish();
    }

    @Override
    public void onError(Throwable e) {
        fragment.showToast(R.string.network_error);
    }

    @Override
    public void onCompleted() {
    }
}
