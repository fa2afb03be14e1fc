package com.belderen.component.live.course.mvp.contract;

import com.belderen.component.commonsdk.base.ResponseEntity;
import com.belderen.component.live.course.mvp.model.entity.CourseEvaluationEntity;
import com.belderen.component.live.course.mvp.model.entity.EvaluationInfo;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 课程评价
 */
public interface CourseEvaluationContract {

    /**
     * Course evaluation screen. Loading the evaluation shows the page's loading state
     * (onLoadStart / onLoadFinish); submitting shows the progress dialog (showLoading / hideLoading).
     */
    interface CourseEvaluationView extends IView {
        void showEvaluations(List<EvaluationInfo> evaluations);

        void setReadOnly(boolean readOnly);

        void setRating(int rating);

        void showErrorWithRetry(String errorMsg);

        void onSubmitSuccess(String msg);

        void onLoadStart();

        void onLoadFinish();
    }

    /**
     * Loads and submits the evaluation of a course.
     */
    interface CourseEvaluationModel extends IModel {
        Observable<ResponseEntity<CourseEvaluationEntity>> getEvaluation(long courseId);

        Observable<ResponseEntity> submitEvaluation(long courseId, int score, List<String> evaluationAnswerList);
    }
}
