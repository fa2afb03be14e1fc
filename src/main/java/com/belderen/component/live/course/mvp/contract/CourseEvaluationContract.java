package com.belderen.component.live.course.mvp.contract;

import com.belderen.component.commonsdk.base.ResponseEntity;
import com.belderen.component.live.course.mvp.model.entity.CourseEvaluationEntity;
import com.belderen.component.live.course.mvp.model.entity.EvaluationInfo;

import io.reactivex.Observable;

import java.util.List;

/**
 * 课程评价
 */
public interface CourseEvaluationContract {

    /**
     * Course evaluation screen.
     */
    interface CourseEvaluationView {
        void showEvaluations(List<EvaluationInfo> evaluations);

        void setReadOnly(boolean readOnly);

        void setRating(int rating);

        void showErrorWithRetry(String errorMsg);

        void onSubmitSuccess(String msg);
    }

    /**
     * Loads and submits the evaluation of a course.
     */
    interface CourseEvaluationModel {
        Observable<ResponseEntity<CourseEvaluationEntity>> getEvaluation(long courseId);

        Observable<ResponseEntity> submitEvaluation(long courseId, int score, List<String> evaluationAnswerList);
    }
}
