/*
 * Response model for the asks list: BaseEntity wraps a DataEntity whose list holds one entry per
 * tutoring request, each with its id, request content and the teacher's answer. The answer type
 * extends the tutor-detail answer with an empty body, so it has exactly the same fields and can be
 * passed wherever the detail answer type is accepted.
 */
package com.belderen.client.tutor.model.entity;

import com.belderen.client.base.BaseEntity;

import java.util.List;

/**
 * 我的提问列表：同一道题各次求辅导得到的老师解答
 */
public class TutorAsksEntity extends BaseEntity<TutorAsksEntity.DataEntity> {

    public static class DataEntity {

        /**
         * May be null when the response carries no list; TutorAsksPresenter checks for both null
         * and empty before showing it.
         */
        private List<ExerciseAllDetailEntity> exerciseAllDetail;

        public List<ExerciseAllDetailEntity> getExerciseAllDetail() {
            return exerciseAllDetail;
        }

        public static class ExerciseAllDetailEntity {

            private long tutorialId;
            private String reqContent;
            private TutorInfoEntity tutorInfo;

            public long getTutorialId() {
                return tutorialId;
            }

            public String getReqContent() {
                return reqContent;
            }

            public TutorInfoEntity getTutorInfo() {
                return tutorInfo;
            }

            /**
             * 老师的解答，字段与辅导详情中的老师解答相同
             */
            public static class TutorInfoEntity extends TutorDetailEntity.DataEntity.TutorInfoEntity {
            }
        }
    }
}
