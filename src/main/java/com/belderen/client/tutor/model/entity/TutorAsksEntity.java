package com.belderen.client.tutor.model.entity;

import com.belderen.client.base.BaseEntity;

/**
 * 我的提问列表
 */
public class TutorAsksEntity extends BaseEntity<TutorAsksEntity.DataEntity> {

    public static class DataEntity {

        public static class ExerciseAllDetailEntity {

            private TutorInfoEntity tutorInfo;

            public TutorInfoEntity getTutorInfo() {
                return tutorInfo;
            }

            public static class TutorInfoEntity {

                private String videoUrl;

                public String getVideoUrl() {
                    return videoUrl;
                }
            }
        }
    }
}
